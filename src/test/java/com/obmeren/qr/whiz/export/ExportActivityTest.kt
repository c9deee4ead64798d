/*
 * Drives the export screen under Robolectric by tapping one row of its list and checking what that
 * row produced. Each test first sets the shared scan state in ScanBarcodeManager and the
 * ExportActivity companion fields, then opens the screen through ExportActivity.start from a plain
 * activity and taps a row found by its title. The PDF and TXT rows are checked through the share
 * chooser, whose streamed URI names a file under ResultFiles.resultDirectory(). The JPG row is
 * checked by the file it leaves in the public DCIM folder and by its toast. The companion bitmap
 * outlives each test, so clearBitmap resets it after every one.
 */
package com.obmeren.qr.whiz.export

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Environment
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import com.google.mlkit.vision.barcode.common.Barcode
import com.lowagie.text.pdf.PdfName
import com.lowagie.text.pdf.PdfReader
import com.lowagie.text.pdf.parser.PdfTextExtractor
import com.obmeren.qr.whiz.data.response.OtherProductInfo
import com.obmeren.qr.whiz.data.response.PriceCheckRespV2
import com.obmeren.qr.whiz.data.response.ProductInfoResponse
import com.obmeren.qr.whiz.helper.ScanBarcodeManager
import com.obmeren.qr.whiz.ui.activity.ExportActivity
import com.obmeren.qr.whiz.waitFor
import miteto.ResultFiles
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.File

/** The export screen of a product result: its JPG, TXT and PDF rows and their failure toasts. */
@RunWith(RobolectricTestRunner::class)
class ExportActivityTest {
    /**
     * One product with one price entry and one extra field. The TXT and PDF tests look for its
     * title, description, extra value and price line in the exported text. The PDF text check
     * matches only the start of the price address; the full address is expected in the link
     * annotation.
     */
    private val product = ProductInfoResponse(
        barcodeType = "product",
        otherProduct = OtherProductInfo(
            title = "Trail Mix",
            brand = "Hiker Co",
            description = "Nuts and raisins",
            extData = hashMapOf("Size" to "200 g")
        ),
        priceCheck = listOf(
            PriceCheckRespV2(platform = "Shop A", price = "3.50", priceUnitSymbol = "$", url = "https://shop.example/trail/42")
        )
    )

    @After
    fun clearBitmap() {
        // ExportActivity.bitmap lives on the companion, so it survives from test to test. A bitmap
        // left here by jpgGoesToTheGallery would make the JPG row in
        // withNothingToExportEachRowShowsItsFailure save instead of failing.
        ExportActivity.bitmap = null
    }

    /**
     * Opens the export screen the way a product page does and taps the row titled [title]; [info]
     * stands in for the product the screen was given.
     */
    private fun tapRow(title: String, info: ProductInfoResponse? = product): ExportActivity {
        // ExportActivity.start only records a started intent on the launching page's shadow.
        val page = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        ExportActivity.start(page, "product", product)
        // The recorded intent is read back from nextStartedActivity, so the export screen is built
        // with the extras that start put in it.
        val activity = Robolectric.buildActivity(ExportActivity::class.java, shadowOf(page).nextStartedActivity)
            .setup().get()
        // Assigned after the screen is set up and before the tap, so the tapped row reads [info].
        // Passing null sends the TXT and PDF rows to their failure toast.
        ExportActivity.productInfo = info
        // Runs pending main-looper work so the RecyclerView has laid out its rows before they are
        // searched.
        shadowOf(Looper.getMainLooper()).idle()
        val list = activity.requireBinding().recyclerView
        // Only attached children are searched, and single fails the test if no row, or more than
        // one row, carries the title.
        val row = (0 until list.childCount).map { list.getChildAt(it) }
            .single { (list.getChildViewHolder(it) as com.obmeren.qr.whiz.ui.adapter.ExportAdapter.ViewHolder).binding.tvExportTitle.text == title }
        row.performClick()
        return activity
    }

    /** The file that the share sheet was given. */
    private fun sharedFile(activity: ExportActivity): File {
        // Polls until the export work has started an activity. That activity is the chooser, which
        // wraps the share intent in EXTRA_INTENT.
        val chooser = waitFor { shadowOf(activity).nextStartedActivity }
        val uri = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        // Only the URI's last path segment is kept, so the shared file is expected to sit directly
        // in ResultFiles.resultDirectory() under that name.
        return File(ResultFiles.resultDirectory(), uri.lastPathSegment!!)
    }

    @Test
    fun pdfHoldsTheProductAndLinksItsPriceToTheFullAddress() {
        // The export reads the current barcode for its format and value line, which is expected as
        // the format name followed by the raw value.
        ScanBarcodeManager.setBarcode(Barcode(Barcode.FORMAT_EAN_13, Barcode.TYPE_PRODUCT, "4006381333931", null, null))
        val file = sharedFile(tapRow("PDF"))

        assertTrue(file.name.endsWith(".pdf"))
        // The com.lowagie reader pulls page 1 back out as plain text for the substring checks.
        val reader = PdfReader(file.path)
        val text = PdfTextExtractor(reader).getTextFromPage(1)
        for (part in listOf("Product: Trail Mix", "Ean 13, 4006381333931", "Shop A: $3.50, https://shop.example", "Nuts and raisins", "200 g")) {
            assertTrue("$part in $text", text.contains(part))
        }
        // The first annotation on page 1 is taken as the price link, and the URI in its action
        // dictionary must be the full address, path included.
        val link = reader.getPageN(1).getAsArray(PdfName.ANNOTS).getAsDict(0).getAsDict(PdfName.A)
        assertEquals("https://shop.example/trail/42", link.getAsString(PdfName.URI).toUnicodeString())
    }

    @Test
    fun txtHoldsTheProductsFields() {
        ScanBarcodeManager.setBarcode(Barcode(Barcode.FORMAT_EAN_13, Barcode.TYPE_PRODUCT, "4006381333931", null, null))
        // The TXT export's file is read whole; the price line there carries a Link label before
        // the address, unlike the PDF text.
        val text = sharedFile(tapRow("TXT")).readText()

        for (part in listOf("Product: Trail Mix", "Ean 13, 4006381333931", "Brand: Hiker Co",
            "Shop A: $3.50, Link: https://shop.example/trail/42", "Size: 200 g", "Nuts and raisins")) {
            assertTrue("$part in $text", text.contains(part))
        }
    }

    @Test
    fun jpgGoesToTheGallery() {
        // DCIM is created first so the saved image has a folder to land in, and the test then
        // lists that folder to find the image.
        val dcim = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).apply { mkdirs() }
        // A blank 40 by 60 bitmap is enough, because only a non-empty file starting with qr_whiz
        // and the success toast are checked.
        ExportActivity.bitmap = Bitmap.createBitmap(40, 60, Bitmap.Config.ARGB_8888)
        tapRow("JPG")

        waitFor { dcim.listFiles()?.singleOrNull { it.name.startsWith("qr_whiz") && it.length() > 0 } }
        assertEquals("Saved to the gallery", waitFor { ShadowToast.getTextOfLatestToast() })
    }

    @Test
    fun withNothingToExportEachRowShowsItsFailure() {
        // A barcode is set but no bitmap, because clearBitmap left it null, so the JPG row fails
        // with the plain Failed toast.
        ScanBarcodeManager.setBarcode(Barcode(Barcode.FORMAT_EAN_13, Barcode.TYPE_PRODUCT, "4006381333931", null, null))
        tapRow("JPG")
        assertEquals("Failed", waitFor { ShadowToast.getTextOfLatestToast() })
        // The toast record is cleared between rows so each waitFor sees only the toast from the
        // row just tapped.
        ShadowToast.reset()
        tapRow("TXT", info = null)
        assertEquals("Failed to load the information", waitFor { ShadowToast.getTextOfLatestToast() })
        ShadowToast.reset()
        tapRow("PDF", info = null)
        assertEquals("Failed to load the information", waitFor { ShadowToast.getTextOfLatestToast() })
    }
}
