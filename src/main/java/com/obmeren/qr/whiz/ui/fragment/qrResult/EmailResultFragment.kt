package com.obmeren.qr.whiz.ui.fragment.qrResult

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.alphamobile.qr.whiz.R
import com.alphamobile.qr.whiz.databinding.EmailResultBinding
import com.blankj.utilcode.util.ClipboardUtils
import com.obmeren.qr.whiz.base.BaseFragment
import com.obmeren.qr.whiz.helper.ScanBarcodeManager
import com.obmeren.qr.whiz.helper.ToastHelper

class EmailResultFragment : BaseFragment<EmailResultBinding>() {
    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): EmailResultBinding {
        return EmailResultBinding.inflate(inflater, container, false)
    }

    override fun initView(savedInstanceState: Bundle?) {
        val result = ScanBarcodeManager.currentResult()
        // Text is set only for a type() 2 result.
        if (result != null && result.type() == 2) {
            binding().tvEmail.text = result.email()?.address()
        }
        // The copy button is wired even with no result, so it copies whatever the view currently
        // shows.
        binding().btnCopy.setOnClickListener {
            // Copies from the view, not the result, so the clipboard always matches the displayed
            // text.
            ClipboardUtils.copyText(binding().tvEmail.text)
            ToastHelper.show(
                ContextCompat.getString(
                    requireActivity(), R.string.Copied_to_clipboard
                )
            )
        }
    }
}
