// Stand-in for iText's colours (iText is not to be used here): an RGB colour, handed on to
// OpenPDF's font colour (java.awt.Color) when the text is written.
package com.itextpdf.kernel.colors

class Color internal constructor(internal val rgb: Int) {
    internal fun toAwt(): java.awt.Color = java.awt.Color(rgb)
}

object ColorConstants {
    @JvmField val BLUE: Color = Color(0x0000FF)
}
