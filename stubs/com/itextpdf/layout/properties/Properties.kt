// Stand-in for iText's layout properties (iText is not to be used here): the text alignment and
// the list numbering that the app sets, mapped to OpenPDF's when written.
package com.itextpdf.layout.properties

enum class TextAlignment(internal val openPdf: Int) {
    CENTER(com.lowagie.text.Element.ALIGN_CENTER)
}

enum class ListNumberingType {
    DECIMAL
}
