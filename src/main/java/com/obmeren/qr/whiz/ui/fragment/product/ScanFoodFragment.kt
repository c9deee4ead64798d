/*
 * Fills the food result screen from the activity-scoped ScanResultViewModel and a
 * ProductInfoResponse set through updateProductInfo. bindFood has the view model build a food
 * entity from that response, reveals each key-value row only when its value is present, maps the
 * numeric eco score to a letter grade and passes the entity's items to the list adapter. It runs
 * once from initView and stops early if the barcode or the stored response is null.
 */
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
import dallatix.ScanFoodBinding

class ScanFoodFragment : BaseFragment<ScanFoodBinding>() {

    private val viewModel: ScanResultViewModel by activityViewModels()

    private val foodAdapter: FoodAdapter by lazy { FoodAdapter() }

    private var productInfo: ProductInfoResponse? = null

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): ScanFoodBinding =
        ScanFoodBinding.inflate(layoutInflater)

    override fun initView(savedInstanceState: Bundle?) {
        setupRecycler()
        bindFood()
    }

    private fun setupRecycler() {
        binding.recyclerView.adapter = foodAdapter
    }

    fun updateProductInfo(data: ProductInfoResponse){
        this.productInfo = data
    }

    private fun bindFood() {
        val sr = viewModel.barcode ?: return
        val info = productInfo ?: return
        val fe = viewModel.buildOpenFoodEntity(
            binding.recyclerView.context,
            info
        )

        // —— 键值栏（按存在性显示）—— //
        if (!fe.calories.isNullOrEmpty()) {
            binding.caloriesItem.visibility = View.VISIBLE
            binding.caloriesValue.visibility = View.VISIBLE
            // The value is shown with a unit suffix appended, so 250 becomes "250kCal".
            binding.caloriesValue.text = "${fe.calories}kCal"
        }

        if (!fe.nutriscoreGrade.isNullOrEmpty()) {
            binding.nutrScoreItem.visibility = View.VISIBLE
            binding.nutrlScoreImage.setImageWithScore(fe.nutriscoreGrade)
        }

        if (!fe.novaGroups.isNullOrEmpty()) {
            binding.novaItem.visibility = View.VISIBLE
            binding.novaImage.setImageWithGrade(fe.novaGroups)
        }

        // —— 环保分数类型映射 —— //
        val s = (fe.foodSCOREValue ?: 0)
        if (s > 0) {
            // Integer division buckets the score in steps of 20: 1 to 19 gives e, 20 to 39 gives
            // d, 45 gives 2 and so c, and 80 or more gives a.
            val t = when (s / 20) { 0 -> "e"; 1 -> "d"; 2 -> "c"; 3 -> "b"; else -> "a" }
            binding.scoreValue.setImageWithScore(t)
        } else {
            // A null, zero or negative score is shown as unknown.
            binding.scoreValue.setImageWithScore("unknown")
        }

        // —— 列表 —— //
        sr.rawValue?.let { foodAdapter.setData(fe.items, it) }


        // 绑定 RecyclerView
        binding.recyclerView.adapter = foodAdapter
    }
}
