/*
 * Draws a semicircular gauge: a fixed upper half-arc as track, and a second arc over it whose
 * sweep follows an animated progress value. onMeasure fits a square arc rectangle centred in the
 * view and inset by half the ring width, so the stroke is not clipped. onDraw draws both arcs from
 * that rectangle, and setProgress animates the value and redraws on each frame.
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

class HalfCircularProgressView @JvmOverloads constructor(

    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0

) : View(context, attrs, defStyleAttr) {


    /**
     * Ring thickness: 10 dp converted to pixels, shared by both paints.
     */
    private var ringWidth = 10 * resources.displayMetrics.density

    private var progressColor = Color.parseColor("#87BD25")

    private var backgroundArcColor = Color.parseColor("#D4EBA3")

    private var currentProgress: Float = 0f


    /**
     * Round caps extend the progress arc past its sweep by half the stroke width at each end; the
     * track keeps butt caps.
     */
    private val progressPaint = Paint().apply {

        style = Paint.Style.STROKE

        strokeCap = Paint.Cap.ROUND

        isAntiAlias = true

        color = progressColor

        strokeWidth = ringWidth

    }


    private val backgroundPaint = Paint().apply {

        style = Paint.Style.STROKE

        isAntiAlias = true

        color = backgroundArcColor

        strokeWidth = ringWidth

    }


    private val arcBounds = RectF()


    override fun onDraw(canvas: Canvas) {

        super.onDraw(canvas)

        // Angles run clockwise from three o'clock, so starting at 180 and sweeping 180 covers the
        // top half. Progress 0 to 100 maps to 0 to 180 degrees through the factor 1.8: 50 gives 90
        // degrees, ending at the top.
        canvas.drawArc(arcBounds, 180f, 180f, false, backgroundPaint)

        canvas.drawArc(arcBounds, 180f, currentProgress * 1.8f, false, progressPaint)

    }


    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {

        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        val width = MeasureSpec.getSize(widthMeasureSpec)

        val height = MeasureSpec.getSize(heightMeasureSpec)

        if (width > 0 && height > 0) {

            // Example: a 300×200 view at density 2 gives ringWidth 20 and size 100 - 10 = 90, so
            // the bounds are (60, 10, 240, 190). If either size is 0, the bounds stay empty.
            val size = (min(width, height) / 2 - ringWidth / 2)

            arcBounds.set(
                width / 2 - size,
                height / 2 - size,
                width / 2 + size,
                height / 2 + size
            )

        }

    }


    fun setProgress(progress: Float) {

        // Every call animates from 0 to the new progress over one second, using a new animator.
        val animator = ValueAnimator.ofFloat(0f, progress)

        animator.duration = 1000

        animator.interpolator = AccelerateDecelerateInterpolator()

        animator.addUpdateListener { animation ->

            currentProgress = animation.animatedValue as Float

            invalidate()

        }

        animator.start()

    }


}
