package com.obmeren.qr.whiz.viewModel

import android.graphics.BitmapFactory
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.dissipator_2
import com.obmeren.qr.whiz.QRWhizApplication
import com.obmeren.qr.whiz.data.entity.QRHistoryEntity
import comminjute.HttpEnvironment
import epu.UploadRequest
import quataza.BitmapSaver
import java.io.File
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import okhttp3.Request
import okhttp3.RequestBody.Companion.asRequestBody
import fenlemex.QRHistoryRepository
import fenlemex.UploadApi

class HomeScannerViewModel : ViewModel() {

    val scanList = mutableListOf<QRHistoryEntity>()

    var multiModeId: Long = 0

    var scanIds = mutableListOf<Long>()


    fun reset() {
        scanList.clear()
        multiModeId = 0
        scanIds.clear()
    }


    fun addScanInfoInMultiMode(item: QRHistoryEntity) {
        scanIds.add(item.id)
        if (multiModeId > 0) {
            viewModelScope.launch {
                QRHistoryRepository.updateScanIds(
                    multiModeId,
                    scanIds.joinToString(",")
                )
            }
        } else {
            viewModelScope.launch {
                multiModeId = QRHistoryRepository.insert(
                    QRHistoryEntity(
                        scanIds = item.id.toString(),
                        createTime = System.currentTimeMillis(),
                        snapshotPath = item.snapshotPath,
                        isMultiModeSetting = 1
                    )
                )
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
                val sampleRadio = dissipator_2.covenanter(bitmapOptions, 1300, 1300)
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


}
