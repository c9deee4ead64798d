/*
 * Shows a food grade card: a colored indicator and a grade label chosen from one grade string, and
 * an image chosen from a group string. Each constructor inflates the layout binding and adds its
 * root to this FrameLayout. After that, initScore fills the views.
 */
package com.obmeren.qr.whiz.widget

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import com.alphamobile.qr.whiz.R

import java.util.Locale

import dallatix.LayoutCodeNutriScoreBinding

class CodeNutriScoreView: FrameLayout {
    private var binding: LayoutCodeNutriScoreBinding? = null
    constructor(context: Context, attrs: AttributeSet?): super(context, attrs) {
        initContext(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int):super(context, attrs, defStyle) {
        initContext(context)
    }

    constructor(context: Context): super(context) {
        initContext(context)
    }

    private fun initContext(context: Context) {
        val inflater = LayoutInflater.from(context)
        val binding = LayoutCodeNutriScoreBinding.inflate(inflater, this, false)
        this.addView(binding.root)
        this.binding = binding
    }

    /**
     * Both inputs match as digits or letters, so "B" and "2" give the same color and label, and
     * any other grade gets the unknown string and the fallback color. The group accepts only 1–4
     * or a–d, so "5" or "e" shows the unknown image.
     */
    fun initScore(nutriscoreGrade: String, novaGroups: String) {
        val color = getColor(nutriscoreGrade)
        binding?.indicatorView?.backgroundTintList = ColorStateList.valueOf(Color.parseColor(color))
        binding?.tvScore?.setTextColor(Color.parseColor(color))
        binding?.tvScoreValue?.setTextColor(Color.parseColor(color))
        // Lowercasing with Locale.ROOT keeps letter matching independent of device-locale rules
        // such as the Turkish dotted I.
        val level = when (nutriscoreGrade.lowercase(Locale.ROOT)) {
            "1", "a" -> R.string.level_very_good
            "2", "b" -> R.string.level_good
            "3", "c" -> R.string.level_average
            "4", "d" -> R.string.level_bad
            "5", "e" -> R.string.level_very_bad
            else -> R.string.unknown
        }
        binding?.tvScoreValue?.text = context.getString(level)

        val resId = when (novaGroups.lowercase(Locale.ROOT)) {
            "1", "a" -> R.mipmap.scan_img_nova1
            "2", "b" -> R.mipmap.scan_img_nova2
            "3", "c" -> R.mipmap.scan_img_nova3
            "4", "d" -> R.mipmap.scan_img_nova4
            else -> R.mipmap.scan_img_nova_unknown
        }
        binding?.ivGrade?.setImageResource(resId)
    }

    /**
     * Returns a hex string for Color.parseColor, and every branch, including else, yields a valid
     * literal, so parsing sees no unmatched grade.
     */
    private fun getColor(grade: String): String {
        return when (grade.lowercase(Locale.ROOT)) {
            "1", "a" -> "#009980"
            "2", "b" -> "#65B624"
            "3", "c" -> "#C88F03"
            "4", "d" -> "#EE8100"
            "5", "e" -> "#EA4D3E"
            else -> "#8A8F99"
        }
    }
}
