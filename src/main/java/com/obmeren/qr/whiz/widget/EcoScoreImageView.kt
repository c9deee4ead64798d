/*
 * Shows the eco-score drawable that matches a score letter.
 */
package com.obmeren.qr.whiz.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.alphamobile.qr.whiz.R

class EcoScoreImageView(context: Context, attributeSet: AttributeSet) :
    AppCompatImageView(context, attributeSet) {

    fun setImageWithScore(score: String?) {
        // Matching is case-sensitive on lowercase "a" to "e"; null, "B" or any other value shows
        // the unknown-score image.
        val resId = when (score) {
            "a" -> R.mipmap.scan_ic_eco_a
            "b" -> R.mipmap.scan_ic_eco_b
            "c" -> R.mipmap.scan_ic_eco_c
            "d" -> R.mipmap.scan_ic_eco_d
            "e" -> R.mipmap.scan_ic_eco_e
            else -> R.mipmap.scan_ic_eco_unknow

        }
        setImageResource(resId)
    }
}
