package com.obmeren.qr.whiz.ui.fragment.qrResult

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.alphamobile.qr.whiz.R
import com.alphamobile.qr.whiz.databinding.TextResultBinding
import com.blankj.utilcode.util.ClipboardUtils
import com.obmeren.qr.whiz.base.BaseFragment
import com.obmeren.qr.whiz.helper.ScanBarcodeManager
import com.obmeren.qr.whiz.helper.ToastHelper

class TextResultFragment : BaseFragment<TextResultBinding>() {
    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): TextResultBinding {
        return TextResultBinding.inflate(inflater, container, false)
    }

    override fun initView(savedInstanceState: Bundle?) {
        val result = ScanBarcodeManager.currentResult()
        // Only a type() 7 result fills the view; result.text() is shown as is.
        if (result != null && result.type() == 7) {
            binding().tvContent.text = result.text()
        }
        // The listener is attached even without a matching result and copies the view's current
        // text.
        binding().btnCopy.setOnClickListener {
            // Copying from the view keeps the clipboard equal to what is displayed.
            ClipboardUtils.copyText(binding().tvContent.text)
            ToastHelper.show(
                ContextCompat.getString(
                    requireActivity(), R.string.Copied_to_clipboard
                )
            )
        }
    }
}
