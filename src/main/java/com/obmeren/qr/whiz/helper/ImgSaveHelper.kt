/*
 * Renders a scroll view into an RGB_565 bitmap of the given size on a light grey background, then
 * stamps a rotated, translucent text watermark across it. The work runs on the IO dispatcher, and
 * any exception while drawing makes saveImg return null instead of a bitmap.
 */
package com.obmeren.qr.whiz.helper

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Typeface
import androidx.core.widget.NestedScrollView
import com.blankj.utilcode.util.SizeUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object ImgSaveHelper {

    suspend fun saveImg(width: Int, height: Int, scrollView: NestedScrollView): Bitmap? {
        return withContext(Dispatchers.IO) {

            runCatching {
                val createBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565)
                val canvas = Canvas(createBitmap)
                val limitPaint = Paint()
                limitPaint.color = Color.parseColor("#f7f7f7")
                canvas.drawRect(0F, 0F, createBitmap.width.toFloat(), createBitmap.height.toFloat(), limitPaint)
                scrollView.draw(canvas)

                val degrees = 24f
                // Rotating after the view is drawn tilts only the watermark, by 24 degrees around
                // the top-left corner.
                canvas.rotate(degrees)


                val mPaint = Paint()
                val textSize: Float = SizeUtils.dp2px(22F).toFloat()
                mPaint.textSize = textSize
                mPaint.color = Color.parseColor("#20009980")
                mPaint.style = Paint.Style.FILL
                mPaint.isAntiAlias = true
                mPaint.typeface = Typeface.DEFAULT_BOLD

                // Tile the rotated watermark text over the whole captured area
                val textBound = Rect()
                val text = "WHIZ"
                mPaint.getTextBounds(text, 0, text.length, textBound)
                val gap = SizeUtils.dp2px(60F)
                // Rows start above the top and run to twice the width and past the bottom, so the
                // tilted grid still covers the corners; with a width of 1080, y begins at -360.
                val beginY = -width / 3f
                val maxX = width * 2
                val maxY = height + SizeUtils.dp2px(100F)
                var lineIndex = 0
                var y = beginY
                while (y < maxY) {
                    // Each row starts 10dp further left than the one before, which staggers the
                    // pattern.
                    val offsetX = 0f - SizeUtils.dp2px(10F) * lineIndex
                    var x = offsetX
                    while (x < maxX) {
                        canvas.drawText(text, x, y, mPaint)
                        x += (textBound.width() + gap).toFloat()
                    }
                    lineIndex++
                    y += textBound.height() + gap
                }
                return@withContext createBitmap
            }
            // Reached only after an exception, because success returns from inside runCatching.
            return@withContext null
        }
    }

}
