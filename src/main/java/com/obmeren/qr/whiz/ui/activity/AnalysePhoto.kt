/*
 * Turns a captured YUV camera frame into an ARGB bitmap and rotates it upright. It then shows the
 * bitmap and re-enables capture on the main thread. After that it saves the bitmap and opens
 * object detection when saving returns a value, and live analysis resumes either way.
 */
package com.obmeren.qr.whiz.ui.activity

import android.graphics.Bitmap
import android.graphics.Matrix
import android.media.Image
import androidx.camera.core.ImageProxy
import com.obmeren.qr.whiz.QRWhizApplication
import quataza.BitmapUtils
import quataza.YuvToRgbConverter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun MainActivity.analysePhoto(imageProxy: ImageProxy, image: Image) {
    var bitmap = Bitmap.createBitmap(imageProxy.width, imageProxy.height, Bitmap.Config.ARGB_8888)
    YuvToRgbConverter(QRWhizApplication.instance).yuvToRgb(image, bitmap)
    // Rotation only runs for a positive angle, so a 640x480 frame at 90 degrees becomes a 480x640
    // bitmap.
    if (imageProxy.imageInfo.rotationDegrees > 0) {
        val matrix = Matrix()
        matrix.setRotate(imageProxy.imageInfo.rotationDegrees.toFloat())
        bitmap = Bitmap.createBitmap(
            bitmap,
            0,
            0,
            bitmap.width,
            bitmap.height,
            matrix,
            true
        )
    }
    withContext(Dispatchers.Main) {
        binding().photoPreview.setImageBitmap(bitmap)
        binding().captureButton.isEnabled = true
    }
    val qr = BitmapUtils.saveBitmap(QRWhizApplication.instance, bitmap)
    if (qr != null) {
        ObjectDetectActivity.start(this@analysePhoto, qr, "take_photo")
    }
    qrAnalyser()?.resumeAnalysis()
}

private val QRWhizApplication.Companion.instance get() = application
