/*
 * Runs CameraX frames through a barcode detector and hands a usable detection, together with its
 * still-open frame, to the callback. Analysis is switched off while that result is handled. It is
 * switched back on by setAnalysisEnabled(true), by the owner resuming while resumeEnabled is true,
 * or by onAnalyzeFinish after setBusy(false). Every 20th frame the mean of the first plane's bytes
 * is posted to darkCallback on the main thread. A frame asked for with requestFrame skips
 * detection and goes to a one-shot callback. Frames handed out are kept in currentImageProxy until
 * releaseImageProxy closes them.
 */
package com.obmeren.qr.whiz.camera_analyze

import android.annotation.SuppressLint
import android.os.Handler
import android.os.Looper
import androidx.camera.core.ExperimentalGetImage
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import bits.toUnsigned
import com.google.mlkit.vision.barcode.common.Barcode
import com.google.mlkit.vision.common.InputImage
import exposure.ExposureStats
import kotlin.math.max
import kotlin.math.min
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class QRCodeAnalyser(
    private val lifecycle: LifecycleOwner,
    private var callback: (List<Barcode>, ImageProxy, InputImage) -> Unit,
    private var darkCallback: (Boolean) -> Unit
) : ImageAnalysis.Analyzer {
    /**
     * analyze runs on the executor CameraX was given, so darkCallback is posted through the main
     * looper to reach the UI thread.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    //当前解析到的条形码的ImageProxy
    private var currentImageProxy: ImageProxy? = null

    /**
     * When false, frames are closed right after the brightness sample and never reach the
     * detector.
     */
    private var analysisEnabled = true

    /**
     * Starts true, so onAnalyzeFinish does nothing until setBusy(false) is called.
     */
    private var busy = true

    /**
     * When false, onResume leaves analysis switched off, for example after a detection.
     */
    private var resumeEnabled = true


    /**
     * Set by requestFrame and cleared by the first later frame that has an image.
     */
    private var captureNextFrame = false
    private var captureCallback: ((ImageProxy) -> Unit)? = null

    /**
     * That frame is not closed here; it is stored in currentImageProxy, and releaseImageProxy
     * closes it.
     */
    fun requestFrame(callback: (ImageProxy) -> Unit) {
        captureNextFrame = true
        captureCallback = callback
    }



    //darkCallback调用频率控制
    private var frameCount = 0

    //darkCallback累计亮度
    private var brightnessSum = 0

    init {
        lifecycle.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onResume(owner: LifecycleOwner) {
                super.onResume(owner)
                // After a detection has switched analysis off, returning to the screen restarts
                // scanning.
                if (resumeEnabled) {
                    setAnalysisEnabled(true)
                }
            }

            override fun onPause(owner: LifecycleOwner) {
                super.onPause(owner)

            }
        })
    }

    /**
     * runCatching absorbs an exception from close; once the field is null, later calls do nothing.
     */
    fun releaseImageProxy() {
        runCatching {
            currentImageProxy?.close()
            currentImageProxy = null
        }
    }

    @OptIn(ExperimentalGetImage::class)
    @SuppressLint("UnsafeOptInUsageError")
    override fun analyze(imageProxy: ImageProxy) {

        // Frames with no backing image are skipped before any other step.
        val mediaImage = imageProxy.image ?: return
        if (captureNextFrame) {
            captureNextFrame = false

            currentImageProxy = imageProxy

            captureCallback?.invoke(imageProxy)
            captureCallback = null
            return
        }

        // Only frames that are not captured frames are counted.
        frameCount++

        if (frameCount % 20 == 0) {
            // The sum covers every byte of plane 0, which is luma for YUV_420_888, and is divided
            // by the byte count; a mean of 60 reports dark, a mean of 80 does not. This sample is
            // also taken while analysis is disabled.
            brightnessSum = 0
            val yPlane = mediaImage.planes.firstOrNull()
            if (yPlane != null) {
                val buffer = yPlane.buffer
                // The count is read before the loop because get() advances the buffer to its end.
                val remaining = buffer.remaining()
                while (buffer.hasRemaining()) {
                    brightnessSum += buffer.get().toUnsigned(255)
                }
                mainHandler.post {
                    darkCallback(brightnessSum / remaining < 80)
                }
            }
            // 重置计数器
            frameCount = 0
        }

        // The frame must be closed, or CameraX delivers no further frames.
        if (!analysisEnabled) {
            imageProxy.close()
            return
        }

        val inputImage =
            InputImage.fromMediaImage(mediaImage, imageProxy.imageInfo.rotationDegrees)
        // The ratios from this update are checked in the success listener below.
        ExposureStats.update(mediaImage)


        // Detection is asynchronous, so the frame stays open until one of the listeners closes it
        // or hands it to the callback.
        BarcodeScannerDetector.detector.process(inputImage).addOnSuccessListener { barCodes ->
            //解析出条形码则停止解析
            if (barCodes.isNotEmpty()) {
                // Switched off first so that frames arriving meanwhile are dropped; each rejection
                // below switches it back on.
                setAnalysisEnabled(false)
                // Any ratio above 5% rejects the whole detection; for example, a glareRatio of
                // 0.08 closes the frame and scanning goes on.
                if (
                    ExposureStats.overexposureRatio > 0.05 ||
                    ExposureStats.underexposureRatio > 0.05 ||
                    ExposureStats.glareRatio > 0.05
                    ){
                    setAnalysisEnabled(true)
                    imageProxy.close()
                    return@addOnSuccessListener
                }
                // Using the short and long sides makes the cutoff follow the long side whatever
                // the rotation; for 1280x720, maxTop is 1280 × 0.88 = 1126.4.
                val width = min(inputImage.width,inputImage.height)
                val height = max(inputImage.width,inputImage.height)
                val maxTop = height * 0.88f

                // 移除位于画面底部区域的条形码
                val iterator = barCodes.iterator()
                while (iterator.hasNext()) {
                    val barcode = iterator.next()
                    if (width > 0 && height > 0) {
                        val box = barcode.boundingBox

                        // A code is removed if its top edge lies below maxTop; a code with no
                        // bounding box is kept.
                        if (
                            box != null && box.top > maxTop
                        ){
                            iterator.remove()
                        }
                    }
                }
                // Every code was in the bottom band, so the frame counts as having no result.
                if (barCodes.isEmpty()){
                    setAnalysisEnabled(true)
                    imageProxy.close()
                    return@addOnSuccessListener
                }
                // Analysis stays off here until it is switched on again, and releaseImageProxy
                // closes this frame.
                currentImageProxy = imageProxy
                this.callback.invoke(barCodes,imageProxy,inputImage)
                return@addOnSuccessListener
            }

            // No codes were found, so analysis stays enabled and only the frame is closed.
            imageProxy.close()

        }.addOnFailureListener {
            imageProxy.close()
        }.addOnCompleteListener {}

    }

    /**
     * Holds the pending delayed resume, so a later onAnalyzeFinish can cancel it.
     */
    private var resumeJob: Job? = null

    /**
     * Resumes only when not busy. Busy starts true, so setBusy(false) must come first. The 1200 ms
     * delay runs in lifecycleScope and is dropped if that scope is cancelled; a later call starts
     * the delay again, so an earlier one can't resume analysis while a new code is being saved.
     */
    fun onAnalyzeFinish() {
        if (!busy) {
            resumeJob?.cancel()
            resumeJob = lifecycle.lifecycleScope.launch {
                delay(1200L)
                setAnalysisEnabled(true)
            }
        }
    }

    fun setBusy(busy: Boolean) {
        this.busy = busy
    }

    fun setAnalysisEnabled(enabled: Boolean) {
        this.analysisEnabled = enabled
    }

    fun setResumeEnabled(enabled: Boolean) {
        this.resumeEnabled = enabled
    }
}
