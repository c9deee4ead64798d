/*
 * Shows details of a scanned product from the otherProduct part of a ProductInfoResponse set
 * through updateProductInfo. An overview list is built from extData entries, and a second list of
 * titled cards is built from dynamicFields, falling back to the product description. Binding
 * happens only once, in initView, so the response must be stored before then.
 */
package com.obmeren.qr.whiz.ui.fragment.product

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.alphamobile.qr.whiz.R
import com.obmeren.qr.whiz.base.BaseFragment
import com.obmeren.qr.whiz.data.response.ProductInfoResponse
import adapter.DetailAdapter
import adapter.OverviewAdapter
import quataza.TitleTranslator
import gftu.ProductOverviewInfo
import gftu.ProductMoreInfo
import dallatix.FragmentScanOtherProductBinding

class ScanOtherProductFragment: BaseFragment<FragmentScanOtherProductBinding>() {

    private val overviewAdapter: OverviewAdapter by lazy { OverviewAdapter() }
    private val moreInfoAdapter: DetailAdapter by lazy { DetailAdapter() }

    private var productInfo: ProductInfoResponse? = null

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentScanOtherProductBinding {
        return FragmentScanOtherProductBinding.inflate(layoutInflater)
    }

    override fun initView(savedInstanceState: Bundle?) {
        setupRecycler()
        bindDetails()
    }

    private fun setupRecycler() {
        binding.overviewRecyclerView.adapter = overviewAdapter
        binding.moreInfoRecycler.adapter = moreInfoAdapter
    }


    /**
     * Stores the data only; the views are not refreshed.
     */
    fun updateProductInfo(data: ProductInfoResponse){
        this.productInfo = data
    }


    private fun bindDetails() {
        val info = productInfo ?: return

        // overview from otherProduct.extData
        val overviewItems: List<ProductOverviewInfo> = buildMap {
            // Entries go into a map, so a repeated key keeps its first position but takes its last
            // value; buildMap keeps insertion order for the rest.
            info.otherProduct?.extData?.forEach { (k, v) -> put(k, v) }
        }.mapNotNull { (label, value) ->
            ProductOverviewInfo(label, value)
        }

        overviewAdapter.setItems(overviewItems)
        // The overview section is hidden when extData is null or empty.
        binding.llProductOverview.visibility = if (overviewItems.isNotEmpty()) View.VISIBLE else View.GONE

        // more info cards from otherProduct.dynamicFields
        val moreInfoItems: MutableList<ProductMoreInfo> = mutableListOf()
        val fields = info.otherProduct?.dynamicFields

        // A null or empty field list falls back to a single Product description card; if the
        // description is also empty, the card list is set empty.
        if (fields.isNullOrEmpty()) {
            // 回退方案：无动态字段则展示“Product description”
            val desc = info.otherProduct?.description.orEmpty()
            if (desc.isNotEmpty()) {
                moreInfoItems.add(ProductMoreInfo(getString(R.string.product_description), desc))
            }

        } else {
            fields.forEach { field ->
                moreInfoItems.add(
                    ProductMoreInfo(
                        TitleTranslator.translate(binding.moreInfoRecycler.context, field.title),
                        field.content
                    )
                )
            }

        }

        moreInfoAdapter.setItems(moreInfoItems)
    }
}
