/*
 * Draws a progress ring with a centered percentage label, where progress is a percentage and 100
 * fills the full circle. Colors, stroke width and text size come from styled attributes, fall back
 * to the field initializers, and are copied into the three paints in init. onMeasure fits
 * arcBounds into the view, onDraw renders the track, the arc and the text from it, and setProgress
 * animates the progress field.
 */
package com.obmeren.qr.whiz.widget

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator

import kotlin.math.min

import com.alphamobile.qr.whiz.R

class CircularProgressView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val progressPaint: Paint = Paint()
    private val trackPaint: Paint = Paint()
    private val textPaint: Paint = Paint()

    private var progress: Float = 0f
    private var trackColor: Int = Color.parseColor("#FFEBF6D6")
    private var progressColor: Int = Color.parseColor("#FF87BD25")
    /**
     * The defaults are a 12dp stroke and 40sp text, converted to pixels with the display density
     * and the font scale.
     */
    private var strokeWidth: Float = 12 * resources.displayMetrics.density
    private var textSize: Float = 40 * resources.displayMetrics.scaledDensity
    private var textColor: Int = Color.BLACK

    private val arcBounds: RectF = RectF()

    init {
        progressPaint.apply {
            style = Paint.Style.STROKE
            strokeCap = Paint.Cap.ROUND
            isAntiAlias = true
        }

        trackPaint.apply {
            style = Paint.Style.STROKE
            isAntiAlias = true
        }
        // 初始化文本画笔
        textPaint.apply {
            textAlign = Paint.Align.CENTER
            isAntiAlias = true
        }
        // Indexes 0..4 follow the attribute order in R.styleable.CircularProgressView; reordering
        // that array breaks these lookups.
        val a = context.theme.obtainStyledAttributes(attrs, R.styleable.CircularProgressView, 0, 0)
        try {
            trackColor = a.getColor(2, trackColor)
            progressColor = a.getColor(3, progressColor)
            strokeWidth = a.getDimension(4, strokeWidth)
            textSize = a.getDimension(1, textSize)
            textColor = a.getColor(0, textColor)
        } finally {
            a.recycle()
        }

        progressPaint.color = progressColor
        progressPaint.strokeWidth = strokeWidth
        trackPaint.color = trackColor
        trackPaint.strokeWidth = strokeWidth
        textPaint.color = textColor
        textPaint.textSize = textSize
    }

    /**
     * Starting at -90° puts the arc's origin at the top, and the sweep is progress × 3.6, so 25
     * sweeps 90° clockwise. The label uses the default locale, so 42.5 gives "42.5%" or may use a
     * comma separator.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Draw the track arc
        canvas.drawArc(arcBounds, 0f, 360f, false, trackPaint)

        // Draw the progress arc
        canvas.drawArc(arcBounds, -90f, progress * 3.6f, false, progressPaint)
        // 绘制百分比文本
        val text = String.format("%.1f%%", progress)
        val xPos = width / 2f
        // Shifting the baseline by half of descent + ascent centers the glyphs vertically; with
        // ascent −37 and descent 10 the baseline sits 13.5px below center.
        val yPos = height / 2f - (textPaint.descent() + textPaint.ascent()) / 2
        canvas.drawText(text, xPos, yPos, textPaint)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        val widthSize = MeasureSpec.getSize(widthMeasureSpec)
        val heightSize = MeasureSpec.getSize(heightMeasureSpec)

        if (widthSize > 0 && heightSize > 0) {
            val diameter = min(widthSize, heightSize)
            // Half the stroke is subtracted because a stroke straddles its path. For 300×200 with
            // a 36px stroke, diameter 200 and radius 100 − 18 = 82 give bounds (68, 18)–(232,
            // 182).
            val radius = diameter / 2 - strokeWidth / 2
            arcBounds.set(
                (widthSize / 2) - radius,
                (heightSize / 2) - radius,
                (widthSize / 2) + radius,
                (heightSize / 2) + radius
            )
        }
    }

    /**
     * Each call animates from 0 up to targetProgress over one second with ease-in/ease-out,
     * whatever value is currently shown; every frame writes progress and invalidates so onDraw
     * picks it up.
     */
    fun setProgress(targetProgress: Float) {
        val animator = ValueAnimator.ofFloat(0f, targetProgress)
        animator.duration = 1000
        animator.interpolator = AccelerateDecelerateInterpolator()
        animator.addUpdateListener { animation ->
            progress = animation.animatedValue as Float
            invalidate()
        }
        animator.start()
    }
}
