package bits

/** The byte read as an unsigned value, kept to the bits of [mask] (255: 0..255). */
fun Byte.toUnsigned(mask: Int): Int = toInt() and mask
