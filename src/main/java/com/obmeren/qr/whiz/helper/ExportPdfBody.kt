/*
 * Builds the body of a PDF for one scanned barcode by choosing a PdfExportHelper routine from the
 * barcode's value type, and that routine appends elements to the given iText Document. Product
 * barcodes use the open-food layout only when the response's openFood data has a product name, and
 * the generic product layout otherwise. Any Throwable is recorded to Crashlytics instead of being
 * rethrown, so the caller gets the same document back, possibly only partly filled.
 */
package com.obmeren.qr.whiz.helper

import android.content.Context
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.mlkit.vision.barcode.common.Barcode
import com.itextpdf.layout.Document
import com.itextpdf.layout.element.Paragraph
import com.obmeren.qr.whiz.data.response.ProductInfoResponse
import obstructive.hasProductName

internal suspend fun exportPdfBody(
    document: Document,
    barcode: Barcode,
    data: ProductInfoResponse?,
    context: Context
): Document {
    try {
        // Any value type not listed here, including unknown ones, is exported as plain text.
        when (barcode.valueType) {
            Barcode.TYPE_CONTACT_INFO -> PdfExportHelper.exportContact(context, barcode, document)
            Barcode.TYPE_EMAIL -> PdfExportHelper.exportEmail(context, barcode, document)
            // ISBN and product routes receive the raw value (an empty string when null), the
            // format and the response data, while the other routes take the whole Barcode.
            Barcode.TYPE_ISBN -> {
                PdfExportHelper.exportIsbn(
                    context,
                    barcode.rawValue ?: "",
                    barcode.format,
                    data,
                    document
                )
            }
            Barcode.TYPE_PHONE -> PdfExportHelper.exportPhone(context, barcode, document)
            Barcode.TYPE_PRODUCT -> {
                // Evaluates to false when data or its openFood part is null.
                val hasOpenFood = data?.openFood?.let {
                    it.hasProductName
                } ?: false
                if (hasOpenFood) {
                    PdfExportHelper.exportOpenFood(
                        context,
                        barcode.rawValue ?: "",
                        barcode.format,
                        data,
                        document,
                        true
                    )
                } else {
                    PdfExportHelper.exportProduct(
                        context,
                        barcode.rawValue ?: "",
                        barcode.format,
                        data,
                        document,
                        true
                    )
                }
            }
            Barcode.TYPE_SMS -> PdfExportHelper.exportSms(context, barcode, document)
            Barcode.TYPE_URL -> PdfExportHelper.exportUrl(context, barcode, document)
            Barcode.TYPE_WIFI -> PdfExportHelper.exportWifi(context, barcode, document)
            else -> PdfExportHelper.exportText(context, barcode, document)
        }
        // An empty paragraph with a 15pt top margin separates this body from what follows. It sits
        // inside the try, so it is skipped when the export throws.
        document.add(Paragraph().setMarginTop(15f))
    } catch (e: Throwable) {
        FirebaseCrashlytics.getInstance().recordException(e)
    }
    return document
}
