package com.obmeren.qr.whiz.ui.fragment.qrResult

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.alphamobile.qr.whiz.R
import com.alphamobile.qr.whiz.databinding.SocialResultBinding
import com.blankj.utilcode.util.ClipboardUtils
import com.obmeren.qr.whiz.base.BaseFragment
import com.obmeren.qr.whiz.helper.ScanBarcodeManager
import com.obmeren.qr.whiz.helper.ToastHelper

class SocialResultFragment : BaseFragment<SocialResultBinding>() {
    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): SocialResultBinding {
        return SocialResultBinding.inflate(inflater, container, false)
    }

    override fun initView(savedInstanceState: Bundle?) {
        val result = ScanBarcodeManager.currentResult()
        // Type 8 is also the type WebsiteResultFragment accepts; both show result.text() for it.
        if (result != null && result.type() == 8) {
            binding().tvContent.text = result.text()
        }
        // Attached regardless of result, so it copies the view's current text, which may be the
        // layout default.
        binding().btnCopy.setOnClickListener {
            // Reads back from the view rather than the result, keeping the clipboard equal to the
            // display.
            ClipboardUtils.copyText(binding().tvContent.text)
            ToastHelper.show(
                ContextCompat.getString(
                    requireActivity(), R.string.Copied_to_clipboard
                )
            )
        }
    }
}
