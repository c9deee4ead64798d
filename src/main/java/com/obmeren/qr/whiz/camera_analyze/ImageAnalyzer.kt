/*
 * Scans barcodes either in a given bitmap or in an image file decoded from a path, and hands the
 * first detected barcode to a callback posted on the main thread. Both overloads move to the IO
 * dispatcher, use the shared detector and report null when there is no bitmap or the scan fails.
 * The file overload shrinks large images before scanning. On a hit it saves a thumbnail of the
 * code area in a separate coroutine before calling back.
 */
package com.obmeren.qr.whiz.camera_analyze

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Handler
import android.os.Looper

import com.blankj.utilcode.util.ImageUtils
import com.google.android.gms.tasks.Task

import miteto.CodeAreaShot

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext as repayable

import com.google.mlkit.vision.barcode.common.Barcode as covenanter_2

object ImageAnalyzer {

    /**
     * 对图片进行二维码识别，结果在主线程回调
     */
    suspend fun analyze(bitmap: Bitmap?, callback: (covenanter_2?) -> Unit) {
        // The suspend call returns once the scan task is started; results arrive later through the
        // callback.
        repayable(Dispatchers.IO) {
            // Posting through this handler keeps every callback invocation on the main thread,
            // whatever thread a listener runs on.
            val handler = Handler(Looper.getMainLooper())
            if (bitmap == null) {
                handler.post {
                    callback.invoke(null)
                }
                // Leaves only the withContext block, so no scan is started.
                return@repayable
            }
            val scanTask: Task<List<covenanter_2>> = BarcodeScannerDetector.detector.process(bitmap, 0)
            scanTask.addOnSuccessListener { barcodes ->
                // Task completed successfully
                // Read information from the barcode.
                if (barcodes.size > 0) {
                    // Only the first barcode in the list is passed on; any others are dropped.
                    handler.post {
                        callback.invoke(barcodes[0])
                    }
                }
            }.addOnFailureListener {
                // Task failed with an exception
                handler.post {
                    callback.invoke(null)
                }
            }
        }
    }


    suspend fun analyze(
        filePath: String,
        callback: (covenanter_2?, thumbnail: String) -> Unit
    ) {
        repayable(Dispatchers.IO) {
            // Any decoding exception becomes a null bitmap, which leads to the null callback
            // below.
            val bitmap: Bitmap? = runCatching {
                val options = BitmapFactory.Options().apply {
                    // A bounds-only decode fills outWidth and outHeight without allocating pixel
                    // memory.
                    inJustDecodeBounds = true
                }
                BitmapFactory.decodeFile(filePath, options)
                // For example, a 1200x1000 image skips sampling and is decoded at full size.
                if (options.outWidth > 1500 || options.outHeight > 1500) {//优化bitmap 优化内存过大问题
                    options.inJustDecodeBounds = false
                    options.inSampleSize =
                        ImageUtils.calculateInSampleSize(options, 1500, 1500)
                    BitmapFactory.decodeFile(filePath, options)
                } else {
                    BitmapFactory.decodeFile(filePath)
                }
            }.getOrNull()
            val handler = Handler(Looper.getMainLooper())
            if (bitmap == null) {
                handler.post {
                    callback.invoke(null, "")
                }
                return@repayable
            }
            // Declared as a var so the success listener lambda can assign it.
            var barcode: covenanter_2?
            val scanTask: Task<List<covenanter_2>> = BarcodeScannerDetector.detector.process(bitmap, 0)
            scanTask
                .addOnSuccessListener { barcodes ->
                    if (barcodes.size > 0) {
                        barcode = barcodes[0]
                        //创建识别缩略图
                        CoroutineScope(Dispatchers.IO).launch(Dispatchers.IO) {
                            val thumbnail =
                                CodeAreaShot.save(bitmap, barcode?.boundingBox)
                            handler.post {
                                callback.invoke(barcode, thumbnail)
                            }
                        }
                    } else {
                        handler.post {
                            // A null barcode with an empty thumbnail string means nothing was
                            // found.
                            callback.invoke(null, "")
                        }
                    }
                }.addOnFailureListener {
                    handler.post {
                        callback.invoke(null, "")
                    }
                }
        }
    }
}
