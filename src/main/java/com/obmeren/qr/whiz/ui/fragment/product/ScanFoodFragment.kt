package com.obmeren.qr.whiz.ui.fragment.product

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import com.obmeren.qr.whiz.base.BaseFragment
import com.obmeren.qr.whiz.data.response.ProductInfoResponse
import com.obmeren.qr.whiz.ui.adapter.FoodAdapter
import com.obmeren.qr.whiz.viewModel.ScanResultViewModel
import databinding.ScanFoodBinding

/**
 * Food view; needs both the activity-scoped scan result and product info set through
 * updateProductInfo before initView.
 */
class ScanFoodFragment : BaseFragment<ScanFoodBinding>() {

    private val viewModel: ScanResultViewModel by activityViewModels()

    private val foodAdapter: FoodAdapter by lazy { FoodAdapter() }

    private var productInfo: ProductInfoResponse? = null

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ScanFoodBinding =
        ScanFoodBinding.inflate(layoutInflater)

    override fun initView(savedInstanceState: Bundle?) {
        setupRecycler()
        bindFood()
    }

    private fun setupRecycler() {
        binding.foodRvRecyclerView.adapter = foodAdapter
    }

    fun updateProductInfo(data: ProductInfoResponse){
        this.productInfo = data
    }

    private fun bindFood() {
        // Binding stops when there is no scan result, even if product info is present.
        val sr = viewModel.scanResult() ?: return
        val info = productInfo ?: return
        val fe = viewModel.buildEntity(
            binding.foodRvRecyclerView.context,
            info
        )

        // —— 键值栏（按存在性显示）—— //
        if (!fe.calories.isNullOrEmpty()) {
            // Containers are only ever made visible here, never hidden, so their layout default
            // decides the absent case.
            binding.caloriesContainer.visibility = View.VISIBLE
            binding.caloriesText.visibility = View.VISIBLE
            binding.caloriesText.text = "${fe.calories}kCal"
        }

        if (!fe.nutriscoreGrade.isNullOrEmpty()) {
            binding.nutriscoreContainer.visibility = View.VISIBLE
            binding.nutriscoreView.setImageWithScore(fe.nutriscoreGrade)
        }

        if (!fe.novaGroups.isNullOrEmpty()) {
            binding.novaContainer.visibility = View.VISIBLE
            binding.novaView.setImageWithGrade(fe.novaGroups)
        }

        // —— 环保分数类型映射 —— //
        val s = (fe.foodSCOREValue ?: 0)
        if (s > 0) {
            // Buckets of 20 map to grades, e.g. 45 / 20 = 2 gives "c"; 80 and above, including
            // values over 100, all give "a".
            val t = when (s / 20) { 0 -> "e"; 1 -> "d"; 2 -> "c"; 3 -> "b"; else -> "a" }
            binding.ecoScoreView.setImageWithScore(t)
        } else {
            binding.ecoScoreView.setImageWithScore("unknown")
        }

        // —— 列表 —— //
        sr.barcode()?.let { foodAdapter.setItems(fe.items, it) }


        // 绑定 RecyclerView
        binding.foodRvRecyclerView.adapter = foodAdapter
    }
}
