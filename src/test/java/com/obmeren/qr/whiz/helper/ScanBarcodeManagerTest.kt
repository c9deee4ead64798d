/*
 * Checks through QRHistoryRepository what ScanBarcodeManager writes. scanSuccess stores the code
 * as a history row, makes that row the current historyEntity and sets the entrance to SCAN.
 * insertQrScanInfo, called with 1 as its last argument, writes a row that getAll does not return.
 */
package com.obmeren.qr.whiz.helper

import com.google.mlkit.vision.barcode.common.Barcode
import fenlemex.QRHistoryRepository
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A scan as ScanBarcodeManager saves it. */
@RunWith(RobolectricTestRunner::class)
class ScanBarcodeManagerTest {
    @Test
    fun scanIsSavedAsTheCurrentHistoryRowAndBatchChildrenAreHidden() = runBlocking {
        ScanBarcodeManager.scanSuccess(Barcode(Barcode.FORMAT_QR_CODE, Barcode.TYPE_URL, "http://a.b", null, null), "/shots/1.jpg")
        val row = QRHistoryRepository.getById(ScanBarcodeManager.historyEntity!!.id)!!
        // The snapshot path given to scanSuccess is saved both as the snapshot and as the cover
        // image.
        assertEquals(listOf("http://a.b", "/shots/1.jpg", "/shots/1.jpg"), listOf(row.rawValue, row.snapshotPath, row.coverImage))
        // A plain scan is saved with mode 0.
        assertEquals(listOf(Barcode.TYPE_URL, Barcode.FORMAT_QR_CODE, 0), listOf(row.valueType, row.format, row.mode))
        assertEquals(ScanBarcodeManager.ENTRANCE.SCAN, ScanBarcodeManager.entrance)

        val child = ScanBarcodeManager.insertQrScanInfo(Barcode(Barcode.FORMAT_EAN_13, Barcode.TYPE_PRODUCT, "123", null, null), "", 1)
        assertFalse(QRHistoryRepository.getAll().any { it.id == child.id })
    }
}
