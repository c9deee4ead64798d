package com.obmeren.qr.whiz.widget.historyprice

import android.content.Context
import androidx.appcompat.widget.AppCompatTextView
import com.alphamobile.qr.whiz.R
import com.obmeren.qr.whiz.widget.historyprice.charting.components.MarkerView
import com.obmeren.qr.whiz.widget.historyprice.charting.data.Entry

/**
 * The price chart's marker: the touched day's date label (from LineChatView's labels, by x slot)
 * and its price after the currency symbol.
 */
class CharMarkView(
    context: Context,
    layoutResource: Int,
    private val symbol: String,
    private val labels: Map<Int, String>
) : MarkerView(context, layoutResource) {

    private val content: AppCompatTextView = findViewById(R.id.tv_content)

    override fun refreshContent(e: Entry) {
        // x is truncated to pick the label, and a slot with no label leaves the first line empty.
        // E.g. x 3.0, y 2.5 and symbol "$" give labels[3], a line break, then "$2.5".
        content.text = "${labels[e.x.toInt()] ?: ""}\n$symbol${e.y}"
        super.refreshContent(e)
    }
}
