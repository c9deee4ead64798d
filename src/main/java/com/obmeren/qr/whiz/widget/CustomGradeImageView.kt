/*
 * Picks one of the group images for the exact digit strings "1"–"4", and shows the unknown image
 * for null, letters or any other text. The only constructor requires a non-null AttributeSet.
 */
package com.obmeren.qr.whiz.widget

import android.content.Context
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatImageView

import com.alphamobile.qr.whiz.R

class CustomGradeImageView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet
) :
    AppCompatImageView(context, attributeSet) {
    fun setImageWithGrade(grade: String?) {
        val resId = when (grade) {
            "1" -> R.mipmap.scan_img_nova1
            "2" -> R.mipmap.scan_img_nova2
            "3" -> R.mipmap.scan_img_nova3
            "4" -> R.mipmap.scan_img_nova4
            else -> R.mipmap.scan_img_nova_unknown
        }
        setImageResource(resId)
    }
}
