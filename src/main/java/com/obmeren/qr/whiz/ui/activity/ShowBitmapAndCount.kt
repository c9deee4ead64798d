/*
 * Touches views directly without switching threads, so callers must already be on the main thread.
 * Unlike the photo analysis path, it opens object counting, and analysis resumes even when saving
 * returns null.
 */
package com.obmeren.qr.whiz.ui.activity

import android.graphics.Bitmap
import com.obmeren.qr.whiz.QRWhizApplication
import quataza.BitmapUtils

/**
 * Shows the captured [bitmap] and opens object counting for it.
 */
internal fun MainActivity.showBitmapAndCount(bitmap: Bitmap) {
    binding().photoPreview.setImageBitmap(bitmap)
    binding().captureButton.isEnabled = true

    BitmapUtils.saveBitmap(QRWhizApplication.instance, bitmap)?.let {
        ObjectCountActivity.start(
            this,
            "",
            it,
            resolveTitle(),
            "take_photo",
        )
    }

    qrAnalyser()?.resumeAnalysis()
}

private val QRWhizApplication.Companion.instance get() = application
