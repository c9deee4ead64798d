/*
 * Shows a scan image that sweeps down this FrameLayout in an endless loop. Each constructor runs
 * init, which adds the image sized from the screen width and places it one image-height above the
 * top. start runs the animation at once if the view already has a size, and otherwise waits for
 * the first layout pass. stop cancels and hides the image. bindLifecycle pauses and resumes the
 * animation with an owner's lifecycle. The startAnim flag and the animator field together stop a
 * second animator from being started.
 */
package com.obmeren.qr.whiz.widget

import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.alphamobile.qr.whiz.R
import com.blankj.utilcode.util.ScreenUtils

class ImageScanView : FrameLayout {

    private var scanImageView: ImageView? = null

    private var animator: ObjectAnimator? = null

    private var startAnim = false

    private var scanImageHeight = 0f

    constructor(context:Context):super(context){
        init(context)
    }

    constructor(context:Context, attributeSet: AttributeSet?):super(context,attributeSet) {
        init(context)
    }

    constructor(context:Context, attributeSet: AttributeSet?, defStyle:Int) : super(context,attributeSet,defStyle) {
        init(context)
    }

    fun init(cxt:Context){
        val imageView = ImageView(cxt)
        imageView.setImageResource(R.mipmap.scan_img_home_scan_code)
        addView(imageView)
        // Scan image keeps a fixed 384:786 proportion
        val height = ScreenUtils.getScreenWidth() * 384 / 786
        val layoutParams = imageView.layoutParams as LayoutParams
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        layoutParams.height = height
        imageView.layoutParams = layoutParams
        imageView.translationY = -(height.toFloat())
        scanImageHeight = height.toFloat()

        scanImageView = imageView
    }


    fun realStart() {
        var imageView = scanImageView
        if(imageView != null) {
            imageView.visibility = VISIBLE

            // The image runs from fully above the top edge down to the view's own height. That end
            // value is why the view must already be laid out.
            var animator = ObjectAnimator.ofFloat(imageView,"translationY",-(scanImageHeight),height.toFloat())
            animator.interpolator = LinearInterpolator()
            animator.repeatCount = ObjectAnimator.INFINITE
            // Each pass takes 2000 ms, then the image starts again from the top.
            animator.duration = 2000
            animator.start()

            this.animator = animator
        }
    }

    fun start() {
        // Repeated calls do nothing until stop clears the flag.
        if(startAnim) {
            return
        }

        startAnim = true
        animator?.cancel()
        animator = null

        if(width > 0 && height > 0) {
            realStart()
        } else {
            // Before layout, width and height are 0. The listener removes itself after its first
            // call and checks again, since stop may have run in the meantime.
            viewTreeObserver.addOnGlobalLayoutListener(object:ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    viewTreeObserver.removeOnGlobalLayoutListener(this)
                    if(startAnim && animator == null) {
                        realStart()
                    }
                }
            })
        }
    }

    fun stop() {
        startAnim = false
        animator?.cancel()
        animator = null
        // Hides the image and moves it back to its start offset, so the next start begins from the
        // top.
        scanImageView?.visibility = View.GONE
        scanImageView?.translationY = -scanImageHeight
    }

    private fun pause() {
        animator?.pause()
    }

    private fun resume() {
        animator?.resume()
    }

    /**
     * Each call adds one more observer to the lifecycle.
     */
    fun bindLifecycle(lifecycleOwner:LifecycleOwner) {
        lifecycleOwner.lifecycle.addObserver(object:DefaultLifecycleObserver {
            override fun onPause(owner: LifecycleOwner) {
                super.onPause(owner)
                pause()
            }

            override fun onResume(owner: LifecycleOwner) {
                super.onResume(owner)
                resume()
            }
        })
    }
}
