/*
 * Drives the whole result screen for a scanned product code. open() records the scan through
 * ScanBarcodeManager, builds ScanCodeResultActivity and runs the main looper for two seconds,
 * after which the product container must be showing in place of the plain result. page() waits
 * until the product fragment's child container holds a page of the wanted type. Food and ISBN
 * codes show the food and book pages with titles from the back end; the unknown code shows the
 * retry view, hides the scroll view and adds no child page.
 */
package com.obmeren.qr.whiz.product

import android.app.Application
import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import com.alphamobile.qr.whiz.R
import com.google.mlkit.vision.barcode.common.Barcode
import com.obmeren.qr.whiz.helper.ScanBarcodeManager
import com.obmeren.qr.whiz.server.BackendServer
import com.obmeren.qr.whiz.server.productHandlers
import com.obmeren.qr.whiz.ui.activity.ScanCodeResultActivity
import com.obmeren.qr.whiz.ui.fragment.newproduct.NewScanBookFragment
import com.obmeren.qr.whiz.ui.fragment.newproduct.NewScanFoodFragment
import com.obmeren.qr.whiz.ui.fragment.newproduct.NewScanProductFragment
import com.obmeren.qr.whiz.waitFor
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** A product code on the result screen: its product page asks the back end and shows the food, book or not-found page. */
@RunWith(RobolectricTestRunner::class)
class ProductPageTest {
    /**
     * Read when the test object is built; it is used for the server and for string resources.
     */
    private val app = RuntimeEnvironment.getApplication() as Application
    private lateinit var server: BackendServer

    @Before
    fun start() {
        server = BackendServer(app).productHandlers(app).start()
    }

    @After
    fun stop() = server.close()

    /** Scans the code as the scanner does (saved to the history), then opens the result screen past its wait. */
    private fun open(kind: Int, format: Int, code: String): NewScanProductFragment {
        val barcode = Barcode(format, kind, code, null, null)
        // The activity is built with no extras, so the code it shows can only come from what
        // scanSuccess recorded.
        runBlocking { ScanBarcodeManager.scanSuccess(barcode, "") }
        val activity = Robolectric.buildActivity(ScanCodeResultActivity::class.java).setup().get()
        // idleFor moves the looper's clock forward, so messages posted with a delay of up to two
        // seconds run; idle() alone runs only those already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertEquals(View.VISIBLE, activity.binding.clProductResult.visibility)
        assertEquals(View.GONE, activity.binding.clResult.visibility)
        return activity.supportFragmentManager.findFragmentById(R.id.productContainer) as NewScanProductFragment
    }

    /**
     * The as? cast makes a missing fragment, or one of another type, null instead of a cast
     * failure.
     */
    private inline fun <reified F : Fragment> NewScanProductFragment.page(): F =
        waitFor { childFragmentManager.findFragmentById(R.id.container) as? F }

    @Test
    fun foodCodeShowsTheFoodPageWithItsNameAndNutriScore() {
        val product = open(Barcode.TYPE_PRODUCT, Barcode.FORMAT_EAN_13, "2000000000015")
        val food = product.page<NewScanFoodFragment>()
        assertEquals("Oat Crunch Cereal", food.binding.titleText.text.toString())
        // The back end's grade "b" appears upper-cased through the nutri_level string.
        assertEquals(app.getString(R.string.nutri_level, "B"), food.binding.analysisScoreText.text.toString())
        // The product fragment's own title repeats the product name.
        assertEquals("Oat Crunch Cereal", product.binding.tvTitle.text.toString())
        assertEquals(View.VISIBLE, product.binding.scrollView.visibility)
    }

    @Test
    fun isbnCodeShowsTheBookPage() {
        val product = open(Barcode.TYPE_ISBN, Barcode.FORMAT_EAN_13, "9780000000002")
        product.page<NewScanBookFragment>()
        assertEquals("The Quiet Garden", product.binding.tvTitle.text.toString())
    }

    @Test
    fun unknownCodeShowsTheNotFoundState() {
        val product = open(Barcode.TYPE_PRODUCT, Barcode.FORMAT_EAN_13, "2000000000992")
        waitFor { product.binding.llRetryView.takeIf { it.visibility == View.VISIBLE } }
        assertEquals(View.GONE, product.binding.scrollView.visibility)
        // No child page is added for a code that was not found.
        assertEquals(0, product.childFragmentManager.fragments.size)
    }
}
