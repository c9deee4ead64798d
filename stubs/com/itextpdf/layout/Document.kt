// Stand-in for iText's layout Document (iText is not to be used here): the elements the app adds
// are written at once, as OpenPDF's (served) elements, to an A4 PDF on the writer's file; close()
// finishes the file.
package com.itextpdf.layout

import com.itextpdf.kernel.pdf.PdfDocument
import com.itextpdf.layout.element.AbstractElement
import com.lowagie.text.PageSize

class Document(pdfDocument: PdfDocument) {
    private val document = com.lowagie.text.Document(PageSize.A4)
    private val writer = com.lowagie.text.pdf.PdfWriter.getInstance(document, pdfDocument.writer.stream)

    init {
        document.open()
    }

    fun add(element: AbstractElement<*>): Document = apply { document.add(element.toOpenPdf()) }

    fun flush() {
        writer.flush()
    }

    fun close() {
        document.close()
    }
}
