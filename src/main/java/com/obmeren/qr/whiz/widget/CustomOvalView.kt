/*
 * Draws a filled oval centered in the view, at half its width and height, in a color chosen from a
 * grade letter. The color starts transparent, so nothing shows until setStateColor stores a color
 * and invalidates, which makes onDraw paint with it.
 */
package com.obmeren.qr.whiz.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

import com.alphamobile.qr.whiz.R

class CustomOvalView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    private val paint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)

    private var fillColor = 0

    init {
        // 初始化颜色为透明
        fillColor = context.getColor(android.R.color.transparent)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // 设置画笔的颜色
        paint.color = fillColor

        // 绘制椭圆
        val centerX = width / 2f
        val centerY = height / 2f
        // Each radius is a quarter of its dimension, so a 200×100 view gets an oval from (50, 25)
        // to (150, 75).
        val radiusX = width / 2f * 0.5f
        val radiusY = height / 2f * 0.5f

        canvas.drawOval(
            centerX - radiusX, centerY - radiusY,
            centerX + radiusX, centerY + radiusY, paint
        )
    }

    fun setStateColor(state: String?) {
        // Matching is exact and case-sensitive, so "A" or null falls to the else color.
        val color = when (state) {
            "a" -> context.getColor(R.color.green)
            "b" -> context.getColor(R.color.color_65B624)
            "c" -> context.getColor(R.color.color_C88F03)
            "d" -> context.getColor(R.color.color_EE8100)
            "e" -> context.getColor(R.color.scan_qrcode_price_color)
            else -> context.getColor(R.color.color_8A8F99)
        }
        fillColor = color
        invalidate() // 重新绘制视图
    }
}
