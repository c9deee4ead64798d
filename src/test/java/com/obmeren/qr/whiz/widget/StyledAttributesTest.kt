/*
 * Builds CircularProgressView and YoloTextView from hand-made attribute sets under the app theme
 * and checks the Paint objects that result, reading the progress view's private paints by
 * reflection. Each color attribute has its own value and sizes are given in px, so every checked
 * number can be traced back to one attribute.
 */
package com.obmeren.qr.whiz.widget

import android.graphics.Paint
import android.graphics.Typeface
import androidx.appcompat.view.ContextThemeWrapper
import org.robolectric.RuntimeEnvironment
import com.alphamobile.qr.whiz.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StyledAttributesTest {
    private val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)

    /**
     * Reads a private Paint field of CircularProgressView by name; if the field is renamed,
     * getDeclaredField throws NoSuchFieldException and the test errors.
     */
    private fun paint(view: Any, name: String): Paint =
        CircularProgressView::class.java.getDeclaredField(name).apply { isAccessible = true }.get(view) as Paint

    /** Each of the five attributes lands where CircularProgressView reads it by index. */
    @Test
    fun circularProgressViewReadsItsAttributesByIndex() {
        val attrs = Robolectric.buildAttributeSet()
            .addAttribute(R.attr.cpvTextColor, "#FF010203")
            .addAttribute(R.attr.cpvTextSize, "21px")
            .addAttribute(R.attr.cpvTrackColor, "#FF040506")
            .addAttribute(R.attr.cpvValueColor, "#FF070809")
            .addAttribute(R.attr.cpvWidth, "7px")
            .build()
        val view = CircularProgressView(context, attrs)
        assertEquals(0xFF010203.toInt(), paint(view, "textPaint").color)
        // 21px is expected back as 21f, because px values are not scaled by density.
        assertEquals(21f, paint(view, "textPaint").textSize)
        assertEquals(0xFF040506.toInt(), paint(view, "trackPaint").color)
        assertEquals(0xFF070809.toInt(), paint(view, "progressPaint").color)
        // The single cpvWidth value of 7px sets the stroke of both the progress and the track
        // paint.
        assertEquals(7f, paint(view, "progressPaint").strokeWidth)
        assertEquals(7f, paint(view, "trackPaint").strokeWidth)
    }

    /** Style 1 is a bold typeface, style 2 a stroked outline; an explicit weight sets the stroke. */
    @Test
    fun yoloTextViewReadsStyleAndWeight() {
        val bold = YoloTextView(context, Robolectric.buildAttributeSet()
            .addAttribute(R.attr.yoloTextStyle, "1").build())
        assertEquals(Typeface.BOLD, bold.typeface.style)
        assertEquals(Paint.Style.FILL, bold.paint.style)

        val stroked = YoloTextView(context, Robolectric.buildAttributeSet()
            .addAttribute(R.attr.yoloTextStyle, "2").build())
        assertEquals(Paint.Style.FILL_AND_STROKE, stroked.paint.style)
        // With style 2 and no weight, the stroke is 0.8 dp: at a density of 2 that would be 1.6
        // px.
        assertEquals(context.resources.displayMetrics.density * 0.8f, stroked.paint.strokeWidth)

        val weighted = YoloTextView(context, Robolectric.buildAttributeSet()
            .addAttribute(R.attr.yoloTextStyle, "2").addAttribute(R.attr.yoloTextWeight, "3px").build())
        // An explicit 3px weight replaces the 0.8 dp default.
        assertEquals(3f, weighted.paint.strokeWidth)
    }
}
