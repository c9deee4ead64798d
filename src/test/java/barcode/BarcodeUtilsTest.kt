/*
 * Checks BarcodeUtils against sample values for each barcode format, and checks that the formats
 * the create screen offers map to and from their ordinals and value-type flags.
 * BarcodeBitmaps.formatFromFlag serves as the reverse of toValueType.
 */
package barcode

import com.google.zxing.BarcodeFormat
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import quataza.BarcodeBitmaps

/** The create screen's barcode format checks and its ordinal and flag mapping. */
@RunWith(RobolectricTestRunner::class)
class BarcodeUtilsTest {

    @Test
    fun formatChecksHoldCheckDigitsLengthsAndCharacters() {
        // Each good sample has a correct check digit where its format has one. The second EAN-13
        // sample has only twelve digits, so isValid must accept an EAN-13 given without its check
        // digit.
        val ok = mapOf(
            BarcodeFormat.EAN_13 to listOf("5901234123457", "590123412345"),
            BarcodeFormat.EAN_8 to listOf("96385074"),
            BarcodeFormat.UPC_E to listOf("01234565"),
            BarcodeFormat.UPC_A to listOf("036000291452"),
            BarcodeFormat.ITF to listOf("1234"),
            BarcodeFormat.CODE_39 to listOf("CODE-39"),
            BarcodeFormat.CODABAR to listOf("A123B")
        )
        // Each bad value breaks one rule: a changed last digit, so a wrong check digit; an EAN-13
        // one digit short or empty; a UPC-E with leading digit 2 or ten digits long; an ITF with
        // an odd digit count; or, for CODE_128, a non-ASCII letter and a value of only spaces.
        val bad = mapOf(
            BarcodeFormat.EAN_13 to listOf("5901234123458", "59012341234", ""),
            BarcodeFormat.EAN_8 to listOf("96385075"),
            BarcodeFormat.UPC_E to listOf("21234565", "0123456789"),
            BarcodeFormat.UPC_A to listOf("036000291453"),
            BarcodeFormat.ITF to listOf("123"),
            BarcodeFormat.CODE_128 to listOf("café", "  ")
        )
        // The format and value go into the message, so a failing case names itself.
        ok.forEach { (f, all) -> all.forEach { assertTrue("$f $it", BarcodeUtils.isValid(f, it)) } }
        bad.forEach { (f, all) -> all.forEach { assertFalse("$f $it", BarcodeUtils.isValid(f, it)) } }
    }

    @Test
    fun offeredFormatsGoByOrdinalAndBackThroughTheirFlag() {
        // Neither ordinal 0 nor QR_CODE's ordinal is an offered barcode format, so formatOf gives
        // null for both.
        assertNull(BarcodeUtils.formatOf(0))
        assertNull(BarcodeUtils.formatOf(BarcodeFormat.QR_CODE.ordinal))
        for (f in listOf(BarcodeFormat.EAN_13, BarcodeFormat.UPC_E, BarcodeFormat.CODE_128, BarcodeFormat.ITF)) {
            assertEquals(f, BarcodeUtils.formatOf(f.ordinal))
            // Round trip: the flag from toValueType must lead formatFromFlag back to the same
            // format, so the two mappings have to change together.
            assertEquals(f, BarcodeBitmaps.formatFromFlag(BarcodeUtils.toValueType(f)))
        }
        // One flag value is pinned outright, so the mapping cannot shift to other numbers and
        // still pass the round trip.
        assertEquals(32, BarcodeUtils.toValueType(BarcodeFormat.EAN_13))
    }
}
