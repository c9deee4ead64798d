package miteto

import com.google.mlkit.vision.barcode.common.Barcode

object BarcodeNames {
    // Maps the barcode's content-type code to a display label
    fun contentLabel(kind: Int, rawValue: String): String = when (kind) {
        9     -> "Wi-Fi"
        // For links, the last matching social network in the list wins
        8     -> listOf("Facebook", "Instagram", "Twitter", "Whatsapp", "Viber")
            .lastOrNull { rawValue.contains(it.lowercase()) } ?: "Website"
        4     -> "Phone"
        1     -> "Contact"
        6     -> "Message"
        3     -> "Book"
        2     -> "Email"
        5     -> "Product"
        11    -> "Event"
        else  -> "Text"
    }

    // Maps the barcode's format bit flag to a display name
    fun formatName(format: Int): String = when (format) {
        8       -> "Codabar"
        1       -> "Code 128"
        2       -> "Code 39"
        4       -> "CODE 93"
        16      -> "Data MATRIX"
        32      -> "Ean 13"
        64      -> "Ean 8"
        128     -> "ITF"
        256     -> "QR Code"
        512     -> "UPC A"
        1024    -> "UPC E"
        2048    -> "PDF417"
        4096    -> "AZTEC"
        else    -> "Unknown"
    }

    // The content label of a scanned code, from its content type
    fun labelOf(barcode: Barcode): String = contentLabel(barcode.valueType, barcode.rawValue ?: "")
}
