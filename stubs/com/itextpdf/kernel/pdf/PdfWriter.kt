// Stand-in for iText's kernel (not to be used here, its licence): the writer and the PDF document
// that an app's layout Document is opened on. The writing itself is OpenPDF's (served), in
// com.itextpdf.layout.Document.
package com.itextpdf.kernel.pdf

import java.io.File
import java.io.FileOutputStream
import java.io.OutputStream

/** The file or stream that the PDF is written to. */
class PdfWriter(internal val stream: OutputStream) {
    constructor(file: File) : this(FileOutputStream(file))
    constructor(path: String) : this(File(path))
}

/** The PDF the writer writes; a layout Document lays its elements out on it. */
class PdfDocument(internal val writer: PdfWriter)
