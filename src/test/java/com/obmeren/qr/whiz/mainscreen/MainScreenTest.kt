/*
 * Drives MainActivity's scanning with native graphics. Each test writes a PNG of QR codes to a
 * temporary file and names it in the ImageAnalysis.PICTURE_PROPERTY system property, which the
 * analysis reads as its camera frame, then polls until the screen reacts. The tests cover a single
 * code opening ScanCodeResultActivity, two codes in one frame shown as tappable markers, and batch
 * mode collecting each code once for a VIP user. They also cover a typed number, and the demo card
 * and scan guide sample looking up products on a local BackendServer. Camera permission is granted
 * and history cleared before each test; afterwards the property is cleared, any server is closed
 * and VIP is reset.
 */
package com.obmeren.qr.whiz.mainscreen

import allegory.PurchaseRequest
import android.Manifest
import android.graphics.Bitmap
import android.os.Looper
import android.content.Intent
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.camera.core.ImageAnalysis
import androidx.recyclerview.widget.RecyclerView
import com.google.mlkit.vision.barcode.common.Barcode
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.obmeren.qr.whiz.data.AppConfigManager
import com.obmeren.qr.whiz.helper.ScanBarcodeManager
import com.obmeren.qr.whiz.server.BackendServer
import com.obmeren.qr.whiz.server.VipBackend
import com.obmeren.qr.whiz.server.demoGuideHandlers
import com.obmeren.qr.whiz.server.productHandlers
import com.obmeren.qr.whiz.utils.VipInfoManager
import prideto.PurchaseEventReporter
import com.obmeren.qr.whiz.ui.activity.MainActivity
import com.obmeren.qr.whiz.ui.activity.MultiScanListActivity
import com.obmeren.qr.whiz.ui.activity.PurchaseActivity
import com.obmeren.qr.whiz.ui.activity.ScanCodeResultActivity
import com.obmeren.qr.whiz.ui.dialog.InputBarcodeDialog
import com.obmeren.qr.whiz.ui.dialog.guide.ScanGuideDialog
import com.obmeren.qr.whiz.ui.fragment.newproduct.NewScanProductFragment
import com.alphamobile.qr.whiz.R
import fenlemex.QRHistoryRepository
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.time.Duration

/**
 * The main screen's scanning: the camera stand-in shows it a picture (the setting
 * qrwhiz.camera.picture), the analyser decodes it, and the screen opens the result or, in batch
 * mode, collects the codes.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MainScreenTest {
    private val app = RuntimeEnvironment.getApplication()

    @get:Rule
    val folder = TemporaryFolder()

    @Before
    fun cameraAllowedAndNoHistory() {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        // History is emptied so the saved-row checks find only this test's scans.
        runBlocking { QRHistoryRepository.deleteByIds(ArrayList(QRHistoryRepository.getAll().map { it.id })) }
    }

    private var server: BackendServer? = null

    @After
    fun cameraSeesNothing() {
        // With the property cleared, the next test's camera sees nothing until that test calls
        // showCamera.
        System.clearProperty(ImageAnalysis.PICTURE_PROPERTY)
        server?.close()
        // the bought VIP ends with the test
        if (server != null) VipInfoManager.instance().saveVipStatus(false)
    }

    /** The user buys VIP: the back end knows the purchase, and Play Billing reports it to the app. */
    private fun buyVip() {
        VipInfoManager.instance().init(app) // as the splash does at the start
        // VipBackend records the purchase token on the server, so the app's check of this purchase
        // finds it.
        val backend = VipBackend()
        server = BackendServer(app).start().also { backend.register(it) }
        backend.recordPurchase("token-batch")
        // The purchase is built from Play Billing's JSON form, purchaseState 0 and acknowledged,
        // with the same token the back end recorded.
        val purchase = Purchase(
            """{"orderId":"GPA.1","packageName":"${app.packageName}","productId":"vip_weekly",""" +
                """"purchaseTime":1,"purchaseState":0,"purchaseToken":"token-batch","acknowledged":true}""", "signature"
        )
        // ProductDetails has no public constructor, so reflection builds one from its JSON: a
        // weekly subscription with a single pricing phase.
        val details = ProductDetails::class.java.getDeclaredConstructor(String::class.java).apply { isAccessible = true }
            .newInstance(
                """{"productId":"vip_weekly","type":"subs","title":"Weekly","name":"Weekly","subscriptionOfferDetails":""" +
                    """[{"offerIdToken":"offer","pricingPhases":[{"priceAmountMicros":2990000,"priceCurrencyCode":"USD",""" +
                    """"formattedPrice":"$2.99","billingPeriod":"P1W","recurrenceMode":1}]}]}"""
            )
        // Both abstract callbacks are left empty, and reportSubscriptionPurchase is what drives
        // the app to VIP.
        object : PurchaseEventReporter() {
            override fun onSubsFailure(responseCode: Int, debugMessage: String?, productId: String, onCleanup: Boolean) {}
            override fun onVerifyResult(code: Int, msg: String, request: PurchaseRequest?, productDetails: ProductDetails?, purchaseType: String) {}
        }.reportSubscriptionPurchase(null, purchase, details, "new")
        // Polled until isVip is true, so the batch tab is not sent to the paywall.
        waitFor("VIP") { VipInfoManager.instance().isVip().takeIf { it } }
    }

    /** A photo of QR codes side by side: dark grey on light grey, as a camera sees print. */
    private fun picture(vararg texts: String): File {
        // Each code is 240 pixels square inside a 20-pixel margin, placed side by side. Two codes
        // give a 520 by 280 bitmap, with the second code starting at x 260.
        val side = 240
        val bitmap = Bitmap.createBitmap(side * texts.size + 40, side + 40, Bitmap.Config.ARGB_8888)
        bitmap.eraseColor(LIGHT)
        texts.forEachIndexed { i, text ->
            val matrix = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, side, side)
            for (y in 0 until side) for (x in 0 until side) {
                // Only set modules are painted DARK; everything else keeps the LIGHT ground.
                if (matrix[x, y]) bitmap.setPixel(20 + i * side + x, 20 + y, DARK)
            }
        }
        val file = folder.newFile()
        // PNG keeps every module exact, and the file sits in the rule's temporary folder, which is
        // removed after the test.
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file
    }

    private fun showCamera(picture: File) {
        // The property takes the absolute path, which the analysis reads on its next frame.
        System.setProperty(ImageAnalysis.PICTURE_PROPERTY, picture.absolutePath)
    }

    private fun <T> waitFor(what: String, read: () -> T?): T {
        // Up to 500 rounds, each giving 20 ms of main-looper time and 20 ms of real sleep, so
        // delayed screen work and background decoding both move on. A null from read means keep
        // waiting.
        repeat(500) {
            // the screen's clock goes on with the wait (the batch's pause between codes)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            read()?.let { return it }
            Thread.sleep(20)
        }
        throw AssertionError("timed out waiting for $what")
    }

    /** The result page [started] opens, past its wait: the product's name on its product page. */
    private fun productName(started: Intent): String {
        // The result screen is built from the captured intent and polled until the product
        // fragment's title is non-empty.
        val result = Robolectric.buildActivity(ScanCodeResultActivity::class.java, started).setup().get()
        return waitFor("the product page") {
            (result.supportFragmentManager.findFragmentById(R.id.productContainer) as? NewScanProductFragment)
                ?.binding?.tvTitle?.text?.toString()?.takeIf { it.isNotEmpty() }
        }
    }

    private fun openMainScreen(): MainActivity {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // a first start shows the scan guide, which holds the analysis until it is closed
        // the first starts show the scan guide, which holds the analysis until it is closed
        shadowOf(Looper.getMainLooper()).idle()
        // The guide may or may not show, so it is closed only if present; pressing its gotItButton
        // lets the analysis run.
        activity.supportFragmentManager.fragments.filterIsInstance<ScanGuideDialog>().firstOrNull()?.let {
            it.binding.gotItButton.performClick()
            shadowOf(Looper.getMainLooper()).idle()
        }
        return activity
    }

    @Test
    fun aQrCodeInFrontOfTheCameraOpensItsResultPage() {
        showCamera(picture("https://example.com/whiz"))
        val activity = openMainScreen()

        // The analyser decodes the picture and starts the result screen without any tap.
        val started = waitFor("the result page") { shadowOf(activity).nextStartedActivity }
        assertEquals(ScanCodeResultActivity::class.java.name, started.component?.className)
        val barcode = ScanBarcodeManager.scannedBarcode!!
        assertEquals("https://example.com/whiz", barcode.rawValue)
        assertEquals(Barcode.FORMAT_QR_CODE, barcode.format)
        val saved = runBlocking { QRHistoryRepository.getById(ScanBarcodeManager.historyEntity!!.id) }!!
        assertEquals("https://example.com/whiz", saved.rawValue)
        // The saved row must point to a non-empty snapshot file taken from the frame.
        assertTrue(File(saved.snapshotPath).length() > 0)
    }

    @Test
    fun twoCodesInOneFrameAreMarkedAndThePickedOneOpens() {
        showCamera(picture("left code", "right code"))
        val activity = openMainScreen()

        // Markers are the multiCodeView children that have click listeners, and exactly two are
        // expected for the two codes.
        val markers = waitFor("the markers") {
            (0 until activity.binding.multiCodeView.childCount).map { activity.binding.multiCodeView.getChildAt(it) }
                .filter { it.hasOnClickListeners() }.takeIf { it.size == 2 }
        }
        // The mode tabs are hidden while the markers show.
        assertEquals(View.GONE, activity.binding.modeTabLayout.visibility)
        // The marker furthest right is tapped, so the right-hand code's value must be the one
        // scanned.
        markers.maxBy { it.left }.performClick()

        val started = waitFor("the result page") { shadowOf(activity).nextStartedActivity }
        assertEquals(ScanCodeResultActivity::class.java.name, started.component?.className)
        assertEquals("right code", ScanBarcodeManager.scannedBarcode!!.rawValue)
    }

    @Test
    fun aBatchKeepsEachCodeOnceAndListsThem() {
        buyVip()
        val activity = openMainScreen()
        val batchTab = activity.binding.modeTabLayout.getTabAt(1)!!.view
        // A real touch goes through the tab layout instead of performClick on the tab view, so the
        // layout's own handling of the tap runs.
        tap(activity.binding.modeTabLayout, batchTab)
        // With VIP bought, the batch tab stays selected, unlike in
        // batchIsForVipOnlyOthersAreSentToThePaywall.
        assertEquals(1, activity.binding.modeTabLayout.selectedTabPosition)

        showCamera(picture("first in batch"))
        waitFor("one code") { activity.binding.tvMultiScanCount.text.toString().takeIf { it == "1" } }
        // the same code again is not kept twice
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(20)
        }
        assertEquals("1", activity.binding.tvMultiScanCount.text.toString())

        showCamera(picture("second in batch"))
        waitFor("two codes") { activity.binding.tvMultiScanCount.text.toString().takeIf { it == "2" } }

        // Tapping the batch image opens the list, with the codes' history ids passed
        // comma-separated in the batch_scan_ids extra.
        activity.binding.ivMultiScanImage.performClick()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(MultiScanListActivity::class.java.name, started.component?.className)
        val list = Robolectric.buildActivity(MultiScanListActivity::class.java, started).setup().get()
        val rows = list.binding.recyclerView
        waitFor("the list") { rows.adapter?.itemCount?.takeIf { it == 2 } }
        // The ids are read back from the repository and compared as a set, so their order is not
        // checked.
        val saved = runBlocking { QRHistoryRepository.getEntitiesByIds(ArrayList(started.getStringExtra("batch_scan_ids")!!.split(",").map { it.toLong() })) }
        assertEquals(setOf("first in batch", "second in batch"), saved.map { it.rawValue }.toSet())
    }

    @Test
    fun aNumberTypedFromTheKeyboardButtonOpensItsProductResult() {
        val activity = openMainScreen()
        // The keyboard button opens an InputBarcodeDialog, found after idling.
        activity.binding.inputCodeButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = activity.supportFragmentManager.fragments.filterIsInstance<InputBarcodeDialog>().single()
        // a typed number wins over the hint's sample
        dialog.binding.inputBarcode.setText("2000000000015")
        dialog.binding.tvOk.performClick()

        val started = waitFor("the result page") { shadowOf(activity).nextStartedActivity }
        assertEquals(ScanCodeResultActivity::class.java.name, started.component?.className)
        val barcode = ScanBarcodeManager.scannedBarcode!!
        assertEquals("2000000000015", barcode.rawValue)
        assertEquals(Barcode.FORMAT_EAN_13, barcode.format)
        assertEquals(Barcode.TYPE_PRODUCT, barcode.valueType)
        // The typed number is also saved as the current history row.
        assertEquals("2000000000015", ScanBarcodeManager.historyEntity!!.rawValue)
    }

    @Test
    fun theDemoCardScansTheBackEndsSampleAndOpensItsProductPage() {
        // Both the demo guide routes and the product routes are served, since the demo card's scan
        // is looked up as a product.
        server = BackendServer(app).start().demoGuideHandlers(app).productHandlers(app)
        // requestDemoGuide fills AppConfigManager.demoGuideData, and the wait below holds until it
        // has a code.
        AppConfigManager.requestDemoGuide(app) // as the splash does
        waitFor("the demo data") { AppConfigManager.demoGuideData.value?.code?.firstOrNull() }
        val activity = openMainScreen()
        // the user goes to the next mode and back to the code mode; its demo card shows
        val modes = activity.binding.recyclerViewTabs
        modes.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        // One second of looper time lets the mode list scroll to the tapped tab before the first
        // tab is tapped again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // the list scrolls to it
        modes.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        waitFor("the demo card") { activity.binding.flScanDemoTip.takeIf { it.visibility == View.VISIBLE } }

        activity.binding.flScanDemoTip.performClick()
        val started = waitFor("the result page") { shadowOf(activity).nextStartedActivity }
        assertEquals(ScanCodeResultActivity::class.java.name, started.component?.className)
        // The demo card hides once it has been used.
        assertEquals(View.GONE, activity.binding.flScanDemoTip.visibility)
        // the default country's samples: a food and a book, one picked at random
        val names = mapOf("8002270014901" to "Sparkling Mineral Water", "9780141036144" to "Nineteen Eighty-Four")
        // Either sample may be scanned, so the expected name is looked up by the raw value
        // actually scanned; any other value fails getValue.
        assertEquals(names.getValue(ScanBarcodeManager.scannedBarcode!!.rawValue!!), productName(started))
    }

    @Test
    fun theScanGuidesSampleButtonOpensTheSamplesProductPage() {
        // Only product routes are needed, because the guide's sample button scans a fixed number.
        server = BackendServer(app).productHandlers(app).start()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // The guide is not closed here and must be present exactly once.
        val guide = activity.supportFragmentManager.fragments.filterIsInstance<ScanGuideDialog>().single()
        guide.binding.scanDemoButton.performClick()

        val started = waitFor("the result page") { shadowOf(activity).nextStartedActivity }
        assertEquals(ScanCodeResultActivity::class.java.name, started.component?.className)
        assertEquals("8002270014901", ScanBarcodeManager.scannedBarcode!!.rawValue)
        // The guide removes itself after starting the result screen.
        waitFor("the guide to close") { guide.takeIf { !it.isAdded } }
        assertEquals("Sparkling Mineral Water", productName(started))
    }

    @Test
    fun batchIsForVipOnlyOthersAreSentToThePaywall() {
        // No VIP is bought in this test, so the batch tab is refused.
        val activity = openMainScreen()
        tap(activity.binding.modeTabLayout, activity.binding.modeTabLayout.getTabAt(1)!!.view)

        // The selection stays on tab 0, and the paywall screen is started instead.
        assertEquals(0, activity.binding.modeTabLayout.selectedTabPosition)
        assertEquals(PurchaseActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
    }

    /** A finger's tap on [target], given to [parent] as the screen would. */
    private fun tap(parent: View, target: View) {
        // Both positions are in window coordinates, so their difference plus half the target's
        // size gives the target's centre in the parent's own coordinates.
        val at = IntArray(2).also { target.getLocationInWindow(it) }
        val from = IntArray(2).also { parent.getLocationInWindow(it) }
        val x = (at[0] - from[0] + target.width / 2).toFloat()
        val y = (at[1] - from[1] + target.height / 2).toFloat()
        val time = SystemClock.uptimeMillis()
        // A down event and an up event 50 ms later at the same point, so the parent's touch
        // handling sees a tap rather than a drag.
        parent.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0))
        parent.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0))
        shadowOf(Looper.getMainLooper()).idle()
    }

    private companion object {
        /**
         * Opaque colours for the QR modules and the ground of picture, giving lower contrast than
         * black on white.
         */
        const val DARK = 0xFF282828.toInt()
        const val LIGHT = 0xFFC8C8C8.toInt()
    }
}
