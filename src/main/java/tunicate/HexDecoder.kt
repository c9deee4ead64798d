package tunicate

/** Hex digits to the text of their bytes ("4142" gives "AB"); null for an odd length or a non-hex digit. */
object HexDecoder {
    @JvmStatic
    fun decode(hex: String): String? {
        if (hex.length % 2 != 0) return null
        val bytes = ByteArray(hex.length / 2)
        for (i in bytes.indices) {
            bytes[i] = (hex.substring(2 * i, 2 * i + 2).toIntOrNull(16) ?: return null).toByte()
        }
        // ISO-8859-1 maps each byte 0..255 to one char, so no byte is lost.
        return String(bytes, Charsets.ISO_8859_1)
    }
}
