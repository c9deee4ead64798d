/*
 * Stand-in for the chart library's ILineDataSet (MPAndroidChart, not served): the type line data
 * holds its sets under.
 */
package com.obmeren.qr.whiz.widget.historyprice.charting.interfaces.datasets

interface ILineDataSet
