/*
 * Shows the nutrition image for lowercase "a"–"e", and the scan_img_nutrition_n image for
 * uppercase letters, null and anything else. The only constructor requires a non-null
 * AttributeSet.
 */
package com.obmeren.qr.whiz.widget

import android.content.Context
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatImageView

import com.alphamobile.qr.whiz.R

class CustomScoreImageView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet
) :
    AppCompatImageView(context, attributeSet) {
    fun setImageWithScore(score: String?) {
        val resId = when (score) {
            "a" -> R.mipmap.scan_img_nutrition_a
            "b" -> R.mipmap.scan_img_nutrition_b
            "c" -> R.mipmap.scan_img_nutrition_c
            "d" -> R.mipmap.scan_img_nutrition_d
            "e" -> R.mipmap.scan_img_nutrition_e
            else -> R.mipmap.scan_img_nutrition_n
        }
        setImageResource(resId)
    }
}
