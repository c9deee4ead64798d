package com.obmeren.qr.whiz.ui.activity

import android.media.Image
import com.google.mlkit.vision.barcode.common.Barcode
import com.google.mlkit.vision.common.InputImage
import com.obmeren.qr.whiz.camera_analyze.BarcodeScannerDetector
import com.obmeren.qr.whiz.helper.ScanBarcodeManager
import kotlinx.coroutines.suspendCancellableCoroutine
import miteto.ResultShotHelper
import kotlin.coroutines.resume

/**
 * Reads a picked code again from its frame and keeps it, with the shot of the frame, as the scan
 * result (PickBarcodeTask).
 */
internal object BarcodeDecoder {

    /**
     * Decodes [picture] (the frame [frame] as the decoder takes it), keeps the code whose text is
     * [text] and gives its history id; "" when the frame no longer holds it.
     */
    suspend fun decode(frame: Image?, picture: InputImage, text: String?): String {
        // A failed detection resumes with no codes, so decode returns "" instead of throwing.
        val barcodes = suspendCancellableCoroutine { cont ->
            BarcodeScannerDetector.detector.process(picture)
                .addOnSuccessListener { cont.resume(it) }
                .addOnFailureListener { cont.resume(emptyList<Barcode>()) }
        }
        // The text must match exactly. Among several equal codes the first is kept, and a null
        // text matches a code without raw text.
        val barcode = barcodes.firstOrNull { it.rawValue == text } ?: return ""
        // A shot that fails to save still keeps the scan, with an empty path.
        val shot = runCatching {
            ResultShotHelper.saveResultShot(frame, picture.rotationDegrees, barcode.boundingBox)
        }.getOrNull() ?: ""
        ScanBarcodeManager.scanSuccess(barcode, shot)
        // The result is also "" when the manager holds no history entity after saving.
        return ScanBarcodeManager.historyEntity?.id?.toString() ?: ""
    }
}

/** The picture the decoder reads. */
internal fun InputImage.data(): InputImage = this

/** The code's text. */
internal fun Barcode.text(): String? = rawValue
