package com.obmeren.qr.whiz.ui.activity

import com.google.zxing.BarcodeFormat

/** The format a code's text is drawn in: UPC or EAN by the number of digits, else QR. */
object BarcodeFormats {
    fun fromString(code: String): BarcodeFormat {
        // For example, "12345670" gives EAN_8, any 12 digits give UPC_A, and "ABC123" or 10 digits
        // give QR_CODE.
        if (code.isEmpty() || !code.all { it.isDigit() }) {
            return BarcodeFormat.QR_CODE
        }
        return when (code.length) {
            8 -> BarcodeFormat.EAN_8
            12 -> BarcodeFormat.UPC_A
            13 -> BarcodeFormat.EAN_13
            else -> BarcodeFormat.QR_CODE
        }
    }
}
