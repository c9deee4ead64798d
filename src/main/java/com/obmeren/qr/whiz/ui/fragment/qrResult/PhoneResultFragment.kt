package com.obmeren.qr.whiz.ui.fragment.qrResult

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.alphamobile.qr.whiz.R
import com.alphamobile.qr.whiz.databinding.PhoneResultBinding
import com.blankj.utilcode.util.ClipboardUtils
import com.obmeren.qr.whiz.base.BaseFragment
import com.obmeren.qr.whiz.helper.ScanBarcodeManager
import com.obmeren.qr.whiz.helper.ToastHelper

class PhoneResultFragment : BaseFragment<PhoneResultBinding>() {


    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): PhoneResultBinding {
        return PhoneResultBinding.inflate(inflater, container, false)
    }

    override fun initView(savedInstanceState: Bundle?) {
        val result = ScanBarcodeManager.currentResult()
        // Number is set only for a type() 4 result; with no match the view keeps its layout
        // default.
        if (result != null && result.type() == 4) {
            binding().tvPhone.text = result.phone()?.number()
        }
        // The listener is attached even when no result matched, so it copies whatever the view
        // currently shows.
        binding().btnCopy.setOnClickListener {
            // The copy source is the view's text, not the result, so the clipboard matches what is
            // displayed.
            ClipboardUtils.copyText(binding().tvPhone.text)
            ToastHelper.show(
                ContextCompat.getString(
                    requireActivity(),
                    R.string.Copied_to_clipboard
                )
            )
        }
    }
}
