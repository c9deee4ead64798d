package com.obmeren.qr.whiz.helper

import beerengine.HistoryRepository
import miteto.BarcodeNames
import miteto.ImageSaver
import com.obmeren.qr.whiz.QRWhizApplication
import com.obmeren.qr.whiz.data.entity.QRHistoryEntity
import quataza.BarcodeBitmaps
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import yemen.ScanResult

/**
 * Process-wide holder for the most recent scan result, its saved history row and the entry point.
 * It is overwritten by each success call, so only the latest scan is kept.
 */
object ScanBarcodeManager {
    var scannedBarcode: ScanResult? = null
        private set
    /**
     * Publicly writable, unlike the other two fields, so callers can replace the row without
     * changing the barcode or entrance.
     */
    var historyEntity: QRHistoryEntity? = null
    var entrance = ENTRANCE.SCAN
        private set

    enum class ENTRANCE {
        SCAN, ALBUM, INPUT_BARCODE, HISTORY, BATCH_SCAN, SCAN_DEMO, ALBUM_DEMO
    }

    suspend fun demoScanSuccess(barcode: ScanResult) {
        withContext(Dispatchers.IO) {
            // The row is inserted before the fields are set, so readers never see the new barcode
            // paired with the previous row. The empty string stands in for a result file.
            historyEntity = insertQrScanInfo(barcode, "")
            scannedBarcode = barcode
            entrance = ENTRANCE.SCAN_DEMO
        }
    }

    suspend fun albumScanSuccess(barcode: ScanResult, qrResultFile: String) {
        withContext(Dispatchers.IO) {
            historyEntity = insertQrScanInfo(barcode, qrResultFile)
            scannedBarcode = barcode
            entrance = ENTRANCE.ALBUM
        }
    }

    fun setBatchScan(
        barcode: ScanResult,
        data: QRHistoryEntity
    ) {
        scannedBarcode = barcode
        historyEntity = data
        entrance = ENTRANCE.BATCH_SCAN
    }

    fun setHistory(
        barcode: ScanResult,
        data: QRHistoryEntity
    ) {
        scannedBarcode = barcode
        historyEntity = data
        entrance = ENTRANCE.HISTORY
    }

    /**
     * Changes only the barcode, leaving historyEntity and entrance pointing at the previous row
     * and source.
     */
    fun setBarcode(barcode: ScanResult) {
        scannedBarcode = barcode
    }

    suspend fun insertObjectCountInfo(
        resultFile: String,
        title: String,
        description: String
    ): QRHistoryEntity {
        val qrHistoryEntity = QRHistoryEntity(
            resultFile = resultFile,
            content = description,
            annotatedContent = title,
            createDate = System.currentTimeMillis(),
            displayCode = "Object Count"
        )
        // The insert is written to the database, then the returned id is copied onto the same
        // object so callers can update or delete that row later.
        val id = HistoryRepository.insert(qrHistoryEntity)
        qrHistoryEntity.id = id
        return qrHistoryEntity
    }

    suspend fun insertObjectDetectInfo(
        resultFile: String,
        description: String
    ): QRHistoryEntity {
        val qrHistoryEntity = QRHistoryEntity(
            resultFile = resultFile,
            content = "",
            annotatedContent = description,
            createDate = System.currentTimeMillis(),
            displayCode = "Scan Item"
        )
        val id = HistoryRepository.insert(qrHistoryEntity)
        qrHistoryEntity.id = id
        return qrHistoryEntity
    }

    suspend fun insertQrScanInfo(
        barcode: ScanResult,
        qrResultFile: String,
        count: Int = 0
    ): QRHistoryEntity {
        // The result file name is stored both as resultFile and as annotatedContent.
        val qrHistoryEntity = QRHistoryEntity(
            codeType = barcode.type(),
            resultFile = qrResultFile,
            content = barcode.content().toString(),
            keyType = barcode.format(),
            createDate = System.currentTimeMillis(),
            displayCode = BarcodeNames.nameOf(barcode),
            annotatedContent = qrResultFile,
            count = count
        )
        val id = HistoryRepository.insert(qrHistoryEntity)
        qrHistoryEntity.id = id
        return qrHistoryEntity
    }

    suspend fun scanSuccess(barcode: ScanResult, qrResultFile: String) {
        withContext(Dispatchers.IO) {
            historyEntity = insertQrScanInfo(barcode, qrResultFile)
            scannedBarcode = barcode
            entrance = ENTRANCE.SCAN
        }
    }

    suspend fun fromInputBarcode(barcode: ScanResult) {
        withContext(Dispatchers.IO) {
            // Format 256 is rendered as a square code, everything else as a linear barcode
            val qrBitmap = if (barcode.format() == 256) {
                // Square output is 200x200. The linear form is 200x50 so it keeps a wide aspect
                // ratio.
                BarcodeBitmaps.encode(
                    barcode.content(),
                    200,
                    200
                )
            } else {
                BarcodeBitmaps.encodeWithFormat(
                    QRWhizApplication.context(),
                    barcode.content(),
                    BarcodeBitmaps.formatOf(barcode.format()),
                    200,
                    50,
                    false
                )
            }
            // The generated image is saved first, so the history row can reference its file name.
            val qrCodeFileName = ImageSaver.save(qrBitmap)
            historyEntity = insertQrScanInfo(barcode, qrCodeFileName)
            scannedBarcode = barcode
            entrance = ENTRANCE.INPUT_BARCODE
        }
    }
}
