/*
 * Binds a camera frame and its scan image to the activity, so each detected barcode and its path
 * start the result flow.
 */
package com.obmeren.qr.whiz.ui.activity

import androidx.camera.core.ImageProxy
import com.google.mlkit.vision.common.InputImage as ScanImage
import com.google.mlkit.vision.barcode.common.Barcode

/**
 * Handles each QR [Barcode] detected during live scanning.
 */
internal class QrBarcodeCallback(
    private val activity: MainActivity,
    private val imageProxy: ImageProxy,
    private val image: ScanImage,
) : (Barcode, String) -> Unit {
    override fun invoke(barcode: Barcode, path: String) {
        activity.launchBarcodeResult(barcode, imageProxy, image, path)
        // The scan view is reset on every detection, right after the result flow is started.
        activity.binding().scanView.reset()
    }
}
