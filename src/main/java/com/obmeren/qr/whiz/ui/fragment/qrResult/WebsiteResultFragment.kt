package com.obmeren.qr.whiz.ui.fragment.qrResult

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.alphamobile.qr.whiz.R
import com.alphamobile.qr.whiz.databinding.WebsiteResultBinding
import com.blankj.utilcode.util.ClipboardUtils
import com.obmeren.qr.whiz.base.BaseFragment
import com.obmeren.qr.whiz.helper.ScanBarcodeManager
import com.obmeren.qr.whiz.helper.ToastHelper

class WebsiteResultFragment : BaseFragment<WebsiteResultBinding>() {
    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): WebsiteResultBinding {
        return WebsiteResultBinding.inflate(inflater, container, false)
    }

    override fun initView(savedInstanceState: Bundle?) {
        val result = ScanBarcodeManager.currentResult()
        // Shares type 8 with SocialResultFragment; the URL is result.text() as is, with no checks.
        if (result != null && result.type() == 8) {
            binding().tvUrl.text = result.text()
        }
        // Attached even when no result matched, so it copies whatever tvUrl currently shows.
        binding().btnCopy.setOnClickListener {
            // The clipboard takes the displayed text, not the raw result.
            ClipboardUtils.copyText(binding().tvUrl.text)
            ToastHelper.show(
                ContextCompat.getString(
                    requireActivity(),
                    R.string.Copied_to_clipboard
                )
            )
        }
    }
}
