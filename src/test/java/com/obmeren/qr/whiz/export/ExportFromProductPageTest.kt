/*
 * Runs the export job end to end against a local BackendServer that carries the product handlers,
 * started before each test and closed after it. A scan is recorded through
 * ScanBarcodeManager.scanSuccess, then the result screen loads a product fragment holding a food
 * fragment. The food page's export button starts ExportActivity after filling its companion
 * bitmap. The PDF row then writes a file whose first page must name the food.
 */
package com.obmeren.qr.whiz.export

import android.app.Application
import android.content.Intent
import android.net.Uri
import android.os.Looper
import com.alphamobile.qr.whiz.R
import com.google.mlkit.vision.barcode.common.Barcode
import com.lowagie.text.pdf.PdfReader
import com.lowagie.text.pdf.parser.PdfTextExtractor
import com.obmeren.qr.whiz.helper.ScanBarcodeManager
import com.obmeren.qr.whiz.server.BackendServer
import com.obmeren.qr.whiz.server.productHandlers
import com.obmeren.qr.whiz.ui.activity.ExportActivity
import com.obmeren.qr.whiz.ui.activity.ScanCodeResultActivity
import com.obmeren.qr.whiz.ui.adapter.ExportAdapter
import com.obmeren.qr.whiz.ui.fragment.newproduct.NewScanFoodFragment
import com.obmeren.qr.whiz.ui.fragment.newproduct.NewScanProductFragment
import com.obmeren.qr.whiz.waitFor
import kotlinx.coroutines.runBlocking
import miteto.ResultFiles
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.time.Duration

/** The export job as a user runs it: a food's page, its export button, then PDF on the export screen. */
@RunWith(RobolectricTestRunner::class)
class ExportFromProductPageTest {
    private val app = RuntimeEnvironment.getApplication() as Application
    private lateinit var server: BackendServer

    @Before
    fun start() {
        // productHandlers registers the product routes before start, so the server can answer the
        // result screen's lookup.
        server = BackendServer(app).productHandlers(app).start()
    }

    @After
    fun stop() = server.close()

    @Test
    fun aFoodsPageExportedAsPdfHoldsTheFood() {
        // scanSuccess suspends, so runBlocking waits until the scan is stored as the current one
        // before the result screen reads it.
        runBlocking { ScanBarcodeManager.scanSuccess(Barcode(Barcode.FORMAT_EAN_13, Barcode.TYPE_PRODUCT, "2000000000015", null, null), "") }
        val result = Robolectric.buildActivity(ScanCodeResultActivity::class.java).setup().get()
        // Two seconds of main-looper time let the result screen's loading and fragment
        // transactions run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        val product = result.supportFragmentManager.findFragmentById(R.id.productContainer) as NewScanProductFragment
        val food = waitFor { product.childFragmentManager.findFragmentById(R.id.container) as? NewScanFoodFragment }
        // The title is polled until it reads the back end's food name, so the product data is on
        // screen before export is pressed.
        waitFor { food.binding.titleText.text.toString().takeIf { it == "Oat Crunch Cereal" } }

        food.binding.exportButton.performClick()
        val opened = waitFor { shadowOf(result).nextStartedActivity?.takeIf { it.component?.className == ExportActivity::class.java.name } }
        // The export button must have filled the companion bitmap before starting the screen; a
        // missing bitmap fails here.
        assertTrue(ExportActivity.bitmap!!.width > 0)

        val export = Robolectric.buildActivity(ExportActivity::class.java, opened).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val list = export.requireBinding().recyclerView
        (0 until list.childCount).map { list.getChildAt(it) }
            .single { (list.getChildViewHolder(it) as ExportAdapter.ViewHolder).binding.tvExportTitle.text == "PDF" }
            .performClick()
        // The share chooser is started by the PDF row, and its wrapped intent streams the URI of
        // the written file.
        val chooser = waitFor { shadowOf(export).nextStartedActivity }
        val uri = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        val text = PdfTextExtractor(PdfReader(File(ResultFiles.resultDirectory(), uri.lastPathSegment!!).path)).getTextFromPage(1)
        assertTrue(text, text.contains("Oat Crunch Cereal"))
    }
}
