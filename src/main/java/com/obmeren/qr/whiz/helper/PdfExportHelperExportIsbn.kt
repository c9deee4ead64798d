/*
 * Writes a scanned book into an open iText Document when the response holds a book title, and
 * otherwise hands the whole export to the generic product layout. Cover art, when present, is
 * fetched through Glide, re-encoded as PNG and embedded, with load failures dropped. Title, ISBN,
 * author, translated extra and dynamic fields, and a numbered list of linked store prices follow.
 */
package com.obmeren.qr.whiz.helper

import android.content.Context
import android.graphics.Bitmap
import com.alphamobile.qr.whiz.R
import com.bumptech.glide.Glide
import com.itextpdf.io.image.ImageDataFactory
import com.itextpdf.kernel.colors.ColorConstants
import com.itextpdf.kernel.pdf.action.PdfAction
import com.itextpdf.layout.Document
import com.itextpdf.layout.element.Image
import com.itextpdf.layout.element.Link
import com.itextpdf.layout.element.List
import com.itextpdf.layout.element.ListItem
import com.itextpdf.layout.element.Paragraph
import com.itextpdf.layout.properties.ListNumberingType
import com.itextpdf.layout.properties.TextAlignment
import com.obmeren.qr.whiz.QRWhizApplication
import com.obmeren.qr.whiz.data.response.ProductInfoResponse
import quataza.TitleTranslator
import java.io.ByteArrayOutputStream
import java.net.URL

internal suspend fun exportIsbn(
    data: ProductInfoResponse?,
    document: Document,
    context: Context,
    code: String,
    formatInt: Int,
) {
    // Only a non-empty book title selects the book layout; a null response, a missing book or a
    // blank title all take the product export in the else branch.
    if (data?.googleBook?.title.isNullOrEmpty().not()) {
        val title =
            Paragraph(context.getString(R.string.app_name)).setFontSize(24f).setTextAlignment(
                TextAlignment.CENTER
            ).setMarginBottom(10f)
        document.add(title)
        if (data?.googleBook?.imageUrl.isNullOrEmpty().not()) {
            try {
                val bitmapFuture = QRWhizApplication.application.let {
                    // override(150, 150) has Glide scale the cover to fit 150 by 150 pixels;
                    // submit() returns a future rather than loading into a view.
                    Glide.with(it).asBitmap().override(150, 150).load(data?.googleBook?.imageUrl)
                }.submit()

                // get() waits for Glide to finish, so this call holds its thread until the cover
                // is loaded or the load fails into the catch below.
                val bitmap = bitmapFuture.get()
                if (bitmap != null) {
                    val stream = ByteArrayOutputStream()
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream)
                    val imageData = ImageDataFactory.create(stream.toByteArray())
                    val image = Image(imageData).setTextAlignment(TextAlignment.CENTER)
                    document.add(image)
                }
            } catch (e: Throwable) {
            }
        }

        val paragraph = Paragraph(data?.googleBook?.title ?: "")
        document.add(paragraph)
        document.add(Paragraph("ISBN: $code"))
        document.add(Paragraph("${context.getString(R.string.author)} :  ${data?.googleBook?.author}"))
        data?.googleBook?.extData?.forEach {
            document.add(
                Paragraph("${
                    TitleTranslator.translate(
                        context, it.key
                    )
                }: ${it.value}")
            )
        }
        data?.googleBook?.dynamicFields?.forEach {
            document.add(
                Paragraph("${
                    TitleTranslator.translate(
                        context, it.title
                    )
                }: ${it.content}")
            )
        }
        if (data?.priceCheck.isNullOrEmpty().not()) {
            document.add(Paragraph(context.getString(R.string.product_prices)).setBold())
            val productList = List(ListNumberingType.DECIMAL)
            data?.priceCheck?.forEach {
                val href = it.url ?: ""
                // The link label keeps only protocol and host, so a product page URL is shown as
                // its site root; text that URL cannot parse is shown as given.
                val domain: String? = try {
                    val url = URL(href)
                    "${url.protocol}://${url.host}"
                } catch (e: Exception) {
                    href
                }
                val link = Link(domain, PdfAction.createURI(href)).setFontColor(ColorConstants.BLUE)
                // Each item reads platform, currency symbol and price, then the site link, whose
                // action opens the full href.
                val item = Paragraph("${it.platform}: ${it.priceUnitSymbol}${it.price}, ").add(link)
                productList.add(ListItem().apply { add(item) })
            }
            document.add(productList)
        }
    } else {
        // No book title: fall back to the generic product export
        PdfExportHelper.exportProduct(context, code, formatInt, data, document, false)
    }
}
