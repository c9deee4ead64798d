/*
 * Shows a scan tutorial dialog with a looping video, a light-sweep animation on a demo view, a
 * button that runs a sample barcode through the same analysis path as a live scan, and a close
 * button. Android calls onCreate to set the style, then onCreateView to inflate the binding, then
 * onViewCreated to wire the buttons and start the animation, and later onStart to size the window.
 * A sample tap renders a bitmap off the main thread and analyzes it. On success it opens the
 * result screen and dismisses the dialog, and the stored callback runs only from the close button.
 */
package com.obmeren.qr.whiz.ui.dialog.guide

import android.content.Intent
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
import androidx.lifecycle.lifecycleScope
import com.alphamobile.qr.whiz.R
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.google.zxing.BarcodeFormat
import com.obmeren.qr.whiz.QRWhizApplication
import com.obmeren.qr.whiz.camera_analyze.ImageAnalyzer
import com.obmeren.qr.whiz.helper.ScanBarcodeManager
import com.obmeren.qr.whiz.ui.activity.ScanCodeResultActivity
import miteto.BarcodeFormatDetector
import quataza.BarcodeBitmaps
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import outcome.ToastHelper
import dallatix.DialogScanGuideBinding

class ScanGuideDialog : DialogFragment() {

    companion object {
        fun newInstance(): ScanGuideDialog {
            return ScanGuideDialog()
        }
    }

    /**
     * Assigned in onCreateView, so reading it before then throws.
     */
    lateinit var binding: DialogScanGuideBinding

    /**
     * The default does nothing, so onCloseClick can invoke it even when setCallback was never
     * called.
     */
    private var callback: () -> Unit = {
    }

    fun setCallback(callback: () -> Unit) {
        this.callback = callback
    }

    /**
     * Allowing state loss lets the close button work even after the host has saved its state.
     */
    private fun onCloseClick(view: View) {
        dismissAllowingStateLoss()
        callback.invoke()
    }

    /**
     * These four formats are the only candidates the detector gets for the fixed content. If it
     * returns null, detectBarcode renders a QR code instead.
     */
    private fun onSampleClick(view: View) {
        val list = arrayListOf<BarcodeFormat>().apply {
            add(BarcodeFormat.UPC_E)
            add(BarcodeFormat.UPC_A)
            add(BarcodeFormat.EAN_8)
            add(BarcodeFormat.EAN_13)
        }
        val qrContent = "8002270014901"
        val format = BarcodeFormatDetector.detect(list, qrContent)
        detectBarcode(qrContent, format)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style must be set here, before the dialog is created, or it has no effect.
        setStyle(STYLE_NORMAL,R.style.SimpleDialogTransparent)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogScanGuideBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.let {
            val params = it.attributes.apply {
                gravity = Gravity.CENTER
                // The width is 86% of the screen width; for 1080 that gives
                // 928 after truncation.
                width = (ScreenUtils.getScreenWidth() * 0.86f).toInt()
                height = WindowManager.LayoutParams.WRAP_CONTENT
            }
            it.attributes = params
            it.setWindowAnimations(R.style.animate_dialog)

            // A transparent window background leaves only the inflated layout visible.
            it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            it.setGravity(Gravity.CENTER)
        }
        // Back presses and outside touches do not dismiss, so the dialog closes only through the
        // two buttons or a successful sample scan.
        dialog?.setCancelable(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.videoView.playVideo("assets://video/scan_code_guide.mp4", true)
        binding.scanDemoButton.setOnClickListener { view -> onSampleClick(view) }
        binding.gotItButton.setOnClickListener { view -> onCloseClick(view) }
        binding.guideDemoLightView.observeLifecycle(this)
        binding.guideDemoLightView.setRadius(SizeUtils.dp2px(30f))
        binding.guideDemoLightView.setMDuration(1400)
        binding.guideDemoLightView.setMFlashWidth(SizeUtils.dp2px(40f))
        binding.guideDemoLightView.setInterpolator(AccelerateDecelerateInterpolator())
        // Posting defers the start until the view has been laid out and has a size.
        binding.guideDemoLightView.post { startLightingAnimation() }
    }

    private fun startLightingAnimation() {
        binding.guideDemoLightView.startLighting()
    }

    // Renders the content as an image and runs it through the analyzer, as a real scan would.
    private fun detectBarcode(qrContent: String, format: BarcodeFormat?) {
        // Rendering the bitmap runs on the IO dispatcher to keep it off the main thread.
        lifecycleScope.launch(Dispatchers.IO) {
            // A null or QR format gives a 150 by 150 QR image. Any other format gives a 150 by 40
            // linear barcode.
            val qrCodeBitmap = if (format == null || format == BarcodeFormat.QR_CODE) {
                BarcodeBitmaps.createQrCode(qrContent, 150, 150)
            } else {
                BarcodeBitmaps.createBarcode(
                    QRWhizApplication.context, qrContent, format, 150, 40, false
                )
            }
            ImageAnalyzer.analyze(qrCodeBitmap) { barcodeResult ->
                if (barcodeResult == null) {
                    val string = getString(R.string.fail)
                    ToastHelper.show(string)
                    return@analyze
                }
                // The lifecycle scope dispatches to the main thread, so starting the activity and
                // dismissing happen there, and the work is cancelled if the fragment is destroyed.
                lifecycleScope.launch {
                    ScanBarcodeManager.demoScanSuccess(barcodeResult)
                    // With no attached activity, no result screen opens, but the dialog is still
                    // dismissed.
                    activity?.let {
                        val intent = Intent(it, ScanCodeResultActivity::class.java)
                        startActivity(intent)
                    }
                    // This path dismisses without invoking the callback.
                    dismissAllowingStateLoss()
                }
            }
        }
    }

}
