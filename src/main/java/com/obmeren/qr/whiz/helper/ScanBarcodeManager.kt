/*
 * Holds the current scan result as process-wide state: the decoded Barcode, its history record and
 * the entry point it came from. The suspend success methods run on the IO dispatcher. They first
 * store a history row through insertQrScanInfo, then set the barcode and the entrance.
 * setBatchScan and setHistory take a record the caller already has and insert nothing. Each call
 * overwrites what an earlier call stored, so a reader sees only the latest result. The
 * object-count and object-detect inserts write to the same repository without touching the shared
 * state.
 */
package com.obmeren.qr.whiz.helper

import com.google.mlkit.vision.barcode.common.Barcode
import fenlemex.QRHistoryRepository
import miteto.BarcodeNames
import quataza.ImageSaver
import com.obmeren.qr.whiz.QRWhizApplication
import com.obmeren.qr.whiz.data.entity.QRHistoryEntity
import quataza.BarcodeBitmaps
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object ScanBarcodeManager {
    /**
     * Null until one of the setters or success methods runs, and only this object can assign it.
     */
    var scannedBarcode: Barcode? = null
        private set
    /**
     * Unlike the other two fields, callers can assign this directly.
     */
    var historyEntity: QRHistoryEntity? = null
    /**
     * Reads SCAN before any call, even if no scan has happened.
     */
    var entrance = ENTRANCE.SCAN
        private set

    enum class ENTRANCE {
        SCAN, ALBUM, INPUT_BARCODE, HISTORY, BATCH_SCAN, SCAN_DEMO, ALBUM_DEMO
    }

    suspend fun demoScanSuccess(barcode: Barcode) {
        withContext(Dispatchers.IO) {
            // The insert runs before the fields change, so if it throws, the previous barcode and
            // entrance stay in place.
            historyEntity = insertQrScanInfo(barcode, "")
            scannedBarcode = barcode
            entrance = ENTRANCE.SCAN_DEMO
        }
    }

    suspend fun albumScanSuccess(barcode: Barcode, qrResultFile: String) {
        withContext(Dispatchers.IO) {
            historyEntity = insertQrScanInfo(barcode, qrResultFile)
            scannedBarcode = barcode
            entrance = ENTRANCE.ALBUM
        }
    }

    fun setBatchScan(
        barcode: Barcode,
        data: QRHistoryEntity
    ) {
        scannedBarcode = barcode
        historyEntity = data
        entrance = ENTRANCE.BATCH_SCAN
    }

    fun setHistory(
        barcode: Barcode,
        data: QRHistoryEntity
    ) {
        scannedBarcode = barcode
        historyEntity = data
        entrance = ENTRANCE.HISTORY
    }

    /**
     * Replaces only the barcode, so historyEntity and entrance may still describe an earlier scan.
     */
    fun setBarcode(barcode: Barcode) {
        scannedBarcode = barcode
    }

    suspend fun insertObjectCountInfo(
        resultFile: String,
        title: String,
        description: String
    ): QRHistoryEntity {
        // The title goes into coverImage and the description into rawValue, under a fixed
        // coverName label.
        val qrHistoryEntity = QRHistoryEntity(
            snapshotPath = resultFile,
            rawValue = description,
            coverImage = title,
            createDate = System.currentTimeMillis(),
            coverName = "Object Count"
        )
        val id = QRHistoryRepository.insert(qrHistoryEntity)
        // The repository's id is written back, so the returned entity matches the stored row.
        qrHistoryEntity.id = id
        return qrHistoryEntity
    }

    suspend fun insertObjectDetectInfo(
        resultFile: String,
        description: String
    ): QRHistoryEntity {
        val qrHistoryEntity = QRHistoryEntity(
            snapshotPath = resultFile,
            rawValue = "",
            coverImage = description,
            createDate = System.currentTimeMillis(),
            coverName = "Scan Item"
        )
        val id = QRHistoryRepository.insert(qrHistoryEntity)
        qrHistoryEntity.id = id
        return qrHistoryEntity
    }

    /**
     * count is stored in the mode column and is 0 unless the caller passes a value.
     */
    suspend fun insertQrScanInfo(
        barcode: Barcode,
        qrResultFile: String,
        count: Int = 0
    ): QRHistoryEntity {
        // The result file name is stored both as snapshotPath and as coverImage.
        val qrHistoryEntity = QRHistoryEntity(
            valueType = barcode.valueType,
            snapshotPath = qrResultFile,
            rawValue = barcode.rawValue.toString(),
            format = barcode.format,
            createDate = System.currentTimeMillis(),
            coverName = BarcodeNames.labelOf(barcode),
            coverImage = qrResultFile,
            mode = count
        )
        val id = QRHistoryRepository.insert(qrHistoryEntity)
        qrHistoryEntity.id = id
        return qrHistoryEntity
    }

    suspend fun scanSuccess(barcode: Barcode, qrResultFile: String) {
        withContext(Dispatchers.IO) {
            historyEntity = insertQrScanInfo(barcode, qrResultFile)
            scannedBarcode = barcode
            entrance = ENTRANCE.SCAN
        }
    }

    suspend fun fromInputBarcode(barcode: Barcode) {
        withContext(Dispatchers.IO) {
            // Format 256 is rendered as a square code, everything else as a linear barcode
            val qrBitmap = if (barcode.format == 256) {
                // Square codes are drawn at 200x200 and linear barcodes at 200x50.
                BarcodeBitmaps.createQrCode(
                    barcode.rawValue,
                    200,
                    200
                )
            } else {
                BarcodeBitmaps.createBarcode(
                    QRWhizApplication.context,
                    barcode.rawValue,
                    BarcodeBitmaps.formatFromFlag(barcode.format),
                    200,
                    50,
                    false
                )
            }
            // If the bitmap can't be cached, an empty name is stored as both snapshotPath and
            // coverImage.
            val qrCodeFileName = ImageSaver.saveToCache(QRWhizApplication.context, qrBitmap) ?: ""
            historyEntity = insertQrScanInfo(barcode, qrCodeFileName)
            scannedBarcode = barcode
            entrance = ENTRANCE.INPUT_BARCODE
        }
    }
}
