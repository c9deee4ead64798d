package com.obmeren.qr.whiz.ui.fragment.qrResult

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import compat.ResourceHelper
import com.alphamobile.qr.whiz.R
import com.blankj.utilcode.util.ClipboardUtils
import com.obmeren.qr.whiz.base.BaseFragment
import com.obmeren.qr.whiz.helper.ScanBarcodeManager
import databinding.FragmentWifiResultBinding
import toast.ToastHelper

class WifiResultFragment : BaseFragment<FragmentWifiResultBinding>() {

    override fun createBinding(inflater: LayoutInflater, group: ViewGroup?): FragmentWifiResultBinding {
        return FragmentWifiResultBinding.inflate(inflater, group, false)
    }

    override fun initView(bundle: Bundle?) {
        val result = ScanBarcodeManager.currentBarcode()
        result?.let {
            // Fields are filled only when the current barcode has value type 9; otherwise both
            // stay as laid out and the copy buttons copy whatever text they hold.
            if (it.valueType() == 9) {
                binding().tvSsid.setText(it.wifi()?.ssid())
                binding().tvPassword.setText(it.wifi()?.password())
            }
        }

        binding().apply {
            btnCopySsid.setOnClickListener {
                // Copies the displayed text rather than re-reading the barcode, so it matches what
                // the user sees.
                ClipboardUtils.copyText(tvSsid.getText())
                ToastHelper.show(ResourceHelper.getString(requireActivity(), R.string.Copied_to_clipboard))
            }

            btnCopyPassword.setOnClickListener {
                ClipboardUtils.copyText(tvPassword.getText())
                ToastHelper.show(ResourceHelper.getString(requireActivity(), R.string.Copied_to_clipboard))
            }
        }
    }
}
