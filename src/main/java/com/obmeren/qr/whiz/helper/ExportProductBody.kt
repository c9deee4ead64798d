/*
 * Renders a product's details into an iText Document from the otherProduct part of a
 * ProductInfoResponse. It writes an optional app-name header, then an optional image, the title,
 * the barcode format and code, a numbered list of price links, the description and a two-column
 * attribute table. When there is no otherProduct, the code is written as a single paragraph.
 */
package com.obmeren.qr.whiz.helper

import android.content.Context
import android.graphics.Bitmap
import androidx.core.content.ContextCompat
import com.alphamobile.qr.whiz.R
import com.bumptech.glide.Glide
import com.itextpdf.io.image.ImageDataFactory
import com.itextpdf.kernel.colors.ColorConstants
import com.itextpdf.kernel.pdf.action.PdfAction
import com.itextpdf.layout.Document
import com.itextpdf.layout.element.Cell
import com.itextpdf.layout.element.Image
import com.itextpdf.layout.element.Link
import com.itextpdf.layout.element.List
import com.itextpdf.layout.element.ListItem
import com.itextpdf.layout.element.Paragraph
import com.itextpdf.layout.element.Table
import com.itextpdf.layout.properties.ListNumberingType
import com.itextpdf.layout.properties.TextAlignment
import com.obmeren.qr.whiz.QRWhizApplication
import com.obmeren.qr.whiz.data.response.ProductInfoResponse
import miteto.BarcodeNames
import quataza.TitleTranslator
import java.io.ByteArrayOutputStream
import java.net.URL

/**
 * Returns Any because the branches differ. A missing otherProduct yields the result of
 * document.add, the table branch yields the same, and an empty extData yields Unit.
 */
internal fun exportProductBody(
    data: ProductInfoResponse?,
    fromBatch: Boolean,
    document: Document,
    context: Context,
    format: Int,
    code: String
): Any = (data?.otherProduct ?: return document.add(Paragraph(code)))
        .let {
            // Batch exports omit the app-name heading. This lets several products share one
            // document without repeating it.
            if (!fromBatch) {
                document.add(
                    Paragraph(context.getString(R.string.app_name))
                        .setFontSize(24f)
                        .setTextAlignment(TextAlignment.CENTER)
                        .setMarginBottom(10f)
                )
            }

            if (!it.imageUrl.isNullOrEmpty()) {
                try {
                    // submit().get() blocks the calling thread until the bitmap, resized to
                    // 150x150, is loaded or fails.
                    val image = Glide.with(QRWhizApplication.application)
                        .asBitmap()
                        .override(150, 150)
                        .load(it.imageUrl)
                        .submit()
                        .get()

                    image?.let { bitmap ->
                        ByteArrayOutputStream().apply {
                            // PNG is lossless, so the quality argument of 100 has no effect on the
                            // output.
                            bitmap.compress(Bitmap.CompressFormat.PNG, 100, this)
                            val byteArray = toByteArray()

                            document.add(
                                Image(ImageDataFactory.create(byteArray))
                                    .setTextAlignment(TextAlignment.CENTER)
                            )
                        }
                    }
                } catch (e: Throwable) {
                    // The product image is optional; the export goes on without it
                }
            }

            val title = it.title
            // The title is only checked against the empty string.
            if (title != "") {
                document.add(Paragraph(context.getString(R.string.product) + ": " + title))
            }

            val formatName = BarcodeNames.formatName(format)
            document.add(Paragraph("$formatName, $code"))

            // The price section appears only when priceCheck is non-null and has at least one
            // entry.
            if (data?.priceCheck?.isNotEmpty() == true) {
                document.add(Paragraph(context.getString(R.string.product_prices)).setBold())

                val list = List(ListNumberingType.DECIMAL)
                data?.priceCheck?.forEach { price ->
                    val links = try {
                        // The visible link text keeps only the scheme and host and drops the path
                        // and query. If parsing fails, including a null url turned into an empty
                        // string, the raw url string is shown instead.
                        val url = URL(price.url ?: "")
                        url.protocol + "://" + url.host
                    } catch (e: Exception) {
                        price.url
                    }

                    val priceElement = Paragraph(
                        "${price.platform}: ${price.priceUnitSymbol}${price.price}, "
                    )

                    // The link target is still the full url, not the shortened text.
                    val urlElement = Link(links, PdfAction.createURI(price.url ?: ""))
                        .setFontColor(ColorConstants.BLUE)
                    priceElement.add(urlElement)

                    list.add(ListItem().apply { add(priceElement) })
                }

                document.add(list)
            }

            // The description heading and text are added whenever the description is not exactly
            // the empty string.
            if (it.description != "") {
                document.add(
                    Paragraph(ContextCompat.getString(context, R.string.description)).setBold().setMarginTop(10f)
                )
                document.add(Paragraph(it.description).setMarginTop(5f))
            }

            if (it.extData.isNotEmpty()) {
                document.add(
                    Paragraph(ContextCompat.getString(context, R.string.overview)).setBold().setMarginTop(10f)
                )

                // The relative widths 30:30 give two equal columns. The left column holds the key
                // passed through TitleTranslator, and the right column holds the raw value.
                val table = Table(floatArrayOf(30F, 30F))
                it.extData.forEach { entry ->
                    table.addCell(
                        Cell().add(
                            Paragraph(
                                TitleTranslator.translate(
                                    context, entry.key
                                )
                            )
                        )
                    )
                    table.addCell(Cell().add(Paragraph(entry.value)))
                }

                document.add(table)
            } else {
                // Unit keeps the if/else an expression, so the let block has a value in both
                // branches.
                Unit
            }
        }
