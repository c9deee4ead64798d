/*
 * Runs the share-as-PDF path of ShareProcessDialog on a plain AppCompatActivity, with native
 * graphics so bitmaps hold real pixels. Three entries go in: a text code, an object count with a
 * real cover picture, and a count whose cover file does not exist. The test waits for the share to
 * start, then opens the shared file from the result directory. It checks the file's text per page
 * and checks that an image was embedded.
 */
package com.obmeren.qr.whiz.export

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import com.lowagie.text.pdf.PdfReader
import com.lowagie.text.pdf.parser.PdfTextExtractor
import com.obmeren.qr.whiz.data.entity.QRHistoryEntity
import com.obmeren.qr.whiz.ui.dialog.ShareProcessDialog
import miteto.ResultFiles
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import soltevan.showIn
import java.io.File
import java.time.Duration

/** History's share as PDF: the progress dialog writes each chosen entry into one PDF and shares it. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SharePdfTest {

    @Test
    fun aCodeAndACountLandInOnePdfWithTheCountsPicture() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // A 30 by 20 solid red PNG is written into the result directory to serve as the count's
        // cover picture.
        val cover = File(ResultFiles.resultDirectory(), "count_cover.png").apply {
            outputStream().use { Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }.compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        val code = QRHistoryEntity(valueType = 7, rawValue = "hello history", format = 256)
        val count = QRHistoryEntity(coverName = "Object Count", rawValue = "12", coverImage = cover.path)
        // This cover path names a file that is never written, so the test checks that the entry's
        // total still appears without its picture.
        val lostCover = QRHistoryEntity(coverName = "Object Count", rawValue = "7", coverImage = File(cover.parent, "gone.png").path)
        ShareProcessDialog().apply { setData(listOf(code, count, lostCover), "pdf") }.showIn(activity.supportFragmentManager)

        val shadow = shadowOf(activity)
        // The dialog's work completes asynchronously, so each round advances the looper by 100 ms
        // and sleeps 50 ms of real time. Up to 300 rounds means about 15 s of real sleep before
        // the loop gives up.
        for (i in 0 until 300) {
            if (shadow.peekNextStartedActivity() != null) break
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(50)
        }
        // The started activity wraps the real share intent in EXTRA_INTENT. The last segment of
        // its stream URI names the file inside the result directory.
        val shared = shadow.nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        val file = File(ResultFiles.resultDirectory(), shared.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!.lastPathSegment!!)
        val reader = PdfReader(file.path)
        val text = (1..reader.numberOfPages).joinToString("\n") { PdfTextExtractor(reader).getTextFromPage(it) }
        for (part in listOf("Text: hello history", "Scan Count", "Picture:", "Total: 12", "Total: 7")) {
            assertTrue("$part in $text", text.contains(part))
        }
        // An embedded image shows up in the raw bytes as /Subtype/Image. ISO-8859-1 maps each byte
        // to one char, so the search works on binary data.
        assertTrue(String(file.readBytes(), Charsets.ISO_8859_1).contains("/Subtype/Image"))
    }
}
