/*
 * Shows the address from a scanned email result in the text layout and lets the user copy whatever
 * that view shows. initView reads ScanBarcodeManager.scannedBarcode once, so a later change to it
 * is not reflected until initView runs again.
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

class EmailResultFragment : BaseFragment<FragmentResultTextBinding>() {
    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentResultTextBinding {
        return FragmentResultTextBinding.inflate(inflater, container, false)
    }

    override fun initView(savedInstanceState: Bundle?) {
        val result = ScanBarcodeManager.scannedBarcode
        // Text is set only for a valueType 2 result.
        if (result != null && result.valueType == 2) {
            binding.tvTextContent.text = result.email?.address
        }
        // Copies the view's current text rather than result.email, so with no match it copies the
        // layout default; a toast confirms the copy.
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
