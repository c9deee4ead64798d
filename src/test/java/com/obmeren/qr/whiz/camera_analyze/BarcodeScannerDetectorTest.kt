/*
 * Feeds drawn pictures to BarcodeScannerDetector.detector and checks each field taken from a
 * result: raw value, format, value type, URL, corner points and bounding box. scan collects the
 * result through the success listener after idling the main looper. A task that fails or has not
 * finished by then leaves found null, and checkNotNull throws.
 */
package com.obmeren.qr.whiz.camera_analyze

import android.graphics.Bitmap
import android.os.Looper
import com.google.mlkit.vision.barcode.common.Barcode
import com.google.mlkit.vision.common.InputImage
import com.obmeren.qr.whiz.camera_analyze.Pictures.drawQr
import com.obmeren.qr.whiz.camera_analyze.Pictures.fill
import com.google.zxing.BarcodeFormat
import com.google.zxing.MultiFormatWriter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import kotlin.math.abs

/** ML Kit's scanner on zxing: a picture of a code decodes to its value, format, kind and corners. */
@RunWith(RobolectricTestRunner::class)
class BarcodeScannerDetectorTest {

    private fun scan(image: InputImage): List<Barcode> {
        var found: List<Barcode>? = null
        BarcodeScannerDetector.detector.process(image).addOnSuccessListener { found = it }
        shadowOf(Looper.getMainLooper()).idle()
        return checkNotNull(found)
    }

    /**
     * Positions come out of a decoder, so they are compared within a slack in pixels rather than
     * exactly.
     */
    private fun assertNear(expected: Int, actual: Int, slack: Int) =
        assertTrue("expected $expected, got $actual", abs(expected - actual) <= slack)

    @Test
    fun pictureOfAQrCodeGivesItsValueFormatKindAndCorners() {
        val picture = Pictures.scene(480, 640)
        // Modules are 8 px with no quiet zone, so the code's top left is exactly (120, 200).
        val side = picture.drawQr("https://example.org/menu", 120, 200, 8)

        val codes = scan(InputImage.fromBitmap(picture, 0))

        assertEquals(1, codes.size)
        val code = codes[0]
        assertEquals("https://example.org/menu", code.rawValue)
        assertEquals(Barcode.FORMAT_QR_CODE, code.format)
        assertEquals(Barcode.TYPE_URL, code.valueType)
        assertEquals("https://example.org/menu", code.url?.url)
        val corners = code.cornerPoints!!
        // Corners are expected clockwise from the top left: with side s, (120, 200), (120+s, 200),
        // (120+s, 200+s), (120, 200+s).
        val expected = listOf(120 to 200, 120 + side to 200, 120 + side to 200 + side, 120 to 200 + side)
        for (i in 0..3) {
            assertNear(expected[i].first, corners[i].x, 4)
            assertNear(expected[i].second, corners[i].y, 4)
        }
        assertNear(200, code.boundingBox!!.top, 4)
        assertNear(120 + side, code.boundingBox!!.right, 4)
    }

    @Test
    fun aSidewaysFrameIsReadUprightAndABarcodeGetsItsBarsBox() {
        // An EAN-13 of bars 3 px wide and 120 px high, from x 60, y 100, in an upright 400x300
        // picture, handed over turned a quarter to the left with the rotation that makes it upright.
        val upright = Pictures.scene(400, 300)
        // MARGIN 0 leaves only the code's own modules, so bar column x lands at pixel 60 + 3x.
        val bars = MultiFormatWriter().encode("8002270014901", BarcodeFormat.EAN_13, 0, 0, mapOf(com.google.zxing.EncodeHintType.MARGIN to 0))
        for (x in 0 until bars.width) if (bars.get(x, 0)) upright.fill(60 + x * 3, 100, 3, 120, Pictures.INK)
        val pixels = IntArray(400 * 300).also { upright.getPixels(it, 0, 400, 0, 0, 400, 300) }
        val sideways = Bitmap.createBitmap(300, 400, Bitmap.Config.ARGB_8888)
        // With i = y*300 + x, sideways pixel (x, y) takes upright pixel (399 - y, x). For example,
        // sideways (0, 0) holds upright (399, 0), the top right corner, which is a quarter turn to
        // the left.
        sideways.setPixels(IntArray(300 * 400) { i -> pixels[(i % 300) * 400 + 399 - i / 300] }, 0, 300, 0, 0, 300, 400)

        // A rotation of 90 tells the scanner how to turn the frame upright, so the results are in
        // the upright picture's coordinates.
        val codes = scan(InputImage.fromBitmap(sideways, 90))

        assertEquals(1, codes.size)
        val code = codes[0]
        assertEquals("8002270014901", code.rawValue)
        assertEquals(Barcode.FORMAT_EAN_13, code.format)
        assertEquals(Barcode.TYPE_PRODUCT, code.valueType)
        val box = code.boundingBox!!
        // The box is checked against the bars as drawn upright: top 100, bottom 100 + 120, left
        // 60. Left and right get more slack than top and bottom.
        assertNear(100, box.top, 3)
        assertNear(220, box.bottom, 3)
        assertNear(60, box.left, 6)
        assertNear(60 + bars.width * 3, box.right, 6)
    }
}
