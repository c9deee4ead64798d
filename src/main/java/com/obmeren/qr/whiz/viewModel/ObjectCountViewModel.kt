/*
 * Shrinks an image, uploads it through a fetched upload address, and asks a service to count
 * objects in an image given by URL. uploadImage runs on the IO dispatcher: it reads the image
 * size, saves a smaller copy if needed, asks for upload and public addresses, then calls
 * realUploadUrl, which publishes the local path and public URL on uploadResultFlow. On failure the
 * flow gets a pair of empty strings. countObjects publishes the detected list, or null, on
 * objectCountFlow. Both flows have no replay, so only collectors that are active when a result is
 * emitted receive it.
 */
package com.obmeren.qr.whiz.viewModel

import android.graphics.BitmapFactory
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.ImageUtils
import com.obmeren.qr.whiz.QRWhizApplication
import okhttp3.OkHttpClient as HttpClient
import epu.ObjectCountParams as DetectRequest
import epu.UploadPhotoParams as FileName
import quataza.ImageSaver as BitmapSaver
import java.io.File
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import obstructive.ObjectCountItem as DetectedObject
import okhttp3.Request
import okhttp3.RequestBody.Companion.asRequestBody
import service.ApiService
import fenlemex.UploadApi as UploadService
import fenlemex.UploadUrlResult
import obstructive.GetUploadPhotoUrlResp

class ObjectCountViewModel : ViewModel() {
    /**
     * 上传优化后图片的结果
     * 泛型参数
     * 第一个是优化后图片的本地路径
     * 第二个是对应的图片Url地址
     * 失败时两者均为空字符串
     */
    val uploadResultFlow = MutableSharedFlow<Pair<String, String>>()
    /**
     * A new client with 10-second connect, read and write timeouts is built on every call.
     * execute() blocks the thread, and uploadImage calls this from Dispatchers.IO.
     */
    suspend fun realUploadUrl(optimizePath: String, uploadUrl: String, newImageUrl: String) {
        kotlin.runCatching {
            val okHttp = HttpClient.Builder()
                .connectTimeout(10000L, TimeUnit.MILLISECONDS)
                .readTimeout(10000L, TimeUnit.MILLISECONDS)
                .writeTimeout(10000L, TimeUnit.MILLISECONDS)
                .build()
            val file = File(optimizePath).asRequestBody()
            val request = Request.Builder().url(uploadUrl)
                .addHeader("Content-Type", "application/octet-stream")
                .addHeader("X-Goog-Content-Length-Range", "1,2097152").put(file).build()
            // Any response that is not successful gives the same empty pair as a thrown exception,
            // so collectors cannot tell the two apart.
            if (okHttp.newCall(request).execute().isSuccessful)
                uploadResultFlow.emit(optimizePath to newImageUrl)
            else
                uploadResultFlow.emit("" to "")
        }.onFailure {
            // Failures from reading the file, running the call, or the first emit all end up here.
            uploadResultFlow.emit("" to "")
        }
    }


    /**
     * 计数的结果，失败时为null
     */
    val objectCountFlow = MutableSharedFlow<List<DetectedObject>?>()
    fun countObjects(imageUrl: String, mode: String) {
        viewModelScope.launch {
            val mRequest = DetectRequest()
            mRequest.imageUrl = imageUrl
            mRequest.mode = mode
            val mService = ApiService.create()
            // catch only handles errors from the detect flow upstream. An exception thrown inside
            // collect is not turned into null.
            mService.detect(mRequest).catch {
                objectCountFlow.emit(null)
            }.collect {
                objectCountFlow.emit(it.objects)
            }
        }
    }

    /**
     * 优化图片，得到上传地址，上传优化后的图片
     */
    fun uploadImage(file: String): Job {
        return viewModelScope.launch(Dispatchers.IO) {
            try {
                var optimizeImagePath = file

                val options = BitmapFactory.Options()
                // With inJustDecodeBounds set, decodeFile fills outWidth and outHeight without
                // keeping pixels. This is why the flag must be cleared before the real decode.
                options.inJustDecodeBounds = true
                // 根据需求进行优化操作（如等比缩放）
                BitmapFactory.decodeFile(file, options) // 仅获取图片尺寸
                // An image that is 1300 pixels or smaller on both sides is uploaded from its
                // original path unchanged. For example, 1200x1300 passes through, while 1301x800
                // is decoded again with a sample size.
                if (options.outWidth > 1300 || options.outHeight > 1300) {
                    // 设置等比例缩放的采样率
                    options.inSampleSize = ImageUtils.calculateInSampleSize(options, 1300, 1300)
                    options.inJustDecodeBounds = false
                    // 真正解析图片
                    val bitmap = BitmapFactory.decodeFile(file, options)

                    val path = BitmapSaver.saveToCache(
                        QRWhizApplication.context, bitmap,
                    )
                    optimizeImagePath = path.toString()
                }
                val mRequest = FileName()
                mRequest.prefix = "qr_whiz"
                mRequest.suffix = ".jpg"
                val mService = UploadService.create()
                val mResponse = mService.upload(mRequest)
                val newImageUrl: String
                var uploadUrl = ""
                // A code of 0 with a non-null data field is the only case that goes on to the PUT
                // upload.
                if (mResponse.code() == 0 && mResponse.body() != null) {
                    //返回的是图片的新的存储地址以及上传的地址
                    uploadUrl = mResponse.body()!!.uploadUrl
                    newImageUrl = mResponse.body()!!.publicUrl

                    //上传优化后的图片
                    realUploadUrl(
                        optimizeImagePath,
                        uploadUrl,
                        newImageUrl
                    )
                } else {
                    //获取上传地址失败
                    uploadResultFlow.emit("" to "")
                }
            } catch (e: Throwable) {
                // This also covers decode, cache-save and address-request failures that happen
                // before realUploadUrl.
                uploadResultFlow.emit("" to "")
            }
        }
    }
}

// The names this view model uses on the request and answer classes -> their fields.
private var DetectRequest.imageUrl: String
    get() = image
    set(value) {
        image = value
    }

/**
 * Each accessor maps a name used in this view model onto the request's real field, so mode reads
 * and writes modelId.
 */
private var DetectRequest.mode: String
    get() = modelId
    set(value) {
        modelId = value
    }

private var FileName.prefix: String
    get() = businessType
    set(value) {
        businessType = value
    }

internal var FileName.suffix: String
    get() = suffixName
    set(value) {
        suffixName = value
    }

private val GetUploadPhotoUrlResp.publicUrl get() = accessUrl

/**
 * These return the result's code and data fields, which uploadImage checks for 0 and non-null.
 */
private fun UploadUrlResult.code() = code

private fun UploadUrlResult.body() = data
