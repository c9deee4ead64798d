/*
 * Converts a captured camera frame to an upright ARGB bitmap and hands it to the activity for
 * display, or shows a toast and calls updateMode when the frame has no image.
 */
package com.obmeren.qr.whiz.ui.activity

import outcome.ToastHelper as Toaster
import quataza.YuvToRgbConverter as YuvBitmapConverter
import android.graphics.Bitmap
import android.graphics.Matrix
import androidx.camera.core.ImageProxy
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.alphamobile.qr.whiz.R
import com.obmeren.qr.whiz.QRWhizApplication
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class TakePhotoCallback(private val activity: MainActivity) : (ImageProxy) -> Unit {

    override fun invoke(imageProxy: ImageProxy) {
        val image = imageProxy.image
        if (image == null) {
            Toaster.show(ContextCompat.getString(activity, R.string.take_photo_fail), isCenter = false)
            activity.updateMode(0)
            imageProxy.close()
            return
        }

        // Conversion and rotation run on the IO dispatcher; only the display call returns to Main.
        activity.lifecycleScope.launch(Dispatchers.IO) {
            var bitmap = Bitmap.createBitmap(
                imageProxy.width,
                imageProxy.height,
                Bitmap.Config.ARGB_8888
            )

            YuvBitmapConverter(QRWhizApplication.context)
                .yuvToRgb(image, bitmap)

            val rotationDegrees = imageProxy.imageInfo.rotationDegrees
            // The proxy is closed once pixels and rotation are read, since later steps use only
            // the bitmap.
            imageProxy.close()
            // A rotation of 0 skips the copy; for 90, the new bitmap has width and height swapped,
            // with filtering on.
            if (rotationDegrees > 0) {
                val matrix = Matrix()
                matrix.setRotate(rotationDegrees.toFloat())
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
                activity.showBitmapAndCount(bitmap)
            }
        }
    }
}
