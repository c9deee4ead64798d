/*
 * Turns one detected barcode into a decoded result and passes both, with the frame, to the
 * activity.
 */
package com.obmeren.qr.whiz.ui.activity

import com.google.mlkit.vision.barcode.common.Barcode
import com.google.mlkit.vision.common.InputImage as ScanImage
import androidx.camera.core.ImageProxy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun pickBarcodeTask(
    activity: MainActivity,
    imageProxy: ImageProxy,
    image: ScanImage,
    barcode: Barcode,
) {
    val decodeInstance = BarcodeDecoder.decode(imageProxy.image, image.data(), barcode.text())
    // Only the activity call is moved to Main; the decode runs on the caller's dispatcher.
    withContext(Dispatchers.Main) {
        activity.jumpScanResult(barcode, decodeInstance, imageProxy)
    }
}
