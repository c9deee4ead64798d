/*
 * Shows a scanned book's details from a ProductInfoResponse handed in through updateProductInfo: a
 * block of other-edition key/value lines and a list of titled info cards. googleBook data is
 * preferred, and otherProduct is read only as a fallback when the googleBook part yields nothing.
 * Binding happens once, when initView calls bindDetails, so updateProductInfo must come first or
 * nothing is bound.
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
import quataza.TitleTranslator
import gftu.ProductMoreInfo
import databinding.ScanBookBinding

class ScanBookFragment: BaseFragment<ScanBookBinding>() {

    private val moreInfoAdapter: DetailAdapter by lazy { DetailAdapter() }

    private var productInfo: ProductInfoResponse? = null

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): ScanBookBinding {
        return ScanBookBinding.inflate(layoutInflater)
    }

    override fun initView(savedInstanceState: Bundle?) {
        setupRecycler()
        bindDetails()
    }

    private fun setupRecycler() {
        binding.moreInfoRecycler.adapter = moreInfoAdapter
    }


    /**
     * Only stores the data without rebinding, so calling it after initView leaves the screen
     * unchanged.
     */
    fun updateProductInfo(data: ProductInfoResponse){
        this.productInfo = data
    }


    private fun bindDetails() {
        val info = productInfo ?: return

        // book other edition - 字段名也做本地化映射
        val otherEditionsStr = StringBuilder()
        // Entries with a null key or value are skipped; each kept entry becomes a line like
        // "<translated key>: 123" ending in a newline.
        info.googleBook?.extData
            ?.forEach { (k, v) ->
                if (k != null && v != null) {
                    otherEditionsStr.append(TitleTranslator.translate(binding.tvOtherEditions.context, k))
                        .append(": ")
                        .append(v)
                        .append("\n")
                }
            }
        // otherProduct entries are read only when googleBook wrote no line, so the two sources are
        // never mixed.
        if (otherEditionsStr.isEmpty()) {
            info.otherProduct?.extData
                ?.forEach { (k, v) ->
                    if (k != null && v != null) {
                        otherEditionsStr.append(TitleTranslator.translate(binding.tvOtherEditions.context, k))
                            .append(": ")
                            .append(v)
                            .append("\n")
                    }
                }
        }
        binding.tvOtherEditions.text = otherEditionsStr.toString()
        binding.editionsContainer.visibility = if (otherEditionsStr.isNotEmpty()) View.VISIBLE else View.GONE

        // more info + author (name left, content right)
        val infoItems: MutableList<ProductMoreInfo> = mutableListOf()
        info.googleBook?.dynamicFields?.forEach { field ->
            infoItems.add(
                ProductMoreInfo(
                    TitleTranslator.translate(binding.moreInfoRecycler.context, field.title),
                    field.content
                )
            )
        }
        // The description is used under the Introduction title only when googleBook gave no
        // dynamic fields; an empty description adds nothing.
        if (infoItems.isEmpty()) {
            val intro = info.googleBook?.description.orEmpty()
            if (intro.isNotEmpty()) infoItems.add(ProductMoreInfo(getString(R.string.introduction), intro))
        }
        val author = info.googleBook?.authorDesc
        if (!author.isNullOrEmpty()) {
            infoItems.add(ProductMoreInfo(getString(R.string.author), author))
        }
        moreInfoAdapter.setItems(infoItems)
        // If the adapter reports no items after the googleBook pass, otherProduct's dynamic fields
        // are appended to the same list and the list is set again.
        if (moreInfoAdapter.itemCount <= 0){
            info.otherProduct?.dynamicFields?.forEach { field ->
                infoItems.add(
                    ProductMoreInfo(
                        TitleTranslator.translate(binding.moreInfoRecycler.context, field.title),
                        field.content
                    )
                )
            }

            moreInfoAdapter.setItems(infoItems)
        }
    }
}
