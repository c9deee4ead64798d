/*
 * Builds barcode and QR bitmaps with ZXing. generate encodes content in any format into a
 * bitmapSize-wide, half-height matrix and paints set modules black on light grey. createQrCode
 * reads the instance settings (content, size, margin, error correction, logo, background image,
 * colors, gradient) and fills a size by size pixel array: a centred logo square overrides modules,
 * set modules take a background-image pixel, a gradient or foregroundColor, and unset modules take
 * backgroundColor. Both return null when encoding or drawing throws. createQrCode also rewrites
 * the shared companion logoSize on every call.
 */
package quataza

import android.animation.ArgbEvaluator
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Matrix
import com.blankj.utilcode.util.SizeUtils
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.MultiFormatWriter
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel
import com.google.zxing.qrcode.QRCodeWriter
import java.util.Hashtable

class QrCodeGenerator {

    companion object {
        /**
         * Shared defaults copied into each new instance; logoSize is overwritten by createQrCode
         * to size / 10, e.g. 40 for the default size 400.
         */
        var logoSize = 50
        var defaultSize = 400
        /**
         * 193.5 dp converted to pixels for the current display density.
         */
        var defaultBitmapSize = SizeUtils.dp2px(193.5f)
        var defaultMargin = 1
        var blackColor = Color.BLACK
        var whiteColor = Color.WHITE
    }

    /**
     * When null, createQrCode picks level H if a logo is set and L otherwise.
     */
    var errorCorrection: ErrorCorrectionLevel? = null
    var logo: Bitmap? = null
    var background: Bitmap? = null
    /**
     * A gradient is drawn only when both colors are set, not both Color.BLACK, and neither logo
     * nor background image is set; angles other than null, 0, 45, 90, 135, 180, 225, 270, 315 and
     * 360 leave set modules at the array default 0, which is fully transparent.
     */
    var startColor: Int? = null
    var endColor: Int? = null
    var gradientAngle: Int? = null
    var content: String = ""
    var size = defaultSize
    var bitmapSize: Int = defaultBitmapSize
    var margin = defaultMargin
    var foregroundColor = blackColor
    var backgroundColor = whiteColor

    fun generate(format: BarcodeFormat): Bitmap? {
        return try {
            // Height is half the width; MultiFormatWriter throws for a format it cannot encode or
            // content that does not fit, and the catch turns that into null.
            val matrix = MultiFormatWriter().encode(content, format, bitmapSize, bitmapSize / 2)
            val width = matrix.width
            val height = matrix.height
            val colors = IntArray(width * height).also { pixels ->
                for (y in 0 until height) {
                    for (x in 0 until width) {
                        pixels[y * width + x] = if (matrix[x, y]) {
                            Color.BLACK
                        } else {
                            // Unset modules get opaque light grey rather than white.
                            0xFFEEEEEE.toInt()
                        }
                    }
                }
            }
            var bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            bitmap.setPixels(colors, 0, width, 0, 0, width, height)
            bitmap
        } catch (t: Exception) {
            t.printStackTrace()
            null
        }
    }

    fun createQrCode(): Bitmap? {
        return try {
            "创建成功:$size"
            val sourceBitmap = logo
            val forbgBitmap = background
            var logoBitmap: Bitmap? = null
            var bgBitmap: Bitmap? = null
            // The logo half-width is a tenth of size, so size 400 gives logoSize 40 and a logo
            // square of about 80 pixels.
            logoSize = size.div(10)
            val hint = Hashtable<EncodeHintType, Any?>()
            hint[EncodeHintType.CHARACTER_SET] = "UTF-8"
            // Negative margins are clamped to zero before reaching ZXing.
            hint[EncodeHintType.MARGIN] = margin.coerceAtLeast(0)
            when (errorCorrection) {
                null -> {
                    if (sourceBitmap != null) {
                        //带logo
                        hint[EncodeHintType.ERROR_CORRECTION] = ErrorCorrectionLevel.H
                    } else {
                        // Without a logo nothing covers modules, so the lowest level keeps the
                        // code sparsest.
                        hint[EncodeHintType.ERROR_CORRECTION] = ErrorCorrectionLevel.L
                    }
                }
                else -> {
                    hint[EncodeHintType.ERROR_CORRECTION] = errorCorrection
                }
            }
            val matrix = QRCodeWriter().encode(
                content,
                BarcodeFormat.QR_CODE, size, size, hint
            )
            val w = matrix.width
            val h = matrix.height
            // Centre of the matrix, used to place the logo square.
            val halfW = w / 2
            val halfH = h / 2
            logoBitmap = if (sourceBitmap != null) {
                val m = Matrix()
                // Scale factors stretch the logo to about 2 * logoSize on each side, e.g. a 100 by
                // 50 logo with logoSize 40 gets sx 0.8 and sy 1.6, giving 80 by 80.
                val sx = 2 * logoSize / sourceBitmap.width.toFloat()
                val sy = 2 * logoSize / sourceBitmap.height.toFloat()
                m.setScale(sx, sy)//设置缩放信息
                //将logo图片按martix设置的信息缩放
                Bitmap.createBitmap(
                    sourceBitmap,
                    0,
                    0,
                    sourceBitmap.width,
                    sourceBitmap.height,
                    m,
                    false
                )
            } else null
            bgBitmap = if (forbgBitmap != null) {
                // The background image is stretched to the matrix size so getPixel(x, y) can be
                // read at module coordinates.
                Bitmap.createScaledBitmap(forbgBitmap, w, h, false)
            } else null
            var pixels = IntArray(size * size)
            for (y in 0 until size) {
                for (x in 0 until size) {
                    //画logo
                    //画bg
                    if (logoBitmap != null) {
                        // Strict inequalities keep the window inside the scaled logo: with halfW
                        // 200 and logoSize 40, x runs 161..239 and the read offset x - 200 + 40
                        // runs 1..79 of an 80-pixel logo.
                        if (x > halfW - logoSize && x < halfW + logoSize && y > halfH - logoSize && y < halfH + logoSize) {
                            //归属logo区域
                            pixels[y * w + x] =
                                logoBitmap.getPixel(x - halfW + logoSize, y - halfH + logoSize)
                        } else {
                            // With a logo, modules outside it use the background image or plain
                            // foregroundColor; gradients are not applied in this branch.
                            if (matrix[x, y]) {
                                if (bgBitmap != null) {
                                    pixels[y * w + x] = bgBitmap.getPixel(x, y)
                                } else {
                                    pixels[y * w + x] = foregroundColor
                                }
                            } else {
                                pixels[size * y + x] = backgroundColor
                            }
                        }
                    } else {
                        // Without a logo, a set module takes the background-image pixel if one
                        // exists, else foregroundColor when either gradient color is null or both
                        // are Color.BLACK, else a gradient chosen by gradientAngle.
                        if (matrix[x, y]) {
                            if (bgBitmap != null) {
                                pixels[y * w + x] = bgBitmap.getPixel(x, y)
                            } else startColor?.let { _startColor ->
                                endColor?.let { _endColor ->
                                    if (_startColor == Color.BLACK && _endColor == Color.BLACK)
                                        pixels[y * w + x] = foregroundColor
                                    else
                                        if (gradientAngle == null || gradientAngle == 0 || gradientAngle == 360)
                                            // Horizontal fraction (x + 1) / size, e.g. size 400
                                            // gives 1/400 at x 0 and 1.0 at x 399.
                                            pixels[y * w + x] =
                                                ArgbEvaluator().evaluate(
                                                    (x + 1) / size.toFloat(),
                                                    startColor,
                                                    endColor
                                                ) as Int
                                        else when (gradientAngle) {
                                            // Diagonal fraction (x + y - 1) / (2 * size - 1); for
                                            // size 400 it runs from -1/799 at the top-left to
                                            // 797/799 at the bottom-right.
                                            45 -> pixels[y * w + x] =
                                                ArgbEvaluator().evaluate(
                                                    (x + y - 1) / (2 * size - 1).toFloat(),
                                                    startColor,
                                                    endColor
                                                ) as Int
                                            // Vertical fraction (y + 1) / size, growing from top
                                            // to bottom.
                                            90 -> pixels[y * w + x] =
                                                ArgbEvaluator().evaluate(
                                                    (1 + y) / size.toFloat(),
                                                    startColor,
                                                    endColor
                                                ) as Int
                                            // Fraction (x - y + size) / (2 * size - 1) grows
                                            // toward the top-right; size 400 gives 1/799 at x 0, y
                                            // 399 and 1.0 at x 399, y 0.
                                            135 -> pixels[y * w + x] =
                                                ArgbEvaluator().evaluate(
                                                    (x - y + size) / (2 * size - 1).toFloat(),
                                                    startColor,
                                                    endColor
                                                ) as Int
                                            // 180, 225, 270 and 315 reuse the fractions of 0, 45,
                                            // 90 and 135 with start and end colors swapped,
                                            // reversing each direction.
                                            180 -> pixels[y * w + x] =
                                                ArgbEvaluator().evaluate(
                                                    (1 + x) / size.toFloat(),
                                                    endColor,
                                                    startColor
                                                ) as Int
                                            225 -> pixels[y * w + x] =
                                                ArgbEvaluator().evaluate(
                                                    (x + y - 1) / (2 * size - 1).toFloat(),
                                                    endColor,
                                                    startColor
                                                ) as Int
                                            270 -> pixels[y * w + x] =
                                                ArgbEvaluator().evaluate(
                                                    (1 + y) / size.toFloat(),
                                                    endColor,
                                                    startColor
                                                ) as Int
                                            315 -> pixels[y * w + x] =
                                                ArgbEvaluator().evaluate(
                                                    (x - y + size) / (2 * size - 1).toFloat(),
                                                    endColor,
                                                    startColor
                                                ) as Int
                                            else -> {}
                                        }
                                }
                            } ?: run {
                                pixels[y * w + x] = foregroundColor
                            }
                        } else {
                            pixels[size * y + x] = backgroundColor
                        }
                    }
                }
            }
            // The bitmap is size by size and reads the array with stride size.
            val bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
            bitmap.setPixels(pixels, 0, size, 0, 0, size, size)
            bitmap
        } catch (t: Throwable) {
            null
        }
    }
}
