/*
 * Stand-in for the chart library's data classes (MPAndroidChart, not served), in the package that
 * the tree's seldevio providers name: the line data that LineChatView builds holds its data sets;
 * the other chart kinds are named only by seldevio and hold nothing.
 */
package chartdata

import com.obmeren.qr.whiz.widget.historyprice.charting.interfaces.datasets.ILineDataSet

open class ChartData<T>(val dataSets: List<T>) {
    var isDrawValues = true
        private set

    fun setDrawValues(enabled: Boolean) { isDrawValues = enabled }
}

open class AxisChartData<T>(dataSets: List<T>) : ChartData<T>(dataSets)

class LineData(dataSets: List<ILineDataSet>) : AxisChartData<ILineDataSet>(dataSets)

class BarData

class BubbleData

class CandleData

class ScatterData

class CombinedData
