/*
 * Full-screen guide for object detection that loops a bundled video. "Got it" dismisses and then
 * runs a caller-supplied listener. "Demo" opens ObjectDetectActivity with a remote demo image and
 * dismisses. Unlike the counting guide, it does not preload that image. A flash animation on the
 * demo button starts after its view is posted.
 */
package com.obmeren.qr.whiz.ui.dialog.guide

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.fragment.app.DialogFragment
import com.alphamobile.qr.whiz.R
import com.blankj.utilcode.util.SizeUtils
import com.obmeren.qr.whiz.ui.activity.ObjectDetectActivity
import dallatix.DialogObjectDetectGuideBinding
import soltevan.setTouchFeedback as ripple

class ObjectDetectGuideDialog : DialogFragment() {

    lateinit var binding: DialogObjectDetectGuideBinding

    /**
     * Defaults to a no-op, so "got it" works without a listener.
     */
    private var callback: () -> Unit = {}

    /**
     * Dismisses before running the listener.
     */
    fun onGotItClick(view: View) {
        dismissAllowingStateLoss()
        callback.invoke()
    }

    /**
     * The activity starts only while one is attached, and the dialog is dismissed regardless.
     */
    fun onDemoClick(view: View) {
        activity?.let {
            ObjectDetectActivity.start(it, "https://cdn.example/scanner/demo/20241106-115459.png", "guide")
        }
        dismissAllowingStateLoss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.SimpleDialogTransparent)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DialogObjectDetectGuideBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // The window is full screen with a transparent background and a scale animation.
        dialog?.window?.apply {
            attributes = attributes.apply {
                gravity = Gravity.CENTER
                width = WindowManager.LayoutParams.MATCH_PARENT
                height = WindowManager.LayoutParams.MATCH_PARENT
            }
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setGravity(Gravity.CENTER)
            setWindowAnimations(R.style.scale_animate_dialog)
        }
        // Taps outside are ignored, so the user must use a button.
        dialog?.setCanceledOnTouchOutside(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.guideVideoView.playVideo("assets://video/scan_item_guide.mp4", true)
        binding.gotItButton.ripple()
        binding.gotItButton.setOnClickListener { onGotItClick(it) }
        binding.demoButton.ripple()
        binding.demoButton.setOnClickListener { onDemoClick(it) }
        // The radius is 30 dp, the duration 1400 and the flash width 40 dp. post defers starting
        // until after the current layout pass.
        binding.guideDemoLightView.apply {
            observeLifecycle(this@ObjectDetectGuideDialog)
            setRadius(SizeUtils.dp2px(30f))
            setMDuration(1400)
            setMFlashWidth(SizeUtils.dp2px(40f))
            setInterpolator(AccelerateDecelerateInterpolator())
            post {
                startLightAnimation()
            }
        }
    }

    /**
     * Depends on binding, so it must run while the view exists.
     */
    private fun startLightAnimation() {
        val lightingAnimationView = binding.guideDemoLightView
        lightingAnimationView.startLighting()
    }

    /**
     * Replaces any earlier listener, so set it before the user can tap.
     */
    fun setOnGotItListener(listener: () -> Unit) {
        this.callback = listener
    }
}
