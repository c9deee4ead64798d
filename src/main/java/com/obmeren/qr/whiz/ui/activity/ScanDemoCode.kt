/*
 * Renders demo text as a barcode bitmap and analyzes it, recording the result or showing a failure
 * toast.
 */
package com.obmeren.qr.whiz.ui.activity

import outcome.ToastHelper as Toaster
import quataza.BarcodeBitmaps
import androidx.lifecycle.lifecycleScope
import com.alphamobile.qr.whiz.R
import com.obmeren.qr.whiz.QRWhizApplication
import com.obmeren.qr.whiz.camera_analyze.ImageAnalyzer
import com.obmeren.qr.whiz.helper.ScanBarcodeManager
import kotlinx.coroutines.launch

internal suspend fun scanDemoCode(activity: MainActivity, codeText: String) {
    val barcodeFormat = BarcodeFormats.fromString(codeText)

    val bitmap = BarcodeBitmaps.createBarcode(
        QRWhizApplication.context,
        codeText,
        barcodeFormat,
        150,
        40,
        false,
    )

    ImageAnalyzer.analyze(bitmap) { result ->
        if (result == null) {
            // A null result records nothing; only the failure toast is shown.
            Toaster.show(activity.getString(R.string.fail))
            return@analyze
        }

        // Recording runs in the activity's lifecycle scope, and the scan state is reset only after
        // it returns.
        activity.lifecycleScope.launch {
            ScanBarcodeManager.recordBarcode(result)
            activity.resetScanState()
        }
    }
}
