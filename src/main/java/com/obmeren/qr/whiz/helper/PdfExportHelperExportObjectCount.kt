/*
 * Writes a scan-count record into an open iText Document: a heading, the entity's cover picture
 * when one is set, and a total line built from its raw value. The picture goes through Glide, PNG
 * re-encoding and iText image embedding, and any failure there is reported to Crashlytics without
 * stopping the export.
 */
package com.obmeren.qr.whiz.helper

import android.content.Context
import android.graphics.Bitmap
import com.alphamobile.qr.whiz.R
import com.bumptech.glide.Glide
import com.itextpdf.io.image.ImageDataFactory
import com.itextpdf.layout.Document
import com.itextpdf.layout.element.Image
import com.itextpdf.layout.element.Paragraph
import com.obmeren.qr.whiz.data.entity.QRHistoryEntity
import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.io.ByteArrayOutputStream

internal suspend fun exportObjectCount(
    document: Document,
    context: Context,
    data: QRHistoryEntity,
) {
    val title =
        Paragraph(context.getString(R.string.scan_count)).setFontSize(16f).setMarginBottom(2f)
    document.add(title)
    if (data.coverImage.isNotEmpty()) {
        try {
            val bitmapFuture = context.let {
                Glide.with(it).asBitmap().override(150, 150).load(data.coverImage)
            }.submit()

            // get() blocks until Glide has loaded the cover and scaled it to fit 150 by 150
            // pixels.
            val bitmap = bitmapFuture.get()
            if (bitmap != null) {
                // The picture label is added only once a bitmap exists, so it never appears
                // without its image.
                val title =
                    Paragraph("${context.getString(R.string.pic)}:").setMarginBottom(12f)
                document.add(title)

                val stream = ByteArrayOutputStream()
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream)
                val imageData = ImageDataFactory.create(stream.toByteArray())
                val image =
                    Image(imageData).setMarginLeft(50f)
                document.add(image)
            }
        } catch (e: Throwable) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }
    // The total is written whether or not the picture could be loaded; a picture's failure is
    // only logged.
    val name = Paragraph("${context.getString(R.string.total_number)}: ${data.rawValue}").setMarginBottom(12f)
    document.add(name)
}
