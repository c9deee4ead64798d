/*
 * Fills the bar from 0 to 100 at a steady rate over five seconds and then runs a callback, unless
 * the run is cancelled first. reset stops any run, leaves the bar full and is what allows a later
 * startAnim to animate again.
 */
package com.obmeren.qr.whiz.widget

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.text.format.DateUtils
import android.util.AttributeSet
import android.view.animation.LinearInterpolator
import android.widget.ProgressBar

class AnimProgressBar : ProgressBar {

    constructor(context: Context?) : super(context)

    constructor(context: Context?, attributeSet: AttributeSet?) : super(context, attributeSet)

    constructor(context: Context?, attributeSet: AttributeSet?, defStyleAttr: Int) : super(context, attributeSet, defStyleAttr)

    /**
     * Only reset sets this back to false; a run that ends on its own leaves it true, so any
     * further startAnim is ignored until reset is called.
     */
    private var runningAnim = false
    private var animator: ValueAnimator? = null

    fun reset() {
        runningAnim = false
        animator?.cancel()
        animator = null
        // Leaves the bar showing full rather than empty after a stop.
        progress = 100
    }

    fun startAnim(listener: () -> Unit) {
        if (runningAnim) {
            return
        }
        runningAnim = true
        animator = ValueAnimator.ofInt(0, 100).apply {
            addUpdateListener { animation ->
                progress = animation.animatedValue as Int
            }
            addListener(object : Animator.AnimatorListener {
                // cancel() calls onAnimationCancel and then onAnimationEnd, so this flag is what
                // keeps a cancelled run from invoking the completion callback.
                private var canceled = false

                override fun onAnimationStart(animation: Animator) {

                }

                override fun onAnimationEnd(animation: Animator) {
                    if (!canceled) {
                        listener.invoke()
                    }
                }

                override fun onAnimationCancel(animation: Animator) {
                    canceled = true

                }

                override fun onAnimationRepeat(animation: Animator) {

                }

            })
            // 5 × 1000 ms = 5000 ms; with the linear interpolator progress rises by about 20 per
            // second, so it reads 50 at 2.5 s.
            duration = 5 * DateUtils.SECOND_IN_MILLIS
            interpolator = LinearInterpolator()
            start()
        }
    }

}
