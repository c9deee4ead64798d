/*
 * Shows the raw text of a scanned type 8 result on the same layout WebsiteResultFragment uses and
 * lets the user copy it. initView reads ScanBarcodeManager.scannedBarcode once; the copy card then
 * reads back from tvWebUrl, not from the result.
 */
package com.obmeren.qr.whiz.ui.fragment.qrResult

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.alphamobile.qr.whiz.R
import dallatix.FragmentResultSocialBinding
import com.blankj.utilcode.util.ClipboardUtils
import com.obmeren.qr.whiz.base.BaseFragment
import com.obmeren.qr.whiz.helper.ScanBarcodeManager
import outcome.ToastHelper

class SocialResultFragment : BaseFragment<FragmentResultSocialBinding>() {
    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentResultSocialBinding {
        return FragmentResultSocialBinding.inflate(inflater, container, false)
    }

    override fun initView(savedInstanceState: Bundle?) {
        val result = ScanBarcodeManager.scannedBarcode
        // Type 8 is also the type WebsiteResultFragment accepts; both show result.rawValue for it.
        if (result != null && result.valueType == 8) {
            binding.tvWebUrl.text = result.rawValue
        }
        // Registered even when the type check fails, so a tap then copies the layout's default
        // tvWebUrl text and still shows the confirmation toast.
        binding.cardViewCopy.setOnClickListener {
            ClipboardUtils.copyText(binding.tvWebUrl.text)
            ToastHelper.show(
                ContextCompat.getString(
                    requireActivity(), R.string.Copied_to_clipboard
                )
            )
        }
    }
}
