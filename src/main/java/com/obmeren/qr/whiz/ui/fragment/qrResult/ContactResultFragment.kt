package com.obmeren.qr.whiz.ui.fragment.qrResult

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import com.alphamobile.qr.whiz.databinding.ContactResultBinding
import com.obmeren.qr.whiz.base.BaseFragment
import com.obmeren.qr.whiz.helper.ScanBarcodeManager

class ContactResultFragment : BaseFragment<ContactResultBinding>() {
    override fun createBinding(
        inflater: LayoutInflater, container: ViewGroup?
    ): ContactResultBinding {
        return ContactResultBinding.inflate(inflater, container, false)
    }

    override fun initView(savedInstanceState: Bundle?) {
        val result = ScanBarcodeManager.currentResult()
        // Fields fill only when a result is present and its type() is 1; otherwise the layout
        // keeps its own default text.
        if (result != null && result.type() == 1) {
            binding().tvName.text = result.contact()?.name()?.value()
            binding().tvOrganization.text = result.contact()?.organization()
            // Only the first email and first phone are shown; an empty or null list leaves that
            // view unchanged, so get(0) is never reached on an empty list.
            if(!result.contact()?.emails().isNullOrEmpty()) {
                binding().tvEmail.text = result.contact()?.emails()?.get(0)?.address()
            }
            if(!result.contact()?.phones().isNullOrEmpty()) {
                binding().tvPhone.text = result.contact()?.phones()?.get(0)?.number()
            }
        }
    }
}
