/*
 * Shows the raw URL text of a scanned type 8 result and lets the user copy it. It inflates the
 * same binding as SocialResultFragment and fills it the same way, so the two screens display
 * identical content for one result; the value comes from ScanBarcodeManager.scannedBarcode, read
 * once per initView.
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

class WebsiteResultFragment : BaseFragment<FragmentResultSocialBinding>() {
    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentResultSocialBinding {
        return FragmentResultSocialBinding.inflate(inflater, container, false)
    }

    override fun initView(savedInstanceState: Bundle?) {
        val result = ScanBarcodeManager.scannedBarcode
        // Shares type 8 with SocialResultFragment; the URL is result.rawValue as is, with no checks.
        if (result != null && result.valueType == 8) {
            binding.tvWebUrl.text = result.rawValue
        }
        // Attached even when no result matched, so it copies whatever tvWebUrl currently shows.
        binding.cardViewCopy.setOnClickListener {
            // Reads the view, not the result, at tap time; the toast string is resolved from the
            // hosting activity.
            ClipboardUtils.copyText(binding.tvWebUrl.text)
            ToastHelper.show(
                ContextCompat.getString(
                    requireActivity(),
                    R.string.Copied_to_clipboard
                )
            )
        }
    }
}
