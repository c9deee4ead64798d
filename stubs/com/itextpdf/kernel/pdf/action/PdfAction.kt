// Stand-in for iText's PdfAction (iText is not to be used here): the link target of a Link, a URI,
// which OpenPDF writes as the link's annotation (see com.itextpdf.layout.element.Link).
package com.itextpdf.kernel.pdf.action

class PdfAction private constructor(internal val uri: String) {
    companion object {
        @JvmStatic
        fun createURI(uri: String): PdfAction = PdfAction(uri)
    }
}
