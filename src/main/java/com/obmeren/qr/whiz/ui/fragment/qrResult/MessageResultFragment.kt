/*
 * Shows the sms phone number and message of the shared ScanBarcodeManager.scannedBarcode, read
 * once when initView runs; unlike the copyable result screens it sets no click listeners.
 */
package com.obmeren.qr.whiz.ui.fragment.qrResult

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import databinding.FragmentResultMessageBinding
import com.obmeren.qr.whiz.base.BaseFragment
import com.obmeren.qr.whiz.helper.ScanBarcodeManager

class MessageResultFragment : BaseFragment<FragmentResultMessageBinding>() {
    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentResultMessageBinding {
        // Inflated with attachToParent false, so the inflater does not add the view to container.
        return FragmentResultMessageBinding.inflate(inflater, container, false)
    }

    override fun initView(savedInstanceState: Bundle?) {
        val result = ScanBarcodeManager.scannedBarcode
        // Number and message are set only for a valueType 6 result; either may be null, leaving that
        // view blank.
        if (result != null && result.valueType == 6) {
            binding.tvSmsPhone.text = result.sms?.phoneNumber
            binding.tvMessageContent.text = result.sms?.message
        }
    }
}
