/*
 * Adds the scan-item section of a PDF export for one history entry: a heading, then, when a cover
 * image is set, a label and the image. The image is loaded synchronously through Glide at 150x150,
 * PNG-encoded and placed with a 50pt left indent. Any failure while loading or adding the image is
 * recorded to Crashlytics, and the section keeps whatever was already added.
 */
package com.obmeren.qr.whiz.helper

import android.content.Context
import android.graphics.Bitmap
import com.alphamobile.qr.whiz.R
import com.bumptech.glide.Glide
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.itextpdf.io.image.ImageDataFactory
import com.itextpdf.layout.Document
import com.itextpdf.layout.element.Image
import com.itextpdf.layout.element.Paragraph
import com.obmeren.qr.whiz.QRWhizApplication
import com.obmeren.qr.whiz.data.entity.QRHistoryEntity
import java.io.ByteArrayOutputStream

internal fun exportScanItemBody(document: Document, context: Context, data: QRHistoryEntity) {
    document.add(
        Paragraph(context.getString(R.string.scan_item)).setFontSize(16f).setMarginBottom(2f)
    )

    // An empty coverImage skips the image block entirely, with no network load.
    if (data.coverImage.isNotEmpty()) {
        try {
            val image = Glide.with(QRWhizApplication.application)
                .asBitmap()
                .override(150, 150)
                .load(data.coverImage)
                .submit()
                .get()

            // The label is added only once a bitmap is returned. A load failure therefore leaves
            // no label, but a later encoding failure can leave the label without an image.
            image?.let { bitmap ->
                document.add(
                    Paragraph(context.getString(R.string.pic) + ":").setMarginBottom(12f)
                )
                ByteArrayOutputStream().apply {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, this)
                    val byteArray = toByteArray()

                    document.add(
                        Image(ImageDataFactory.create(byteArray))
                            .setMarginLeft(50f)
                    )
                }
            }
        } catch (e: Throwable) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }
}
