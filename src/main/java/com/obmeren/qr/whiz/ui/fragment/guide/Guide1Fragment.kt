/*
 * Runs the first onboarding step. Each time the fragment resumes it plays a Lottie animation, and
 * it configures and starts a light-sweep view once the view is created. When the animation ends,
 * or when the next button is tapped, advanceGuide asks the hosting GuideActivity to show page 1.
 * Both paths do nothing if the host is not a GuideActivity.
 */
package com.obmeren.qr.whiz.ui.fragment.guide

import android.animation.Animator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.SizeUtils
import com.obmeren.qr.whiz.base.BaseFragment
import com.obmeren.qr.whiz.ui.activity.GuideActivity
import dallatix.GuideOneBinding as FragmentGuide1Binding
import kotlinx.coroutines.launch

class Guide1Fragment : BaseFragment<FragmentGuide1Binding>() {
    /**
     * The listener is kept in a field so that startAnimation can remove and re-add this same
     * instance.
     */
    private val animationListener = object : Animator.AnimatorListener {
        override fun onAnimationStart(animation: Animator) {
        }

        override fun onAnimationEnd(animation: Animator) {
            // runCatching absorbs the exception requireActivity throws when the animation ends
            // after the fragment has been detached.
            runCatching {
                val activity = requireActivity()
                if (activity is GuideActivity) {
                    lifecycleScope.launch {
                        advanceGuide()
                    }
                }
            }
        }

        override fun onAnimationCancel(animation: Animator) {
        }

        override fun onAnimationRepeat(animation: Animator) {
        }
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentGuide1Binding {
        return FragmentGuide1Binding.inflate(layoutInflater)
    }

    override fun initView(savedInstanceState: Bundle?) {
        binding.nextButton.setOnClickListener {
            advanceGuide()
        }
        with(binding.guideDemoLightView) {
                observeLifecycle(this@Guide1Fragment)
                radius = SizeUtils.dp2px(30f)
                mDuration = 1400
                mFlashWidth = SizeUtils.dp2px(40f)
                interpolator = AccelerateDecelerateInterpolator()
                // Starting is posted, so it runs after the work already queued for this view, such
                // as the layout pass.
                post {
                    startLighting()
                }
            }
    }

    private fun startAnimation() {
        runCatching {
            binding.lottieView.playAnimation()
            // Removing before adding means repeated onResume calls leave only one copy of this
            // listener registered.
            binding.lottieView.removeAnimatorListener(animationListener)
            binding.lottieView.addAnimatorListener(animationListener)
        }
    }

    override fun onResume() {
        super.onResume()
        startAnimation()
    }

    private fun advanceGuide() {
        // activity is null once the fragment is detached, which fails the type check, so the call
        // is skipped.
        val activity = activity
        if (activity is GuideActivity) {
            activity.setPage(1)
        }
    }
}
