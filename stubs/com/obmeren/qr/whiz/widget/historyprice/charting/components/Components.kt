/*
 * Stand-in for the chart library's components (MPAndroidChart, not served): the description,
 * legend and axes with the settings LineChatView makes, and the marker view that CharMarkView
 * extends. The chart (charts/LineChart) reads them when it draws.
 */
package com.obmeren.qr.whiz.widget.historyprice.charting.components

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.view.LayoutInflater
import android.widget.RelativeLayout
import com.obmeren.qr.whiz.widget.historyprice.charting.data.Entry
import com.obmeren.qr.whiz.widget.historyprice.charting.formatter.IAxisValueFormatter

open class ComponentBase {
    var isEnabled = true
    var textColor = Color.BLACK
    var textSize = 10f
    var xOffset = 5f
    var yOffset = 5f
}

class Description : ComponentBase()

class Legend : ComponentBase()

open class AxisBase : ComponentBase() {
    var gridColor = Color.GRAY
    var axisLineColor = Color.GRAY
    var valueFormatter = IAxisValueFormatter { value, _ -> value.toString() }
    var axisMinimum = Float.NaN
    var axisMaximum = Float.NaN
    internal var drawGridLines = true
    internal var labelCount = 6

    fun setDrawGridLines(enabled: Boolean) { drawGridLines = enabled }
    fun setLabelCount(count: Int, force: Boolean) { labelCount = count }
}

class XAxis : AxisBase() {
    enum class XAxisPosition { TOP, BOTTOM, BOTH_SIDED, TOP_INSIDE, BOTTOM_INSIDE }

    var position = XAxisPosition.TOP
}

class YAxis : AxisBase() {
    enum class AxisDependency { LEFT, RIGHT }
}

/** A view inflated from a layout that the chart draws above the touched entry. */
open class MarkerView(context: Context, layoutResource: Int) : RelativeLayout(context) {
    init {
        LayoutInflater.from(context).inflate(layoutResource, this)
    }

    /** Called with the touched entry before the marker is drawn; lays the view out for its text. */
    open fun refreshContent(e: Entry) {
        val unspecified = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
        measure(unspecified, unspecified)
        layout(0, 0, measuredWidth, measuredHeight)
    }

    /** Draws the marker centred above (posX, posY). */
    fun draw(canvas: Canvas, posX: Float, posY: Float) {
        val save = canvas.save()
        // The marker is always centred above the point and never kept in bounds. The library's
        // MarkerView places it by getOffset, which is zero by default.
        canvas.translate(posX - width / 2f, posY - height)
        draw(canvas)
        canvas.restoreToCount(save)
    }
}
