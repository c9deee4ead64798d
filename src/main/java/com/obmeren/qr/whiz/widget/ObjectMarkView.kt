/*
 * Draws numbered ovals over a list of object boxes. setData turns each item's two corners into a
 * scaled box, works out a label text size and invalidates the view. onDraw then paints each mark
 * in list order as a translucent filled oval, a blue outline and its 1-based number centred
 * inside. The three paints are set up once in the constructors and reused on every draw, and one
 * scale factor is applied to both axes.
 */
package com.obmeren.qr.whiz.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View

import com.blankj.utilcode.util.SizeUtils

import gftu.ObjectItemMark

import kotlin.math.abs
import kotlin.math.min

import obstructive.ObjectCountItem

class ObjectMarkView : View {

    constructor(context: Context?) : super(context) {
        initPaints(context)
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        initPaints(context)
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initPaints(context)
    }

    /**
     * Property initializers run before the secondary constructor bodies, so these paints already
     * exist when initPaints configures them.
     */
    private val strokePaint = Paint()
    private val shadowPaint = Paint()
    private val textPaint = Paint()

    private fun initPaints(context: Context?) {
        // With a null context the paints keep their Paint defaults.
        context ?: return
        strokePaint.apply {
            color = Color.parseColor("#33CCFF")
            style = Paint.Style.STROKE
            // The 1.5 dp stroke width is converted to pixels for the screen density.
            strokeWidth = SizeUtils.dp2px(1.5f).toFloat()
            isAntiAlias = true
        }
        shadowPaint.apply {
            // Half-transparent black fill, drawn under the outline.
            color = Color.parseColor("#80000000")
            isAntiAlias = true
        }
        textPaint.apply {
            isAntiAlias = true
            strokeWidth = 0f
            color = Color.parseColor("#FFFFFF")
        }
    }

    /**
     * Position in this list decides the number drawn on each mark.
     */
    private val marks = mutableListOf<ObjectItemMark>()

    /**
     * Example with scaleX 0.5 and corners (200, 50) and (100, 150): left 100, top 50, width 100
     * and height 100 give a 50 by 50 box at (50, 25) with a text size of 12.5.
     */
    fun setData(data: List<ObjectCountItem>, scaleX: Float) {
        marks.clear()
        val divideSize = 4f
        data.forEach {
            // abs and min accept corners given in either order.
            val w = abs(it.x2 - it.x1)
            val h = abs(it.y2 - it.y1)
            val l = min(it.x1, it.x2)
            val t = min(it.y1, it.y2)
            marks.add(
                ObjectItemMark().apply {
                    x = l * scaleX
                    y = t * scaleX
                    width = w * scaleX
                    height = h * scaleX
                    // Label size is a quarter of the box's shorter side, in pixels.
                    textSize = min(width, height) / divideSize
                    // marks.size is the count of marks added so far, so this gives the same number
                    // that onDraw later draws as index + 1.
                    val num = (marks.size + 1).toString()
                    textPaint.textSize = textSize
                    textPaint.getTextBounds(num, 0, num.length, textBounds)
                    textWidth = textBounds.width().toFloat()
                    textHeight = textBounds.height().toFloat()
                }
            )
        }
        // Requests a redraw so the new marks appear.
        invalidate()
    }

    private val textBounds = Rect()

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (marks.isEmpty()) return
        // The fill is drawn before the outline and the number so that both stay on top of it.
        marks.forEachIndexed { index, it ->
            val num = (index + 1).toString()
            // draw shadow
            canvas.drawOval(
                it.x,
                it.y,
                it.x + it.width,
                it.y + it.height,
                shadowPaint
            )
            // draw target
            canvas.drawOval(
                it.x,
                it.y,
                it.x + it.width,
                it.y + it.height,
                strokePaint
            )
            // draw num
            textPaint.textSize = it.textSize
            // X subtracts half the measured width. Y shifts the baseline by half of (bottom + top)
            // so the text box is centred on the oval; with top -10 and bottom 3, the baseline sits
            // 3.5 pixels below the centre.
            canvas.drawText(

                num,
                it.x + it.width / 2f - textPaint.measureText(num) / 2f,
                it.y + it.height / 2f - (textPaint.fontMetrics.bottom + textPaint.fontMetrics.top) / 2f,
                textPaint
            )
        }
    }

}
