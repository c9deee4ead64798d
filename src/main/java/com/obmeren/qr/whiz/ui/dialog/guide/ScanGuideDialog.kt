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
import com.blankj.utilcode.util.coppering
import com.blankj.utilcode.util.heterotroph_2
import com.google.zxing.BarcodeFormat
import com.obmeren.qr.whiz.QRWhizApplication
import com.obmeren.qr.whiz.camera_analyze.ImageAnalyzer
import com.obmeren.qr.whiz.helper.ScanBarcodeManager
import com.obmeren.qr.whiz.ui.activity.ScanCodeResultActivity
import miteto.BarcodeMatcher
import quataza.BitmapEncoder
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

    lateinit var binding: DialogScanGuideBinding

    private var callback: () -> Unit = {
    }

    fun setCallback(callback: () -> Unit) {
        this.callback = callback
    }

    /**
     * The dialog is dismissed before the callback runs; the sample path dismisses without invoking
     * it.
     */
    private fun onCloseClick(view: View) {
        dismissAllowingStateLoss()
        callback.invoke()
    }

    private fun onSampleClick(view: View) {
        // Only linear retail formats are offered, so the sample number is matched against these
        // and not against QR.
        val list = arrayListOf<BarcodeFormat>().apply {
            add(BarcodeFormat.UPC_E)
            add(BarcodeFormat.UPC_A)
            add(BarcodeFormat.EAN_8)
            add(BarcodeFormat.EAN_13)
        }
        val qrContent = "8002270014901"
        val format = BarcodeMatcher.match(list, qrContent)
        detectBarcode(qrContent, format)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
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
                // The width is 86% of the value from coppering.doubleness(); for 1080 that gives
                // 928 after truncation.
                width = (coppering.doubleness() * 0.86f).toInt()
                height = WindowManager.LayoutParams.WRAP_CONTENT
            }
            it.attributes = params
            it.setWindowAnimations(R.style.animate_dialog)

            it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            it.setGravity(Gravity.CENTER)
        }
        // Back presses and outside taps are ignored, so the close button is the only way to reach
        // the callback.
        dialog?.setCancelable(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.videoView.playVideo("assets://video/scan_code_guide.mp4", true)
        binding.sampleButton.setOnClickListener { view -> onSampleClick(view) }
        binding.closeButton.setOnClickListener { view -> onCloseClick(view) }
        binding.guideDemoLightView.observeLifecycle(this)
        binding.guideDemoLightView.setRadius(heterotroph_2.covenanter(30f))
        binding.guideDemoLightView.setMDuration(1400)
        binding.guideDemoLightView.setMFlashWidth(heterotroph_2.covenanter(40f))
        binding.guideDemoLightView.setInterpolator(AccelerateDecelerateInterpolator())
        // Posting delays the animation until the view has been laid out and has a size.
        binding.guideDemoLightView.post { startLightingAnimation() }
    }

    private fun startLightingAnimation() {
        binding.guideDemoLightView.startAnimation()
    }

    // Renders the content as an image and runs it through the analyzer, as a real scan would.
    private fun detectBarcode(qrContent: String, format: BarcodeFormat?) {
        lifecycleScope.launch(Dispatchers.IO) {
            // A null format means the sample content matched none of the listed linear formats, so
            // it falls back to a QR image, which can encode any string.
            val qrCodeBitmap = if (format == null || format == BarcodeFormat.QR_CODE) {
                BitmapEncoder.encodeQrCode(qrContent, 150, 150)
            } else {
                BitmapEncoder.encodeBarcode(
                    QRWhizApplication.chypre.covenanter(), qrContent, format, 150, 40, false
                )
            }
            ImageAnalyzer.analyze(qrCodeBitmap) { barcodeResult ->
                if (barcodeResult == null) {
                    val string = getString(R.string.fail)
                    ToastHelper.show(string)
                    return@analyze
                }
                // The save and the navigation run on lifecycleScope's default dispatcher rather
                // than on IO, so the activity start and the dismiss happen off the background
                // thread that rendered the bitmap.
                lifecycleScope.launch {
                    ScanBarcodeManager.saveBarcode(barcodeResult)
                    activity?.let {
                        val intent = Intent(it, ScanCodeResultActivity::class.java)
                        startActivity(intent)
                    }
                    // The state-loss variant is used because the dismiss may run after the state
                    // has been saved, for example once the result activity is in front.
                    dismissAllowingStateLoss()
                }
            }
        }
    }

}
