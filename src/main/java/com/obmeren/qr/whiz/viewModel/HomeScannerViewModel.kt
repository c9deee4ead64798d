package com.obmeren.qr.whiz.viewModel

import android.graphics.BitmapFactory
import androidx.camera.core.ImageProxy
import androidx.lifecycle.ViewModel
import com.google.mlkit.vision.barcode.common.Barcode
import com.google.mlkit.vision.common.InputImage
import com.obmeren.qr.whiz.camera_analyze.BarcodeScannerDetector
import com.obmeren.qr.whiz.helper.ScanBarcodeManager
import com.obmeren.qr.whiz.ui.activity.BarcodeFormats
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import miteto.ResultShotHelper
import quataza.BarcodeBitmaps
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.ImageUtils as dissipator_2
import com.obmeren.qr.whiz.QRWhizApplication
import com.obmeren.qr.whiz.data.entity.QRHistoryEntity
import okhttp3.OkHttpClient as HttpEnvironment
import epu.UploadPhotoParams as UploadRequest
import quataza.BitmapUtils as BitmapSaver
import java.io.File
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import okhttp3.Request
import okhttp3.RequestBody.Companion.asRequestBody
import fenlemex.QRHistoryRepository
import fenlemex.UploadApi
import fenlemex.fileUrl

class HomeScannerViewModel : ViewModel() {

    val scanList = mutableListOf<QRHistoryEntity>()

    var multiModeId: Long = 0

    var scanIds = mutableListOf<Long>()

    private val batchMutex = Mutex()

    fun reset() {
        scanList.clear()
        multiModeId = 0
        scanIds.clear()
    }


    fun addScanInfoInMultiMode(item: QRHistoryEntity) {
        scanIds.add(item.id)
        viewModelScope.launch {
            batchMutex.withLock {
                if (multiModeId > 0) {
                    QRHistoryRepository.updateScanIds(
                        multiModeId,
                        scanIds.joinToString(",")
                    )
                } else {
                    multiModeId = QRHistoryRepository.insert(
                        QRHistoryEntity(
                            batchScanIds = item.id.toString(),
                            createDate = System.currentTimeMillis(),
                            snapshotPath = item.snapshotPath,
                            mode = 1
                        )
                    )
                }
            }
        }
        scanList.add(item)
    }


    // 上传结果通知
    val uploadResults = MutableSharedFlow<Pair<String, String>>()


    /**
     * Runs on the IO dispatcher because the decoding, file saving and blocking HTTP calls must
     * stay off the main thread.
     */
    fun uploadUrl(file: String) = viewModelScope.launch(Dispatchers.IO) {
        try {
            var currentPath = file
            // 压缩
            val bitmapOptions = BitmapFactory.Options()
            // First decode reads only the dimensions, so no pixel memory is allocated.
            bitmapOptions.inJustDecodeBounds = true
            BitmapFactory.decodeFile(currentPath, bitmapOptions)
            // Only images wider or taller than 1300 px are downsampled and re-saved; smaller files
            // are uploaded unchanged from the given path.
            if (bitmapOptions.outWidth > 1300 || bitmapOptions.outHeight > 1300) {
                val sampleRadio = dissipator_2.calculateInSampleSize(bitmapOptions, 1300, 1300)
                bitmapOptions.inJustDecodeBounds = false
                bitmapOptions.inSampleSize = sampleRadio
                val bitmap = BitmapFactory.decodeFile(currentPath, bitmapOptions)
                currentPath = BitmapSaver.saveBitmap(QRWhizApplication.context, bitmap).toString()// 转存
            }

            val request = UploadRequest().apply {
                folder = "qr_whiz"
                suffix = ".jpg"
            }
            // Step one asks the backend for a presigned upload URL and the final file URL; step
            // two PUTs the bytes there.
            UploadApi.create().upload(request).run {
                val info = data
                if (code == 0 && info != null) {
                    realUploadUrl(currentPath, info.uploadUrl, info.fileUrl)
                } else {
                    uploadResults.emit(Pair("", ""))
                }
            }

        } catch (e: Throwable) {
            uploadResults.emit(Pair("", ""))
        }
    }

    private suspend fun realUploadUrl(path: String, uploadUrl: String, fileUrl: String) {
        runCatching {
            val okHttpClient = HttpEnvironment.Builder()
                .connectTimeout(10000, TimeUnit.MILLISECONDS)
                .readTimeout(10000, TimeUnit.MILLISECONDS)
                .writeTimeout(10000, TimeUnit.MILLISECONDS)
                .build()

            val uploadRequest = File(path).asRequestBody()

            val request = Request.Builder()
                .url(uploadUrl)
                .header("Content-Type", "application/octet-stream")
                .header("X-Goog-Content-Length-Range", "1,2097152")
                .put(uploadRequest)
                .build()
            val response = okHttpClient.newCall(request).execute()

            if (response.isSuccessful) {
                // Success emits the local path paired with the public file URL; every failure
                // emits a pair of empty strings instead.
                uploadResults.emit(Pair(path, fileUrl))
            } else {
                uploadResults.emit(Pair("", ""))
            }

        }.onFailure {
            uploadResults.emit(Pair("", ""))
        }
    }

    // The upload, by the names the album screens call it.

    fun uploadImage(file: String) = uploadUrl(file)

    fun uploadResultFlow(): SharedFlow<Pair<String, String>> = uploadResults

    // The batch and the scan results, by the names the main screen calls them.

    fun clearHistory() = reset()

    fun getHistoryList(): List<QRHistoryEntity> = scanList

    fun getCodeList(): List<Long> = scanIds

    fun getSessionId(): Long = multiModeId

    fun addHistory(item: QRHistoryEntity) = addScanInfoInMultiMode(item)

    /**
     * Saves a code found in batch mode with the shot of its frame; the row is kept in the history
     * like any scan, and the caller adds it to the batch.
     */
    suspend fun saveHistory(barcode: Barcode, imageProxy: ImageProxy, image: InputImage): QRHistoryEntity? {
        val shot = saveShot(barcode, imageProxy, image)
        return runCatching { ScanBarcodeManager.insertQrScanInfo(barcode, shot, 1) }.getOrNull()
    }

    /**
     * Saves a code found by a single scan with the shot of its frame, as the result the result page
     * shows, and gives the id of its history row.
     */
    suspend fun saveScanResult(barcode: Barcode, imageProxy: ImageProxy, image: InputImage): String {
        val shot = saveShot(barcode, imageProxy, image)
        ScanBarcodeManager.scanSuccess(barcode, shot)
        return ScanBarcodeManager.historyEntity?.id?.toString() ?: ""
    }

    /** Makes the code and its history row the result that the result page reads. */
    suspend fun setScanResult(barcode: Barcode, historyId: String) {
        val saved = ScanBarcodeManager.historyEntity
        if (saved == null || saved.id.toString() != historyId) {
            historyId.toLongOrNull()?.let { QRHistoryRepository.getById(it) }?.let {
                ScanBarcodeManager.historyEntity = it
            }
        }
        ScanBarcodeManager.setBarcode(barcode)
    }

    /**
     * The demo code is drawn as the code it is, read back like a scanned one and kept as the demo
     * result.
     */
    suspend fun saveDemoCode(code: String) {
        val bitmap = BarcodeBitmaps.createBarcode(
            QRWhizApplication.context, code, BarcodeFormats.fromString(code), 150, 40, false
        ) ?: return
        val barcode = suspendCancellableCoroutine<Barcode?> { cont ->
            BarcodeScannerDetector.detector.process(bitmap, 0)
                .addOnSuccessListener { cont.resume(it.firstOrNull()) }
                .addOnFailureListener { cont.resume(null) }
        } ?: return
        ScanBarcodeManager.demoScanSuccess(barcode)
    }

    /** The frame of the code, upright, kept as the scan's shot; the frame is let go after. */
    private fun saveShot(barcode: Barcode, imageProxy: ImageProxy, image: InputImage): String {
        val shot = runCatching {
            ResultShotHelper.saveResultShot(imageProxy.image, image.rotationDegrees, barcode.boundingBox)
        }.getOrNull() ?: ""
        runCatching { imageProxy.close() }
        return shot
    }
}

/** The upload's folder, by the name the view model sets it; its suffix is ObjectCountViewModel.kt's. */
private var UploadRequest.folder: String
    get() = businessType
    set(value) {
        businessType = value
    }
