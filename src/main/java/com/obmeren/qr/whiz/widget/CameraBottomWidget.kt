/*
 * Fills only the view's two bottom corners with fillPaint, outside a rounded rectangle that spans
 * the whole view, and leaves the rest transparent. onMeasure stores the view size in bounds and
 * roundRect. onDraw then paints the lower half of bounds and erases the rounded shape from it with
 * clearPaint, so only the corner slivers below the 25dp arcs remain. Nothing is drawn until
 * onMeasure has run with non-zero sizes.
 */
package com.obmeren.qr.whiz.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

import com.blankj.utilcode.util.SizeUtils

class CameraBottomWidget : View {
    private val fillPaint = Paint()
    private val clearPaint = Paint()
    private val cornerRadiusX = SizeUtils.dp2px(25f).toFloat()
    private val cornerRadiusY = SizeUtils.dp2px(25f).toFloat()

    private val bounds = RectF()
    private val roundRect = RectF()

    constructor(context: Context?) : super(context) {
        fillPaint.style = Paint.Style.FILL
        fillPaint.color = Color.parseColor("#000000")

        // DST_OUT keeps destination pixels only where this paint's source is transparent, so with
        // the paint's default opaque color everything under the rounded rectangle is cleared.
        clearPaint.setXfermode(PorterDuffXfermode(PorterDuff.Mode.DST_OUT))
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        fillPaint.style = Paint.Style.FILL
        fillPaint.color = Color.parseColor("#000000")

        clearPaint.setXfermode(PorterDuffXfermode(PorterDuff.Mode.DST_OUT))
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        fillPaint.style = Paint.Style.FILL
        fillPaint.color = Color.parseColor("#000000")

        clearPaint.setXfermode(PorterDuffXfermode(PorterDuff.Mode.DST_OUT))
    }

    protected override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // The offscreen layer confines the DST_OUT erase to this view's own fill; drawing straight
        // to the canvas would also clear whatever was rendered behind the view.
        val count = canvas.saveLayer(0f, 0f, width.toFloat(), height.toFloat(), null, Canvas.ALL_SAVE_FLAG)
        // 画覆盖层
        // 绘制下层矩形
        canvas.drawRect(bounds.left, (bounds.top + bounds.bottom) / 2, bounds.right, bounds.bottom, fillPaint)
        // 绘制上层的圆角（用于裁剪）
        canvas.drawRoundRect(roundRect, cornerRadiusX, cornerRadiusY, clearPaint)
        canvas.restoreToCount(count)
    }


    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val widthSize = MeasureSpec.getSize(widthMeasureSpec)
        val heightSize = MeasureSpec.getSize(heightMeasureSpec)

        // Sizes come from the measure specs rather than the final measured size, and a zero spec
        // leaves the previous rectangles unchanged.
        if (widthSize > 0 && heightSize > 0) {
            bounds.set(0f, 0f, widthSize.toFloat(), heightSize.toFloat())
            // 调整圆角矩形的边界
            roundRect.left = 0f
            roundRect.top = 0f
            roundRect.right = widthSize.toFloat()
            roundRect.bottom = heightSize.toFloat()
        }
    }
}
