/*
 * Runs a looping light sweep across a guide button, tied to a lifecycle. startAnim registers an
 * observer: each resume computes a sweep width from the screen width and restarts a horizontal
 * translation, and each pause cancels it and hides the view. The view starts hidden and is visible
 * only while the sweep runs.
 */
package com.obmeren.qr.whiz.widget

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.alphamobile.qr.whiz.R
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils

class GuideScanLightView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * The running sweep, kept so a pause or restart can cancel it; null while stopped.
     */
    private var animator: ObjectAnimator? = null

    init {
        intiView(context)
    }

    private fun intiView(context: Context) {
        visibility = GONE
        setBackgroundResource(R.drawable.guide_scan_button)
    }

    private fun pauseAnim() {
        animator?.cancel()
        animator = null
        visibility = GONE
    }


    /**
     * Cancels any previous animator first, so repeated resumes never leave two sweeps running. The
     * view slides linearly from -width to 0 px in 1200 ms and repeats without end.
     */
    private fun realStartAnim(width:Int,widthMarginStart:Int) {
        animator?.cancel()
        animator = null
        visibility = VISIBLE
        val objectAnimator =
            ObjectAnimator.ofFloat(
                this,
                "translationX",
                (-width).toFloat(),
                0f
            )
        objectAnimator.interpolator = LinearInterpolator()
        objectAnimator.repeatCount = ValueAnimator.INFINITE
        objectAnimator.duration = 1200
        objectAnimator.start()
        animator = objectAnimator

    }

    fun startAnim(lifecycleOwner: LifecycleOwner) {

        lifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onResume(owner: LifecycleOwner) {
                super.onResume(owner)
                // Computed on every resume, so a changed screen width takes effect at the next
                // resume. Example: a 1080 px screen at density 3 gives width 1080 - 180 = 900, so
                // translationX runs from -900 to 0.
                val pagerWidth  = ScreenUtils.getScreenWidth()
                val width = pagerWidth - SizeUtils.dp2px(60f)
                val widthMarginStart = SizeUtils.dp2px(60f)
                realStartAnim(width,widthMarginStart)
            }

            override fun onPause(owner: LifecycleOwner) {
                super.onPause(owner)
                pauseAnim()
            }
        })

    }

}
