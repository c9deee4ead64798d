/*
 * Text view with three weights: normal and middle switch the default typeface between NORMAL and
 * BOLD, while bold thickens glyphs by painting them with both fill and stroke.
 */
package com.obmeren.qr.whiz.widget

import android.content.Context
import android.graphics.Paint
import android.graphics.Typeface
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.alphamobile.qr.whiz.R

open class YoloTextView :AppCompatTextView{
    private var textStyle = 0
    private var textWeight = 0f
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(context, attrs)
    }

    private fun initView(context: Context, attrs: AttributeSet?) {
        context.theme.obtainStyledAttributes(attrs, R.styleable.YoloTextView,0,0).apply {
            // Index 0 is a style code (1 middle, 2 bold) and index 1 is a stroke width in pixels;
            // recycle releases the TypedArray.
            textStyle = getInt(0, 0)
            textWeight = getDimension(1, 0.0f)
            recycle();
        }
        when (textStyle) {
            1 -> setMiddleWeight()
            2 -> setBoldWeight()
            else -> {
            }
        }
        // A nonzero width replaces any stroke width set by setBoldWeight.
        if (textWeight != 0f) {
            paint.style = Paint.Style.FILL_AND_STROKE
            paint.strokeWidth = textWeight
        }
    }

    fun setBoldWeight() {
        paint.style = Paint.Style.FILL_AND_STROKE
        // A stroke of 0.8dp, for example 2.4px at density 3.
        paint.strokeWidth = resources.displayMetrics.density * 0.8f
    }

    fun setMiddleWeight() {
        // Changes only the typeface and leaves any stroke from setBoldWeight or the styled width
        // in place.
        typeface = Typeface.defaultFromStyle(Typeface.BOLD)
    }

    fun setNormalWeight() {
        typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
    }
}
