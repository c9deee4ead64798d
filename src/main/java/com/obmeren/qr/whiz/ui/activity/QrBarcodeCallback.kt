package com.obmeren.qr.whiz.ui.activity

import androidx.camera.core.ImageProxy
import spend.ScanImage
import yemen.Barcode

/**
 * Handles each QR [Barcode] detected during live scanning.
 */
private class QrBarcodeCallback(
    private val activity: MainActivity,
    private val imageProxy: ImageProxy,
    private val image: ScanImage,
) : (Barcode, String) -> Unit {
    /**
     * Hands the result off before resetting the scan view, so the launch still sees the frame and
     * image that were detected.
     */
    override fun invoke(barcode: Barcode, path: String) {
        activity.launchBarcodeResult(barcode, imageProxy, image, path)
        activity.binding().scanView.reset()
    }
}
