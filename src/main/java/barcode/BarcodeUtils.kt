package barcode

import com.google.zxing.BarcodeFormat
import com.google.zxing.MultiFormatWriter
import quataza.BarcodeBitmaps

/**
 * The barcode formats the create screen offers, by the zxing enum ordinal its list passes on.
 */
object BarcodeUtils {

    /**
     * Lookup is by each format's enum ordinal, so this list's order doesn't matter; a format left
     * out here can't be chosen.
     */
    private val formats = listOf(
        BarcodeFormat.EAN_13, BarcodeFormat.EAN_8, BarcodeFormat.UPC_E, BarcodeFormat.UPC_A,
        BarcodeFormat.CODE_128, BarcodeFormat.CODE_93, BarcodeFormat.CODE_39,
        BarcodeFormat.CODABAR, BarcodeFormat.ITF
    )

    /**
     * Null for an ordinal that is none of the offered formats, such as the 0 a QR form reads
     * when it has no barcode argument.
     */
    @JvmStatic
    fun formatOf(ordinal: Int): BarcodeFormat? = formats.firstOrNull { it.ordinal == ordinal }

    /**
     * The ML Kit format flag (one bit) that BarcodeBitmaps.formatFromFlag turns back into format.
     */
    @JvmStatic
    fun toValueType(format: BarcodeFormat): Int =
        (0..12).map { 1 shl it }.firstOrNull { BarcodeBitmaps.formatFromFlag(it) == format } ?: 0

    /**
     * True when zxing can draw text in format: its lengths, digits and check digits (EAN, UPC),
     * and the characters each symbology holds.
     */
    @JvmStatic
    fun isValid(format: BarcodeFormat, text: String): Boolean {
        // Blank text is rejected before zxing is asked.
        if (text.isBlank()) return false
        return try {
            // Width and height 0 are accepted; only whether encode throws matters, and the matrix
            // is dropped.
            MultiFormatWriter().encode(text, format, 0, 0)
            true
        } catch (e: Exception) {
            false
        }
    }
}
