/*
 * A price-history chart card with three states. Loading plays a lottie animation and shows the
 * unlock area while the chart is hidden. Shown displays the chart with its min and max labels and
 * hides loading and unlock. Data the chart rejects leads to hidePrice. setHistoryPriceData feeds
 * the chart and takes currency symbol and unit from the first entry. The unlock area's click calls
 * a listener the caller sets.
 */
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
import dallatix.HistoryPriceBinding
import com.obmeren.qr.whiz.data.response.HistoryPrice

class HistoryPriceLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    lateinit var binding: HistoryPriceBinding
    /**
     * Set to false only by hidePrice; nothing in this class reads it or sets it back to true.
     */
    var priceVisible = true
    /**
     * Defaults to a no-op, so a click before setUnlockListener does nothing.
     */
    private var unlockListener: (() -> Unit) = {}
    var symbol = ""
    var unit = ""

    init {
        setupBinding()
    }


    /**
     * Builds a looping shake for each view: 20 evenly spaced keyframes over 2000 ms, about 105 ms
     * apart. The first 11 keep the view still for about a second, then it swings ±14, ±10, ±6 and
     * ±3 px and settles at 0.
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


        AnimatorSet().apply {
            playTogether(animatorArray)
            start()
        }
    }

    /**
     * binding.llUnlock stays visible while loading; its click runs unlockListener.
     */
    fun showLoading() {
        binding.llUnlock.visibility = VISIBLE
        binding.lottie.playAnimation()
        binding.lottie.visibility = VISIBLE
        binding.lineChart.visibility = INVISIBLE
    }

    companion object{


    }
    
    fun setupBinding() {
        // Inflating with this as root attaches the layout's views straight into this
        // ConstraintLayout. It must run in init, before any other method touches binding.
        binding = HistoryPriceBinding.bind(
            LayoutInflater.from(context).inflate(R.layout.layout_history_price, this)
        )
        binding.llUnlock.setOnClickListener {
            unlockListener.invoke()
        }
    }


    fun showPrice() {
        binding.lineChart.visibility = VISIBLE
        binding.llPriceRange.visibility = VISIBLE
        // minValue and maxValue are read before showRealData, so setHistoryPrices must already have
        // filled them.
        binding.tvMinPrice.text = "$symbol${binding.lineChart.minValue}"
        // Labels are the chart values prefixed by the symbol, e.g. "$" and 3.5 give "$3.5".
        binding.tvMaxPrice.text = "$symbol${binding.lineChart.maxValue}"
        binding.lineChart.showRealData()
        binding.lineChart.setMarkView(symbol)
        binding.lottie.cancelAnimation()
        binding.lottie.visibility = GONE
        binding.llUnlock.visibility = GONE
    }


    fun setHistoryPriceData(data: List<HistoryPrice>) {
        visibility = VISIBLE
        // The elvis operator covers both an empty list and a null field: symbol falls back to "$"
        // and unit to an empty string.
        symbol = data.firstOrNull()?.symbol ?: "$"
        unit = data.firstOrNull()?.unit ?: ""
        // setHistoryPrices reports whether the chart accepted the data. On false, hidePrice only
        // clears priceVisible, and the layout stays visible from the line above.
        if (binding.lineChart.setHistoryPrices(data)) {
            invalidateChart()
        } else {
            hidePrice()
        }
    }

    fun invalidateChart() {
        binding.lineChart.invalidate()
    }

    fun setUnlockListener(listener: () -> Unit) {
        unlockListener = listener
    }


    fun hidePrice() {
        priceVisible = false
    }

}
