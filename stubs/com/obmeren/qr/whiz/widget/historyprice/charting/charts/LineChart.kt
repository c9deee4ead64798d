/*
 * Stand-in for the chart library's LineChart (MPAndroidChart, relocated under
 * widget/historyprice/charting and not served): a plain view that draws the line data it is given
 * (straight segments through the entries, the set's fill drawable under them, grid lines, the x
 * labels of the axis formatter) and, on touch, the marker at the nearest entry. No zoom, drag or
 * animation: animateXY just redraws.
 */
package com.obmeren.qr.whiz.widget.historyprice.charting.charts

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import chartdata.ChartData
import com.obmeren.qr.whiz.widget.historyprice.charting.components.Description
import com.obmeren.qr.whiz.widget.historyprice.charting.components.Legend
import com.obmeren.qr.whiz.widget.historyprice.charting.components.MarkerView
import com.obmeren.qr.whiz.widget.historyprice.charting.components.XAxis
import com.obmeren.qr.whiz.widget.historyprice.charting.components.YAxis
import com.obmeren.qr.whiz.widget.historyprice.charting.data.Entry
import com.obmeren.qr.whiz.widget.historyprice.charting.data.LineDataSet

/**
 * Draws each line data set as straight segments through its entries, with grid lines, x labels
 * along the bottom and a marker at the touched entry. Unlike MPAndroidChart, it ignores each set's
 * mode, so bezier and stepped lines are drawn straight. It also ignores the x axis position and
 * draws no legend or description.
 */
open class LineChart : View {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    val description = Description()
    val legend = Legend()
    val xAxis = XAxis()
    val axisLeft = YAxis()
    val axisRight = YAxis().apply { isEnabled = false }

    private var chartData: ChartData<*>? = null
    private var marker: MarkerView? = null
    private var highlighted: Entry? = null
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val density = resources.displayMetrics.density

    fun setData(data: ChartData<*>?) {
        chartData = data
        highlighted = null
        invalidate()
    }

    fun setMarker(marker: MarkerView?) { this.marker = marker }
    /**
     * These three setters do nothing in this stub. In MPAndroidChart they turn the grid
     * background, pinch zoom and drag on or off.
     */
    fun setDrawGridBackground(enabled: Boolean) {}
    fun setScaleEnabled(enabled: Boolean) {}
    fun setDragEnabled(enabled: Boolean) {}
    /**
     * Only redraws at once, unlike MPAndroidChart, which animates both axes over the given
     * durations.
     */
    fun animateXY(durationX: Int, durationY: Int) = invalidate()

    private fun lines(): List<LineDataSet> = chartData?.dataSets?.filterIsInstance<LineDataSet>().orEmpty()

    private fun entries() = lines().flatMap { it.entries }

    private inner class Frame(val left: Float, val top: Float, val right: Float, val bottom: Float) {
        val all = entries()
        val minX = all.minOfOrNull { it.x } ?: 0f
        val maxX = all.maxOfOrNull { it.x } ?: 1f
        val minY = axisLeft.axisMinimum.takeUnless { it.isNaN() } ?: (all.minOfOrNull { it.y } ?: 0f)
        val maxY = axisLeft.axisMaximum.takeUnless { it.isNaN() } ?: (all.maxOfOrNull { it.y } ?: 1f)
        fun px(x: Float) = left + (x - minX) / (maxX - minX).coerceAtLeast(1e-6f) * (right - left)
        fun py(y: Float) = bottom - (y - minY) / (maxY - minY).coerceAtLeast(1e-6f) * (bottom - top)
    }

    private fun frame(): Frame {
        val labelSpace = if (xAxis.isEnabled) xAxis.textSize * density * 2 else 0f
        val pad = 8 * density
        return Frame(paddingLeft + pad, paddingTop + pad, width - paddingRight - pad, height - paddingBottom - pad - labelSpace)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (lines().isEmpty() || width == 0 || height == 0) return
        val f = frame()
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = density
        if (axisLeft.isEnabled && axisLeft.drawGridLines) {
            paint.color = axisLeft.gridColor
            for (i in 0..4) {
                val y = f.top + (f.bottom - f.top) * i / 4
                canvas.drawLine(f.left, y, f.right, y, paint)
            }
        }
        if (xAxis.isEnabled) {
            paint.style = Paint.Style.FILL
            paint.color = xAxis.textColor
            paint.textSize = xAxis.textSize * density
            paint.textAlign = Paint.Align.CENTER
            val count = xAxis.labelCount.coerceAtLeast(2)
            for (i in 0 until count) {
                val x = f.minX + (f.maxX - f.minX) * i / (count - 1)
                canvas.drawText(xAxis.valueFormatter.getFormattedValue(x, xAxis), f.px(x), height - paddingBottom - paint.textSize / 2, paint)
            }
        }
        for (set in lines()) {
            val points = set.entries.sortedBy { it.x }
            if (points.isEmpty()) continue
            val path = Path()
            points.forEachIndexed { i, e -> if (i == 0) path.moveTo(f.px(e.x), f.py(e.y)) else path.lineTo(f.px(e.x), f.py(e.y)) }
            val fill = set.fillDrawable
            if (set.drawFilled && fill != null) {
                val area = Path(path)
                area.lineTo(f.px(points.last().x), f.bottom)
                area.lineTo(f.px(points.first().x), f.bottom)
                area.close()
                val save = canvas.save()
                canvas.clipPath(area)
                fill.setBounds(f.left.toInt(), f.top.toInt(), f.right.toInt(), f.bottom.toInt())
                fill.draw(canvas)
                canvas.restoreToCount(save)
            }
            paint.style = Paint.Style.STROKE
            paint.color = set.color
            paint.strokeWidth = set.lineWidth * density
            canvas.drawPath(path, paint)
            if (set.drawCircles) {
                paint.style = Paint.Style.FILL
                points.forEach { canvas.drawCircle(f.px(it.x), f.py(it.y), set.lineWidth * density * 1.5f, paint) }
            }
        }
        val e = highlighted ?: return
        marker?.draw(canvas, f.px(e.x), f.py(e.y))
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (lines().none { it.isHighlightEnabled } || marker == null) return super.onTouchEvent(event)
        if (event.action == MotionEvent.ACTION_DOWN || event.action == MotionEvent.ACTION_MOVE) {
            val f = frame()
            val nearest = entries().minByOrNull { kotlin.math.abs(f.px(it.x) - event.x) } ?: return true
            marker?.refreshContent(nearest)
            highlighted = nearest
            invalidate()
        }
        return true
    }
}
