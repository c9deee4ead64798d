/*
 * Renders a 30-day price history as a smoothed, filled line chart with scaling and dragging off.
 * setHistoryPrices turns a HistoryPrice list into one Entry per day slot in chartEntries and an
 * MM-dd label per slot in dateLabels, but it only draws placeholderEntries, with both axes hidden.
 * showRealData has to follow it to turn the axes on and plot chartEntries. The x-axis formatter
 * and the marker from setMarkView both read dateLabels.
 */
package com.obmeren.qr.whiz.widget.historyprice

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet

import com.alphamobile.qr.whiz.R
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.TimeUtils
import com.obmeren.qr.whiz.data.response.HistoryPrice
import com.obmeren.qr.whiz.widget.historyprice.charting.charts.LineChart
import com.obmeren.qr.whiz.widget.historyprice.charting.components.XAxis
import com.obmeren.qr.whiz.widget.historyprice.charting.data.Entry
import com.obmeren.qr.whiz.widget.historyprice.charting.data.LineDataSet
import com.obmeren.qr.whiz.widget.historyprice.charting.formatter.IAxisValueFormatter
import com.obmeren.qr.whiz.widget.historyprice.charting.interfaces.datasets.ILineDataSet

import java.util.Calendar

import chartdata.ChartData
import chartdata.LineData

class LineChatView : LineChart {

    companion object

    private val dateLabels: MutableMap<Int, String> = mutableMapOf() // Store date labels
    private var priceByTime: MutableMap<Long, Float> = mutableMapOf() // Map of timestamp to price value
    /**
     * Fixed shape that setHistoryPrices plots so the view shows something before showRealData
     * swaps in chartEntries.
     */
    private val placeholderEntries: ArrayList<Entry> = arrayListOf(
        Entry(1f, 8f),
        Entry(2f, 6f),
        Entry(3f, 8f),
        Entry(4f, 4f),
        Entry(5f, 8f),
        Entry(6f, 2f),
        Entry(7f, 13f),
        Entry(8f, 8f),
        Entry(8f, 8f),
        Entry(9f, 8f),
    )

    /**
     * Holds x values 0 to 29, where slot 29 is the anchor day; setHistoryPrices appends to it and
     * showRealData plots it.
     */
    private val chartEntries = ArrayList<Entry>()

    var maxValue = 0f

    /**
     * Starts at Float.MAX_VALUE, and maxValue starts at 0, so the first price inside the window
     * replaces both.
     */
    var minValue = Float.MAX_VALUE

    constructor(context: Context) : super(context) {
        initChart()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initChart()
    }

    /**
     * The float axis value is truncated to a slot key, so 3.7 reads dateLabels[3]; a slot with no
     * label gives an empty string.
     */
    private fun formatLabel(value: Float): String {
        return if (dateLabels[value.toInt()]!=null)dateLabels[value.toInt()]!!   else  ""
    }

    private fun applyEntries(list: List<Entry>) {
        animateXY(1500, 1500)

        val set1 = LineDataSet(list, "Price")
        set1.isHighlightEnabled = true
        set1.color = Color.parseColor("#000000")
        set1.lineWidth = 2.5f
        set1.fillDrawable = ContextCompat.getDrawable(
            context,
            R.drawable.bg_history_price_fade
        )
        set1.setDrawCircles(false)
        set1.mode = LineDataSet.Mode.CUBIC_BEZIER
        // Color 0 is fully transparent, so highlighting stays enabled but draws no visible line.
        set1.highLightColor = 0
        set1.setDrawFilled(true)
        val dataset: ChartData<ILineDataSet> = LineData(arrayListOf<ILineDataSet>(set1))
        dataset.setDrawValues(false)
        this.setData(dataset)
    }

    private fun initChart() {
        description.isEnabled = false
        setBackgroundColor(Color.WHITE)
        setDrawGridBackground(false)
        setScaleEnabled(false)
        setDragEnabled(false)
        legend.isEnabled = false
        xAxis.apply {
            setDrawGridLines(false)
            // Both axes start disabled; showRealData turns them on once the real entries are
            // plotted.
            isEnabled = false
            position = XAxis.XAxisPosition.BOTTOM
            axisLineColor = Color.parseColor("#EDEDED")
            textColor = Color.parseColor("#B3B3B3")
            setLabelCount(8, true)
            valueFormatter = IAxisValueFormatter { value: Float, _ -> value.let(::formatLabel) }
        }
        axisRight.isEnabled = false
        axisLeft.apply {
            isEnabled = false
            setDrawGridLines(true)
            gridColor = Color.parseColor("#EDEDED")
            axisMinimum = 0f
            textColor = Color.parseColor("#B3B3B3")
            textSize = 10f
            xOffset = -10f
            axisLineColor = 0
        }

    }

    /**
     * Plots whatever chartEntries holds, so calling it before a successful setHistoryPrices draws
     * an empty dataset.
     */
    fun showRealData() {
        axisLeft.isEnabled = true
        this.xAxis.isEnabled = true
        applyEntries(chartEntries)
    }

    fun setMarkView(priceSymbol: String) {
        setMarker(
            CharMarkView(
                context,
                R.layout.layout_char_mark,
                priceSymbol,
                dateLabels
            )
        )
    }

    /**
     * Returns false for an empty list or when anything inside throws, such as a date that fails to
     * parse; it returns true once the placeholder is drawn.
     */
    fun setHistoryPrices(priceList: List<HistoryPrice>): Boolean {
        return try {
            if (priceList.isEmpty()) {
                return false
            }
            val dateFormat = TimeUtils.getSafeDateFormat("yyyy-MM-dd")
            // The window is anchored on the first element's date, not on the current time.
            val today = TimeUtils.string2Date(priceList[0].date, dateFormat).time
            // Going back 29 days gives a 30-day window that includes the anchor day.
            val thirtyDaysAgo = Calendar.getInstance().apply { timeInMillis = today; add(Calendar.DAY_OF_MONTH, -29) }.timeInMillis

            priceList.forEachIndexed { index, point ->
                if (TimeUtils.string2Date(priceList[index].date, dateFormat).time >= thirtyDaysAgo) {
                    if(maxValue < point.price.toFloat()) maxValue = point.price.toFloat()
                    if(minValue > point.price.toFloat()) minValue = point.price.toFloat()
                    priceByTime[TimeUtils.string2Date(point.date, dateFormat).time] = point.price.toFloat()
                }
            }

            for (i in 0 until 30) {
                // Slots are one calendar day apart and matched by exact timestamp, so a price only
                // lands in a slot if its parsed time equals that slot's time; for example day 3 is
                // three calendar days after thirtyDaysAgo.
                val timestamp = Calendar.getInstance().apply { timeInMillis = thirtyDaysAgo; add(Calendar.DAY_OF_MONTH, i) }.timeInMillis

                // Cut off date labels to only show month and day
                if (priceByTime.containsKey(timestamp)) {
                    val label = TimeUtils.millis2String(timestamp, "MM-dd")
                    dateLabels[i] = label
                    val value = priceByTime[timestamp] ?: 0f
                    chartEntries.add(Entry( i.toFloat(), value ))
                } else {
                    val label = TimeUtils.millis2String(timestamp, "MM-dd")
                    dateLabels[i] = label
                    // A day with no price is plotted at maxValue, so a gap shows as a plateau at
                    // the highest price rather than as a break.
                    chartEntries.add(Entry( i.toFloat(), maxValue ))
                }
            }

            this.axisLeft.axisMinimum = 0f
            // Doubling the top keeps the line in the lower half; for example, a highest price of
            // 50 gives an axis from 0 to 100.
            this.axisLeft.axisMaximum = maxValue * 2
            // Plot placeholder data; the real entries are drawn by showRealData()
            this.applyEntries(placeholderEntries)
            true
        } catch (e: Throwable) {
            false
        }
    }
}
