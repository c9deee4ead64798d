/*
 * Shows the network name and password of the barcode held in ScanBarcodeManager.scannedBarcode and
 * lets the user copy either one. The text views are filled once in initView. Each copy button
 * reads its view's text at click time, so it copies whatever the view shows then.
 */
package com.obmeren.qr.whiz.ui.fragment.qrResult

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.alphamobile.qr.whiz.R
import com.blankj.utilcode.util.ClipboardUtils
import com.obmeren.qr.whiz.base.BaseFragment
import com.obmeren.qr.whiz.helper.ScanBarcodeManager
import dallatix.FragmentResultWifiBinding
import outcome.ToastHelper

class WifiResultFragment : BaseFragment<FragmentResultWifiBinding>() {

    override fun inflateBinding(inflater: LayoutInflater, group: ViewGroup?): FragmentResultWifiBinding {
        return FragmentResultWifiBinding.inflate(inflater, group, false)
    }

    override fun initView(bundle: Bundle?) {
        val result = ScanBarcodeManager.scannedBarcode
        result?.let {
            // Fields are set only when the value type is 9. For any other type, or a null barcode,
            // the views keep their layout text.
            if (it.valueType == 9) {
                binding.tvWifiName.setText(it.wifi?.ssid)
                binding.tvWifiPassword.setText(it.wifi?.password)
            }
        }

        binding.apply {
            cardViewCopy.setOnClickListener {
                ClipboardUtils.copyText(tvWifiName.getText())
                ToastHelper.show(ContextCompat.getString(requireActivity(), R.string.Copied_to_clipboard))
            }

            cardViewPasswordCopy.setOnClickListener {
                ClipboardUtils.copyText(tvWifiPassword.getText())
                ToastHelper.show(ContextCompat.getString(requireActivity(), R.string.Copied_to_clipboard))
            }
        }
    }
}
