package com.obmeren.qr.whiz.helper

import android.content.Context
import com.alphamobile.qr.whiz.R
import com.google.mlkit.vision.barcode.common.Barcode
import com.itextpdf.kernel.pdf.PdfDocument
import com.itextpdf.kernel.pdf.PdfWriter
import com.itextpdf.layout.Document
import com.itextpdf.layout.element.Paragraph
import com.itextpdf.layout.properties.TextAlignment
import com.obmeren.qr.whiz.data.entity.QRHistoryEntity
import com.obmeren.qr.whiz.data.response.ProductInfoResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import miteto.ResultFiles
import miteto.randomThreeDigitCode
import miteto.todayDateKey
import java.io.File

/**
 * Builds PDF exports: one document at a time, opened on [pdfFile] by [createDocument], filled with
 * the sections of the Export*Body and PdfExportHelper* files, and handed back by [exportPdf]. The
 * sections that load pictures block on Glide, so they run on the IO dispatcher.
 */
object PdfExportHelper {
    /** The file of the document being built; [exportPdf] hands it back and clears it. */
    var pdfFile: File? = null

    /** Opens a new document on a file named like the TXT exports, in the same directory. */
    fun createDocument(): Document {
        // Names on the same day differ only by the three-digit code, as in qr_whiz_<day
        // key>_482.pdf.
        val file = File(
            ResultFiles.resultDirectory(),
            "qr_whiz_" + todayDateKey() + "_" + randomThreeDigitCode() + ".pdf"
        )
        // The file is kept before anything is written, so it points at the newest document even
        // while another is still open.
        pdfFile = file
        // PdfWriter creates or truncates the file at once, but the PDF is complete only after the
        // document is closed.
        return Document(PdfDocument(PdfWriter(file)))
    }

    /**
     * Closing the document flushes the PDF to disk, so it runs on IO.
     */
    suspend fun exportPdf(document: Document): File? = withContext(Dispatchers.IO) { closeDocument(document) }

    /** One scanned code's section, laid out by its kind. */
    suspend fun appendPdfBarcode(
        context: Context,
        barcode: Barcode,
        data: ProductInfoResponse?,
        document: Document
    ): Document = withContext(Dispatchers.IO) { exportPdfBody(document, barcode, data, context) }

    /**
     * This runs on IO like the other sections that may load pictures.
     */
    suspend fun appendPdfItem(context: Context, item: QRHistoryEntity, document: Document) =
        withContext(Dispatchers.IO) { exportScanItemBody(document, context, item) }

    suspend fun appendPdfCount(context: Context, item: QRHistoryEntity, document: Document) =
        withContext(Dispatchers.IO) { exportObjectCount(document, context, item) }

    fun exportProduct(
        context: Context,
        code: String,
        format: Int,
        data: ProductInfoResponse?,
        document: Document,
        fromBatch: Boolean
    ) {
        // This is not suspending, so it runs on the caller's thread.
        exportProductBody(data, fromBatch, document, context, format, code)
    }

    suspend fun exportIsbn(context: Context, code: String, format: Int, data: ProductInfoResponse?, document: Document) {
        // The call is fully qualified so the package-level exportIsbn runs rather than this member
        // of the same name.
        com.obmeren.qr.whiz.helper.exportIsbn(data, document, context, code, format)
    }

    /** A food: the text of its TXT export, under the app-name heading unless it is part of a batch. */
    fun exportOpenFood(
        context: Context,
        code: String,
        format: Int,
        data: ProductInfoResponse?,
        document: Document,
        fromBatch: Boolean
    ) {
        // Inside a batch the heading is left out.
        if (!fromBatch) {
            document.add(
                Paragraph(context.getString(R.string.app_name))
                    .setFontSize(24f)
                    .setTextAlignment(TextAlignment.CENTER)
                    .setMarginBottom(10f)
            )
        }
        document.add(Paragraph(ExportHelper.formatFood(context, code, format, data)))
    }

    // The other kinds are written as their TXT export's text, by the same value type.
    fun exportContact(context: Context, barcode: Barcode, document: Document) {
        document.add(Paragraph(ExportHelper.formatContact(context, barcode)))
    }

    fun exportEmail(context: Context, barcode: Barcode, document: Document) {
        // formatSms formats the email fields, the same pairing exportTXT uses.
        document.add(Paragraph(ExportHelper.formatSms(context, barcode)))
    }

    fun exportPhone(context: Context, barcode: Barcode, document: Document) {
        document.add(Paragraph(ExportHelper.formatPhone(context, barcode)))
    }

    fun exportSms(context: Context, barcode: Barcode, document: Document) {
        // formatMessage formats the SMS fields.
        document.add(Paragraph(ExportHelper.formatMessage(context, barcode)))
    }

    fun exportUrl(context: Context, barcode: Barcode, document: Document) {
        document.add(Paragraph(ExportHelper.formatWebsite(context, barcode)))
    }

    fun exportWifi(context: Context, barcode: Barcode, document: Document) {
        document.add(Paragraph(ExportHelper.formatCredentials(context, barcode)))
    }

    fun exportText(context: Context, barcode: Barcode, document: Document) {
        // A code without raw text gives an empty paragraph.
        document.add(Paragraph(ExportHelper.formatText(context, barcode.rawValue ?: "")))
    }
}
