/*
 * Stand-in for the chart library's Entry (MPAndroidChart, relocated under widget/historyprice/charting
 * and not served): one point of a data set.
 */
package com.obmeren.qr.whiz.widget.historyprice.charting.data

/**
 * Only x and y. The library's Entry also holds data and an icon.
 */
open class Entry(var x: Float, var y: Float)
