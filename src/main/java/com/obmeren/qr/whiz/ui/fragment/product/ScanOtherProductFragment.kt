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
import localization.FieldNames
import item.ExtraItem
import item.InfoItem
import databinding.ScanOtherProductBinding

/**
 * Generic product view fed only from otherProduct; updateProductInfo must run before initView.
 */
class ScanOtherProductFragment: BaseFragment<ScanOtherProductBinding>() {

    private val overviewAdapter: OverviewAdapter by lazy { OverviewAdapter() }
    private val moreInfoAdapter: DetailAdapter by lazy { DetailAdapter() }

    private var productInfo: ProductInfoResponse? = null

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ScanOtherProductBinding {
        return ScanOtherProductBinding.inflate(layoutInflater)
    }

    override fun initView(savedInstanceState: Bundle?) {
        setupRecycler()
        bindDetails()
    }

    private fun setupRecycler() {
        binding.overviewRecycler.adapter = overviewAdapter
        binding.moreInfoRecycler.adapter = moreInfoAdapter
    }


    fun updateProductInfo(data: ProductInfoResponse){
        this.productInfo = data
    }


    private fun bindDetails() {
        val info = productInfo ?: return

        // overview from otherProduct.extData
        val overviewItems: List<ExtraItem> = buildMap {
            info.otherProduct?.extData?.forEach { (k, v) -> put(k, v) }
        }.mapNotNull { (label, value) ->
            ExtraItem(label, value)
        }

        overviewAdapter.setItems(overviewItems)
        // The overview section is hidden when extData is null or empty.
        binding.overviewContainer.visibility = if (overviewItems.isNotEmpty()) View.VISIBLE else View.GONE

        // more info cards from otherProduct.dynamicFields
        val moreInfoItems: MutableList<InfoItem> = mutableListOf()
        val fields = info.otherProduct?.dynamicFields

        // The description is a fallback only when there are no dynamic fields at all; it is not
        // shown alongside them.
        if (fields.isNullOrEmpty()) {
            // 回退方案：无动态字段则展示“Product description”
            val desc = info.otherProduct?.description.orEmpty()
            if (desc.isNotEmpty()) {
                moreInfoItems.add(InfoItem(getString(R.string.product_description), desc))
            }

        } else {
            fields.forEach { field ->
                moreInfoItems.add(
                    InfoItem(
                        FieldNames.localize(binding.moreInfoRecycler.context, field.title),
                        field.content
                    )
                )
            }

        }

        moreInfoAdapter.setItems(moreInfoItems)
    }
}
