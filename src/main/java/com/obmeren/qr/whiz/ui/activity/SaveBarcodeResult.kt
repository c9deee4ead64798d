/*
 * Writes the result shot in whatever context the caller runs in. Only saving history, showing the
 * entry and resuming analysis move to the main thread, in that order.
 */
package com.obmeren.qr.whiz.ui.activity

import androidx.camera.core.ImageProxy
import miteto.ResultShotHelper
import com.obmeren.qr.whiz.helper.ScanBarcodeManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.google.mlkit.vision.common.InputImage as ScanImage
import com.google.mlkit.vision.barcode.common.Barcode

/**
 * Saves the result shot of a scanned [Barcode], then stores and shows its history entry on [Dispatchers.Main].
 */
private suspend fun MainActivity.saveBarcodeResult(
    imageProxy: ImageProxy,
    image: ScanImage,
    barcode: Barcode,
) {
    val qrResultShotFilePath = ResultShotHelper.saveResultShot(
        imageProxy.image,
        image.rotationDegrees(),
        barcode.boundingBox(),
    )
    withContext(Dispatchers.Main) {
        // Analysis resumes only after the history entry has been saved and shown.
        val qrHistory = ScanBarcodeManager.saveScanHistory(barcode, qrResultShotFilePath, 1)
        showQrHistory(qrHistory)
        qrAnalyser()?.resumeAnalysis()
    }
}
