package com.obmeren.qr.whiz.helper

import com.itextpdf.layout.Document
import java.io.File

internal suspend fun closeDocument(document: Document): File? {
    // Failures while flushing or closing are ignored; the file is returned either way
    try {
        document.flush()
        document.close()
    } catch (throwable: Throwable) {
    }

    // The pending file is handed back and the shared slot cleared, so a second call returns null.
    return PdfExportHelper.pdfFile.also {
        PdfExportHelper.pdfFile = null
    }
}
