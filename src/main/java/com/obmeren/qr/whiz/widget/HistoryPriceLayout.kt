package com.obmeren.qr.whiz.widget

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.alphamobile.qr.whiz.R
import com.alphamobile.qr.whiz.databinding.LayoutHistoryPriceBinding
import com.obmeren.qr.whiz.data.response.HistoryPrice

/**
 * Price history panel that switches among loading, chart and locked states.
 */
class HistoryPriceLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    lateinit var binding: LayoutHistoryPriceBinding
    var priceVisible = true
    private var unlockListener: (() -> Unit) = {}
    var symbol = ""
    var unit = ""

    init {
        setupBinding()
    }


    /**
     * The first 10 of 20 keyframes are 0, so each 2000 ms cycle holds still for about half, then
     * shakes with shrinking amplitude.
     */
    private fun setAnimator(vararg view: View) {
        val animatorArray = mutableListOf<Animator>()
        view.forEach {
            animatorArray.add(ObjectAnimator.ofFloat(
                it, "translationX", 0f, 0f, 0f, 0f, 0f,
                0f, 0f, 0f, 0f, 0f, 0f, -14f, 14f, -10f, 10f, -6f, 6f, -3f, 3f, 0f
            ).apply {
                duration = 2000
                this.repeatCount = ValueAnimator.INFINITE
            })
        }


        // The set is not stored, so nothing here can stop the infinite loop.
        AnimatorSet().apply {
            playTogether(animatorArray)
            start()
        }
    }

    /**
     * binding.price stays visible while loading; its click runs unlockListener.
     */
    fun showLoading() {
        binding.price.visibility = VISIBLE
        binding.loading.playAnimation()
        binding.loading.visibility = VISIBLE
        binding.priceChart.visibility = INVISIBLE
    }

    companion object{


    }
    
    fun setupBinding() {
        binding = LayoutHistoryPriceBinding.bind(
            LayoutInflater.from(context).inflate(R.layout.layout_history_price, this)
        )
        binding.price.setOnClickListener {
            unlockListener.invoke()
        }
    }


    fun showPrice() {
        binding.priceChart.visibility = VISIBLE
        binding.priceRangeLayout.visibility = VISIBLE
        // minValue and maxValue are read before showChart, so setChartData must already have
        // filled them.
        binding.minPriceText.text = "$symbol${binding.priceChart.minValue}"
        binding.maxPriceText.text = "$symbol${binding.priceChart.maxValue}"
        binding.priceChart.showChart()
        binding.priceChart.setMarkView(symbol)
        binding.loading.cancelAnimation()
        binding.loading.visibility = GONE
        binding.price.visibility = GONE
    }


    fun setHistoryPriceData(data: List<HistoryPrice>) {
        visibility = VISIBLE
        // An empty list falls back to "$" and an empty unit.
        symbol = data.firstOrNull()?.symbol ?: "$"
        unit = data.firstOrNull()?.unit ?: ""
        if (binding.priceChart.setChartData(data)) {
            invalidateChart()
        } else {
            // Only clears priceVisible; nothing here is hidden or redrawn.
            hidePrice()
        }
    }

    fun invalidateChart() {
        binding.priceChart.invalidate()
    }

    fun setUnlockListener(listener: () -> Unit) {
        unlockListener = listener
    }


    fun hidePrice() {
        priceVisible = false
    }

}
