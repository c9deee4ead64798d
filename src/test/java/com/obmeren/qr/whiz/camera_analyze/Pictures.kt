package com.obmeren.qr.whiz.camera_analyze

import android.graphics.Bitmap
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import java.io.File
import java.io.FileOutputStream

/** Pictures of codes as a camera sees them: grey paper, dark ink, nothing blown out or black. */
internal object Pictures {
    /**
     * Mid grey and near black keep the contrast without pure white or black, as in a camera frame.
     */
    const val PAPER = 0xFFBEBEBE.toInt()
    const val INK = 0xFF282828.toInt()

    fun scene(width: Int, height: Int, color: Int = PAPER): Bitmap =
        Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).apply { eraseColor(color) }

    /** Draws a QR code of [text] with its modules [module] pixels wide, its top left at x, y; returns its side. */
    fun Bitmap.drawQr(text: String, x: Int, y: Int, module: Int): Int {
        // Size 0 and margin 0 give the smallest matrix, one cell per module, with no quiet zone.
        // The paper around the code serves as one.
        val matrix = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 0, 0, mapOf(com.google.zxing.EncodeHintType.MARGIN to 0))
        for (my in 0 until matrix.height) for (mx in 0 until matrix.width) {
            if (matrix.get(mx, my)) fill(x + mx * module, y + my * module, module, module, INK)
        }
        // A 25-module matrix at 8 px has a side of 200 px.
        return matrix.width * module
    }

    fun Bitmap.fill(x: Int, y: Int, w: Int, h: Int, color: Int) {
        // The rectangle must lie inside the bitmap, or setPixels throws.
        setPixels(IntArray(w * h) { color }, 0, w, x, y, w, h)
    }

    /**
     * PNG keeps the exact pixels; the quality of 100 is ignored for it.
     */
    fun Bitmap.saveTo(dir: File, name: String): File =
        File(dir, name).also { file -> FileOutputStream(file).use { compress(Bitmap.CompressFormat.PNG, 100, it) } }
}
