/*
 * Shows a product's description text in this fragment: initView calls loadDescription, which reads
 * the productInfo held by the instance and writes one of its two description sources into
 * tvDescription. If both sources are null or empty, the view is still made visible but its text is
 * left unchanged.
 */
package com.obmeren.qr.whiz.ui.fragment.newproduct

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.obmeren.qr.whiz.base.BaseFragment
import com.obmeren.qr.whiz.data.response.ProductInfoResponse
import dallatix.FragmentDetailsDescriptionBinding

class DetailDescriptionFragment : BaseFragment<FragmentDetailsDescriptionBinding>() {

    /**
     * Must be assigned before initView runs; it is only read inside loadDescription, so a later
     * assignment changes nothing on screen unless loadDescription is called again.
     */
    var productInfo: ProductInfoResponse? = null

    var description: String? = null

    companion object {
        fun newInstance() = DetailDescriptionFragment()
    }

    // Prefers the other-product description and falls back to the Google Books one
    fun loadDescription() {
        // Set before any check, so the text view is visible even when neither source supplies a
        // description.
        binding.tvDescription.visibility = View.VISIBLE
        val otherProductDescription = productInfo?.otherProduct?.description
        if (otherProductDescription != "" && otherProductDescription != null) {
            binding.tvDescription.text = otherProductDescription
            return
        }
        val googleBookDescription = productInfo?.googleBook?.description
        if (googleBookDescription == "" || googleBookDescription == null)
            return
        binding.tvDescription.text = googleBookDescription
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentDetailsDescriptionBinding {
        return FragmentDetailsDescriptionBinding.inflate(inflater, container, false)
    }

    override fun initView(savedInstanceState: Bundle?) {
        loadDescription()
    }

}
