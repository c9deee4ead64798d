package com.obmeren.qr.whiz.ui.fragment.qrResult

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import com.alphamobile.qr.whiz.databinding.MessageResultBinding
import com.obmeren.qr.whiz.base.BaseFragment
import com.obmeren.qr.whiz.helper.ScanBarcodeManager

class MessageResultFragment : BaseFragment<MessageResultBinding>() {
    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): MessageResultBinding {
        return MessageResultBinding.inflate(inflater, container, false)
    }

    override fun initView(savedInstanceState: Bundle?) {
        val result = ScanBarcodeManager.currentResult()
        // Subject and body are set only for a type() 6 result; either may be null, leaving that
        // view blank.
        if (result != null && result.type() == 6) {
            binding().tvSubject.text = result.message()?.subject()
            binding().tvBody.text = result.message()?.body()
        }
    }
}
