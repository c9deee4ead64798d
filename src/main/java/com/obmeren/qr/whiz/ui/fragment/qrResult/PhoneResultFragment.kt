/*
 * Shows the number from a scanned phone result and offers a copy button. initView reads the shared
 * ScanBarcodeManager.scannedBarcode once, fills tvPhoneContent for a matching type, then wires the
 * copy card, which reads back from that same view.
 */
package com.obmeren.qr.whiz.ui.fragment.qrResult

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.alphamobile.qr.whiz.R
import databinding.FragmentResultPhoneBinding
import com.blankj.utilcode.util.ClipboardUtils
import com.obmeren.qr.whiz.base.BaseFragment
import com.obmeren.qr.whiz.helper.ScanBarcodeManager
import outcome.ToastHelper

class PhoneResultFragment : BaseFragment<FragmentResultPhoneBinding>() {


    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentResultPhoneBinding {
        return FragmentResultPhoneBinding.inflate(inflater, container, false)
    }

    override fun initView(savedInstanceState: Bundle?) {
        val result = ScanBarcodeManager.scannedBarcode
        // Number is set only for a valueType 4 result; with no match the view keeps its layout
        // default.
        if (result != null && result.valueType == 4) {
            binding.tvPhoneContent.text = result.phone?.number
        }
        // Set up regardless of the type check; the clipboard gets tvPhoneContent's text as
        // displayed, which is the layout default if nothing matched.
        binding.cardViewCopy.setOnClickListener {
            ClipboardUtils.copyText(binding.tvPhoneContent.text)
            ToastHelper.show(
                ContextCompat.getString(
                    requireActivity(),
                    R.string.Copied_to_clipboard
                )
            )
        }
    }
}
