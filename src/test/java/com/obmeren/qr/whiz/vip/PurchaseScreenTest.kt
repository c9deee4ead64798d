package com.obmeren.qr.whiz.vip

import adapter.PurchaseItemAdapter
import admanager.AdHelper
import android.app.Activity
import android.app.Application
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.obmeren.qr.whiz.server.BackendServer
import com.obmeren.qr.whiz.server.VipBackend
import com.obmeren.qr.whiz.ui.activity.MainActivity
import com.obmeren.qr.whiz.ui.activity.PurchaseActivity
import com.obmeren.qr.whiz.ui.dialog.purchase.PurchaseFailDialog
import com.obmeren.qr.whiz.ui.dialog.purchase.PurchaseSuccessDialog
import com.obmeren.qr.whiz.ui.fragment.purchase.PurchaseFragment
import com.obmeren.qr.whiz.utils.VipInfoManager
import billing.BillingManager
import dallatix.DialogPurchaseSuccessBinding
import databinding.DialogPurchaseFailBinding
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import prideto.PurchaseEventReporter

/** The paywall: its plans, the buy button, and a purchase that a test delivers. */
// the VIP manager is one per process and takes one purchase to VIP: each of the two purchases that
// pass the check runs in a class of its own (a process of its own under surefire)
abstract class PaywallTest {
    protected val app = RuntimeEnvironment.getApplication() as Application
    protected lateinit var server: BackendServer
    protected val backend = VipBackend()

    @Before
    fun start() {
        // Every test binds the same port, so stop() must close the server before the next test
        // starts one.
        server = BackendServer(app).start(port)
        backend.register(server)
        // the VIP flag (stored and live) outlives a test in this process: start unpaid
        VipInfoManager.instance().saveVipStatus(false)
        (VipInfoManager.instance().vipStatusLiveData() as MutableLiveData<Boolean>).value = false
        VipInfoManager.instance().init(app) // as the splash does: billing connects (unavailable here)
        // Runs the billing connect callbacks, so setup has settled before the test opens any
        // screen.
        idle()
    }

    @After
    fun stop() {
        // Frees the port for the next test in this class, which starts a server on it again.
        server.close()
        // leave the next test in this process an unpaid user with ads on
        VipInfoManager.instance().saveVipStatus(false)
        (VipInfoManager.instance().vipStatusLiveData() as MutableLiveData<Boolean>).value = false
        // A VIP purchase turns ads off (PurchaseDeliveredTest checks it), so they are turned back
        // on here.
        AdHelper.enabled = true
    }

    companion object {
        /**
         * A free port is found once per class load: bind to port 0, read the port, close the
         * socket. The property set in pointAtServer and every server in this class share it.
         */
        private val port = java.net.ServerSocket(0).use { it.localPort }

        /** The app reads where its back end is when it starts, so it is pointed there before. */
        @org.junit.BeforeClass
        @JvmStatic
        fun pointAtServer() {
            System.setProperty(comminjute.Settings.PROPERTY, "http://127.0.0.1:$port/")
        }
    }

    protected fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Polls for up to 10 s, running main-looper tasks and sleeping 20 ms so server and billing
     * threads can post back. A timeout returns quietly, and the next assertion reports the
     * failure.
     */
    protected fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            idle()
            Thread.sleep(20)
        }
    }

    /** Opens the paywall the way the app's VIP buttons do, with its first page showing. */
    protected fun openPaywall(): PurchaseActivity {
        // PurchaseActivity.start needs an activity to start from. The intent it fires is taken
        // from the host's shadow, so the paywall gets the same extras as in the app.
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        PurchaseActivity.start(host, "test")
        val paywall = Robolectric.buildActivity(PurchaseActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        // The first page can come up after setup() returns, so the helper waits for a resumed
        // PurchaseFragment.
        idleUntil { paywall.supportFragmentManager.fragments.any { it is PurchaseFragment && it.isResumed } }
        return paywall
    }

    protected fun firstPage(paywall: PurchaseActivity) =
        paywall.supportFragmentManager.fragments.filterIsInstance<PurchaseFragment>().first { it.isResumed }

    protected fun rows(page: PurchaseFragment): List<PurchaseItemAdapter.ViewHolder> {
        val list = page.binding.purchaseRvRecyclerView
        idleUntil { (list.adapter?.itemCount ?: 0) > 0 }
        // RecyclerView makes view holders only during layout. A 1000x2000 layout binds every plan
        // row, so no position gives a null holder; rows that do not fit would fail the cast.
        list.measure(0, 0)
        list.layout(0, 0, 1000, 2000)
        return (0 until list.adapter!!.itemCount).map { list.findViewHolderForAdapterPosition(it) as PurchaseItemAdapter.ViewHolder }
    }

    /** The paywall's own purchase listener, the one it registered with BillingManager. */
    protected fun paywallListener(): PurchaseEventReporter =
        BillingManager::class.java.getDeclaredField("updateListener").apply { isAccessible = true }.get(BillingManager) as PurchaseEventReporter

    /** Play Billing's purchase and product as the listener gets them once the store has acknowledged the purchase. */
    protected fun deliverPurchase(listener: PurchaseEventReporter, token: String) {
        // The server check is keyed on the token (recordPurchase). The order id is built from it,
        // so delivering "token-2" twice checks the same order.
        val purchase = Purchase(
            """{"orderId":"GPA.$token","packageName":"${app.packageName}","productId":"vip_weekly",""" +
                """"purchaseTime":1,"purchaseState":0,"purchaseToken":"$token","acknowledged":true}""", "signature"
        )
        // The ProductDetails constructor is not public, so it is built by reflection from JSON.
        // 2990000 micros is 2.99 USD.
        val details = ProductDetails::class.java.getDeclaredConstructor(String::class.java).apply { isAccessible = true }
            .newInstance(
                """{"productId":"vip_weekly","type":"subs","title":"Weekly","name":"Weekly","subscriptionOfferDetails":""" +
                    """[{"offerIdToken":"offer","pricingPhases":[{"priceAmountMicros":2990000,"priceCurrencyCode":"USD",""" +
                    """"formattedPrice":"$2.99","billingPeriod":"P1W","recurrenceMode":1}]}]}"""
            )
        listener.reportSubscriptionPurchase(null, purchase, details, "new")
    }

    /**
     * Null while no dialog of that type has been added.
     */
    protected inline fun <reified T> dialogOf(paywall: PurchaseActivity): T? =
        paywall.supportFragmentManager.fragments.filterIsInstance<T>().firstOrNull()
}

/**
 * The retry test ends with the user VIP, so it sits apart from PurchaseDeliveredTest (see the note
 * on PaywallTest).
 */
@RunWith(RobolectricTestRunner::class)
class PurchaseScreenTest : PaywallTest() {
    @Test
    fun thePaywallShowsItsPlansAndTheBuyButtonGetsBillingsAnswer() {
        val paywall = openPaywall()
        val page = firstPage(paywall)
        assertEquals("No ads", page.binding.itemPurchaseSub1.text.toString())
        val plans = rows(page).map { it.binding }
        assertEquals(listOf("Weekly", "Yearly", "Lifetime"), plans.map { it.itemPurchaseTvTime.text.toString() })
        assertEquals(listOf("$ 2.99", "$ 19.99", "$ 39.99"), plans.map { it.itemPurchaseTvPrice.text.toString() })
        assertEquals("Automatically renews every week", plans[0].itemPurchaseTvRule.text.toString())

        // choosing the yearly plan relabels the buy button; buying it reaches the billing client,
        // which has no store here
        plans[1].root.performClick()
        idle()
        assertEquals("Yearly", page.binding.purchaseTvButton.text.toString())
        page.binding.purchaseTvButton.performClick()
        idleUntil { ShadowToast.getTextOfLatestToast() != null }
        // With no Play store in Robolectric, billing setup fails as BILLING_UNAVAILABLE, and the
        // buy button shows that as a toast.
        assertEquals("Could not connect to Google Play", ShadowToast.getTextOfLatestToast())
        assertEquals(BillingClient.BillingResponseCode.BILLING_UNAVAILABLE, BillingManager.setupError()?.responseCode)
        assertFalse(VipInfoManager.instance().isVip())
    }

    @Test
    fun aPurchaseTheCheckRefusesLeavesTheUserUnpaidAndAFailedCheckCanBeRetried() {
        val paywall = openPaywall()
        val listener = paywallListener()

        // a purchase the server does not know: the check says no, the user stays unpaid
        deliverPurchase(listener, "token-2")
        idleUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("Failed", ShadowToast.getTextOfLatestToast())
        assertFalse(VipInfoManager.instance().isVip())
        assertNull(dialogOf<PurchaseSuccessDialog>(paywall))

        // the check itself fails (a server error): the fail dialog offers a retry
        server.register("/api/v1/pay/gp") { throw BackendServer.Failure(500, "server error") }
        deliverPurchase(listener, "token-2")
        idleUntil { dialogOf<PurchaseFailDialog>(paywall)?.isResumed == true }
        val dialog = dialogOf<PurchaseFailDialog>(paywall)!!
        assertFalse(VipInfoManager.instance().isVip())

        // the server is back and now knows the purchase: the retry checks the same order again
        backend.register(server)
        backend.recordPurchase("token-2")
        // The dialog's button is reached by binding its view again, as the dialog exposes no
        // binding.
        DialogPurchaseFailBinding.bind(dialog.requireView()).confirmButton.performClick()
        idleUntil { dialogOf<PurchaseSuccessDialog>(paywall)?.isResumed == true }
        assertNotNull(dialogOf<PurchaseSuccessDialog>(paywall))
        assertTrue(VipInfoManager.instance().isVip())
    }
}

/**
 * Its own class, so this purchase meets a VIP manager that has not yet made anyone VIP.
 */
@RunWith(RobolectricTestRunner::class)
class PurchaseDeliveredTest : PaywallTest() {
    @Test
    fun aDeliveredPurchaseThatPassesTheServerCheckMakesTheUserVip() {
        val paywall = openPaywall()
        backend.recordPurchase("token-1")
        deliverPurchase(paywallListener(), "token-1")
        idleUntil { dialogOf<PurchaseSuccessDialog>(paywall)?.isResumed == true }
        assertTrue(VipInfoManager.instance().isVip())
        assertFalse(AdHelper.enabled)

        // closing the dialog leaves the paywall; with no main screen behind it, the main screen opens
        val dialog = dialogOf<PurchaseSuccessDialog>(paywall)!!
        DialogPurchaseSuccessBinding.bind(dialog.requireView()).confirmButton.performClick()
        idle()
        assertTrue(paywall.isFinishing)
        assertEquals(MainActivity::class.java.name, shadowOf(paywall).nextStartedActivity.component!!.className)
    }
}
