/*
 * Saves a scanned barcode with its screenshot path, then resets the analyzer, if any, and the
 * activity's scan state.
 */
package com.obmeren.qr.whiz.ui.activity

import com.google.mlkit.vision.barcode.common.Barcode
import com.obmeren.qr.whiz.helper.ScanBarcodeManager

internal suspend fun realJumpScanResult(
    activity: MainActivity,
    barcode: Barcode,
    qrResultShotFilePath: String
) {
    ScanBarcodeManager.saveBarcode(barcode, qrResultShotFilePath)
    activity.getAnalyzer()?.reset()
    activity.resetScanState()
}
