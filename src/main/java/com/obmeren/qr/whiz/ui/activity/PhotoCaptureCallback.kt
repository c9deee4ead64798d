package com.obmeren.qr.whiz.ui.activity

import androidx.camera.core.ImageProxy
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import outcome.ToastHelper

/**
 * Handles a captured photo: reports a failure when it has no image, else analyses it off the main thread.
 */
internal class PhotoCaptureCallback(
    private val activity: MainActivity,
) : (ImageProxy) -> Unit {
    override fun invoke(imageProxy: ImageProxy) {
        // A frame with no backing image cannot be converted, so the user is told and nothing is
        // analysed.
        val image = imageProxy.image
        if (image == null) {
            ToastHelper.show(
                ContextCompat.getString(activity, com.alphamobile.qr.whiz.R.string.take_photo_fail),
                isLong = false,
            )
            return
        }
        // Conversion and saving run on the IO dispatcher; analysePhoto switches to Main itself for
        // view updates.
        activity.lifecycleScope.launch(Dispatchers.IO) {
            activity.analysePhoto(imageProxy, image)
        }
    }
}
