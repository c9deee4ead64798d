/*
 * Shows the raw text of a scanned type 7 result and copies it on demand. It shares
 * FragmentResultTextBinding with EmailResultFragment; initView reads
 * ScanBarcodeManager.scannedBarcode once, fills tvTextContent, and the copy card later reads that
 * view.
 */
package com.obmeren.qr.whiz.ui.fragment.qrResult

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.alphamobile.qr.whiz.R
import databinding.FragmentResultTextBinding
import com.blankj.utilcode.util.ClipboardUtils
import com.obmeren.qr.whiz.base.BaseFragment
import com.obmeren.qr.whiz.helper.ScanBarcodeManager
import outcome.ToastHelper

class TextResultFragment : BaseFragment<FragmentResultTextBinding>() {
    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentResultTextBinding {
        return FragmentResultTextBinding.inflate(inflater, container, false)
    }

    override fun initView(savedInstanceState: Bundle?) {
        val result = ScanBarcodeManager.scannedBarcode
        // Only a valueType 7 result fills the view; result.rawValue is shown as is.
        if (result != null && result.valueType == 7) {
            binding.tvTextContent.text = result.rawValue
        }
        // The copy reflects tvTextContent as shown at tap time, which stays the layout default
        // when the result is null or of another type.
        binding.cardViewCopy.setOnClickListener {
            ClipboardUtils.copyText(binding.tvTextContent.text)
            ToastHelper.show(
                ContextCompat.getString(
                    requireActivity(), R.string.Copied_to_clipboard
                )
            )
        }
    }
}
