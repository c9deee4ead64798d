/*
 * Drives the code page under Robolectric: a URL barcode is set in ScanBarcodeManager before the
 * activity starts, and the test waits until the QR image holds a bitmap. It then clicks export and
 * polls DCIM for one non-empty file whose name starts with qr_whiz, and checks that exactly that
 * file's path reached the media scanner and that the toast was shown.
 */
package com.obmeren.qr.whiz.ui.activity

import android.graphics.drawable.BitmapDrawable
import android.os.Environment
import com.google.mlkit.vision.barcode.common.Barcode
import com.obmeren.qr.whiz.helper.ScanBarcodeManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowMediaScannerConnection
import org.robolectric.shadows.ShadowToast
import java.io.File

/** The code page draws the scanned code and Save puts it in the gallery. */
@RunWith(RobolectricTestRunner::class)
class CodeActivityTest {
    private fun <T> waitFor(read: () -> T?): T = com.obmeren.qr.whiz.waitFor(100, 50, read)

    @Test
    fun saveWritesTheDrawnCodeToTheGallery() {
        // Made first because listFiles returns null for a missing directory, which would leave the
        // poll below nothing to find.
        val dcim = File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_DCIM).apply { mkdirs() }
        ScanBarcodeManager.setBarcode(Barcode(Barcode.FORMAT_QR_CODE, Barcode.TYPE_URL, "https://example.com", null, null))
        val activity = Robolectric.buildActivity(CodeActivity::class.java).setup().get()
        assertNotNull(waitFor { (activity.binding.ivQRCode.drawable as? BitmapDrawable)?.bitmap })

        activity.binding.exportButton.performClick()
        val saved = waitFor { dcim.listFiles()?.singleOrNull { it.name.startsWith("qr_whiz") && it.length() > 0 } }
        // Awaited on its own so the toast assertion below does not read a null text.
        waitFor { ShadowToast.getTextOfLatestToast() }
        assertEquals(setOf(saved.absolutePath), ShadowMediaScannerConnection.getSavedPaths())
        assertEquals("Saved to the gallery", ShadowToast.getTextOfLatestToast())
    }
}
