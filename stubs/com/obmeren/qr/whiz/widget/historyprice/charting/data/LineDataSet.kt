/*
 * Stand-in for the chart library's LineDataSet (MPAndroidChart, not served): the entries of one
 * line and how it is drawn (colour, width, fill), with the settings LineChatView makes.
 */
package com.obmeren.qr.whiz.widget.historyprice.charting.data

import android.graphics.Color
import android.graphics.drawable.Drawable
import com.obmeren.qr.whiz.widget.historyprice.charting.interfaces.datasets.ILineDataSet

class LineDataSet(val entries: List<Entry>, val label: String) : ILineDataSet {

    enum class Mode { LINEAR, STEPPED, CUBIC_BEZIER, HORIZONTAL_BEZIER }

    var color = Color.BLACK
    var lineWidth = 1f
    var fillDrawable: Drawable? = null
    var highLightColor = Color.BLACK
    var isHighlightEnabled = true
    /**
     * The chart here draws every mode as straight lines.
     */
    var mode = Mode.LINEAR
    internal var drawFilled = false
    internal var drawCircles = true

    fun setDrawFilled(filled: Boolean) { drawFilled = filled }
    fun setDrawCircles(enabled: Boolean) { drawCircles = enabled }
}
