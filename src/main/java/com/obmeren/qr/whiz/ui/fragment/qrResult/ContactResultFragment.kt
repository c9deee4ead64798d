/*
 * Shows a scanned contact from the shared ScanBarcodeManager.scannedBarcode: initView reads that
 * value once and copies the name, organization, first email and first phone into the binding's
 * views.
 */
package com.obmeren.qr.whiz.ui.fragment.qrResult

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import databinding.FragmentResultContactBinding
import com.obmeren.qr.whiz.base.BaseFragment
import com.obmeren.qr.whiz.helper.ScanBarcodeManager

class ContactResultFragment : BaseFragment<FragmentResultContactBinding>() {
    override fun inflateBinding(
        inflater: LayoutInflater, container: ViewGroup?
    ): FragmentResultContactBinding {
        // Passing false leaves attaching the inflated view to the container to the caller.
        return FragmentResultContactBinding.inflate(inflater, container, false)
    }

    override fun initView(savedInstanceState: Bundle?) {
        val result = ScanBarcodeManager.scannedBarcode
        // Fields fill only when a result is present and its valueType is 1; otherwise the layout
        // keeps its own default text.
        if (result != null && result.valueType == 1) {
            binding.tvNameContent.text = result.contactInfo?.name?.formattedName
            binding.tvTitleContent.text = result.contactInfo?.organization
            // The emptiness check guards get(0); emails past the first are not shown, and a null
            // or empty list keeps the layout text.
            if(!result.contactInfo?.emails.isNullOrEmpty()) {
                binding.tvEmailContent.text = result.contactInfo?.emails?.get(0)?.address
            }
            if(!result.contactInfo?.phones.isNullOrEmpty()) {
                binding.tvPhoneContent.text = result.contactInfo?.phones?.get(0)?.number
            }
        }
    }
}
