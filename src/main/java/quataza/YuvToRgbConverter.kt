/*
 * Converts a YUV_420_888 camera Image into ARGB pixels, one pixel at a time. Each plane is
 * addressed through its own row and pixel strides, so padded rows and interleaved chroma both read
 * correctly. The pixels are written into the output bitmap directly when the sizes match.
 * Otherwise they go into a temporary bitmap that is stretched onto the output.
 */
package quataza

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.ImageFormat
import android.media.Image

/**
 * Turns a camera frame (YUV_420_888, any row and pixel strides) into the ARGB pixels of a bitmap;
 * a bitmap of another size gets the frame scaled to it.
 */
class YuvToRgbConverter(private val context: Context) {

    fun yuvToRgb(image: Image, output: Bitmap) {
        require(image.format == ImageFormat.YUV_420_888) { "Unsupported image format ${image.format}" }
        val width = image.width
        val height = image.height
        val yPlane = image.planes[0]
        val uPlane = image.planes[1]
        val vPlane = image.planes[2]
        val yBuffer = yPlane.buffer
        val uBuffer = uPlane.buffer
        val vBuffer = vPlane.buffer
        val pixels = IntArray(width * height)
        for (row in 0 until height) {
            for (col in 0 until width) {
                val y = (yBuffer.get(row * yPlane.rowStride + col * yPlane.pixelStride).toInt() and 0xFF)
                // Each chroma sample covers a 2x2 block of luma, so pixel (row 5, col 3) reads
                // chroma (2, 1).
                val uvRow = row / 2
                val uvCol = col / 2
                // "and 0xFF" turns the signed byte into 0..255, and subtracting 128 centres chroma
                // on zero: a byte of 200 gives u = 72.
                val u = (uBuffer.get(uvRow * uPlane.rowStride + uvCol * uPlane.pixelStride).toInt() and 0xFF) - 128
                val v = (vBuffer.get(uvRow * vPlane.rowStride + uvCol * vPlane.pixelStride).toInt() and 0xFF) - 128
                // These are the full-range JPEG YCbCr coefficients. coerceIn clamps any overshoot:
                // y=250 and v=50 give 320, which becomes 255.
                val r = (y + 1.402f * v).toInt().coerceIn(0, 255)
                val g = (y - 0.344136f * u - 0.714136f * v).toInt().coerceIn(0, 255)
                val b = (y + 1.772f * u).toInt().coerceIn(0, 255)
                // Alpha goes in the top byte, then R, G and B, so pure red is 0xFFFF0000.
                pixels[row * width + col] = (0xFF shl 24) or (r shl 16) or (g shl 8) or b
            }
        }
        if (output.width == width && output.height == height) {
            output.setPixels(pixels, 0, width, 0, 0, width, height)
        } else {
            // The null source rect draws the whole frame, stretched to the output's bounds without
            // keeping the aspect ratio.
            val frame = Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888)
            Canvas(output).drawBitmap(frame, null, Rect(0, 0, output.width, output.height), null)
        }
    }
}
