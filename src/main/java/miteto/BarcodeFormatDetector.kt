package miteto

import com.google.zxing.BarcodeFormat
import com.google.zxing.oned.UPCEReader

/**
 * Guesses which retail barcode a typed number is: the first of the given formats whose length,
 * digits and check digit it has in full (UPC-E 8 digits starting 0 or 1, UPC-A 12, EAN-8 8,
 * EAN-13 13). Null when it is none of them.
 */
object BarcodeFormatDetector {
    fun detect(formats: List<BarcodeFormat>, content: String): BarcodeFormat? {
        // Empty text, or text with any character other than an ASCII digit, matches no format.
        if (content.isEmpty() || !content.all { it in '0'..'9' }) return null
        // The order of formats decides ties: an 8-digit number that is valid as both UPC-E and
        // EAN-8 gets whichever comes first.
        return formats.firstOrNull { isValid(it, content) }
    }

    private fun isValid(format: BarcodeFormat, content: String): Boolean = when (format) {
        BarcodeFormat.UPC_E -> content.length == 8 && (content[0] == '0' || content[0] == '1') &&
                hasCheckDigit(UPCEReader.convertUPCEtoUPCA(content))
        BarcodeFormat.UPC_A -> content.length == 12 && hasCheckDigit(content)
        BarcodeFormat.EAN_8 -> content.length == 8 && hasCheckDigit(content)
        BarcodeFormat.EAN_13 -> content.length == 13 && hasCheckDigit(content)
        else -> false
    }

    /** The UPC/EAN check: digits weighted 3 and 1 from the right, check digit included, sum to a multiple of 10. */
    private fun hasCheckDigit(digits: String): Boolean {
        var sum = 0
        for (i in digits.indices) {
            val digit = digits[digits.length - 1 - i] - '0'
            // Example: 036000291452 sums to 60, so it passes.
            sum += if (i % 2 == 1) digit * 3 else digit
        }
        return sum % 10 == 0
    }
}
