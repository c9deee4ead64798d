/*
 * Stand-in for the chart library's IAxisValueFormatter (MPAndroidChart, not served): turns an axis
 * value into its label.
 */
package com.obmeren.qr.whiz.widget.historyprice.charting.formatter

import com.obmeren.qr.whiz.widget.historyprice.charting.components.AxisBase

fun interface IAxisValueFormatter {
    fun getFormattedValue(value: Float, axis: AxisBase?): String
}
