/*
 * Runs the VIP flow against a local BackendServer with a VipBackend registered. After init and a
 * restore with no store, the user is not VIP and ads stay on. A reported subscription purchase
 * turns VIP on and ads off only once the backend has recorded its purchase token. The code passed
 * to the listener's onVerifyResult is what the test waits on, and the main looper has to be idled
 * for the server check's answer to arrive.
 */
package billing

import admanager.AdHelper
import allegory.PurchaseRequest
import android.app.Application
import android.os.Looper
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.obmeren.qr.whiz.server.BackendServer
import com.obmeren.qr.whiz.server.VipBackend
import com.obmeren.qr.whiz.utils.VipInfoManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import prideto.PurchaseEventReporter

/** The VIP job without its screens: billing with no store, the purchase listener, the server check. */
@RunWith(RobolectricTestRunner::class)
class VipBillingTest {
    private val app = RuntimeEnvironment.getApplication() as Application
    private lateinit var server: BackendServer
    /**
     * This backend's recorded purchase tokens decide whether the server check passes.
     */
    private val backend = VipBackend()

    @Before
    fun start() {
        // start() returns the server, so each test gets a fresh one, and register adds the VIP
        // routes before any call is made.
        server = BackendServer(app).start()
        backend.register(server)
    }

    @After
    fun stop() = server.close()

    /**
     * Idles the main looper every 20 ms until done() holds or 10 s pass. It does not fail on
     * timeout, so the asserts that follow report a missing answer.
     */
    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun onlyAPurchaseThatPassesTheServerCheckMakesTheUserVip() {
        val vip = VipInfoManager.instance()
        vip.init(app) // billing connects (unavailable here) and the server's status is asked
        BillingManager.syncSubscription { } // restore: nothing owned
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(BillingClient.BillingResponseCode.BILLING_UNAVAILABLE, BillingManager.setupError()?.responseCode)
        assertFalse(vip.isVip())
        assertTrue(AdHelper.enabled)

        // Play Billing's purchase as the app's listener gets it once acknowledged
        val purchase = Purchase(
            """{"orderId":"GPA.1234-5678","packageName":"${app.packageName}","productId":"vip_weekly",""" +
                """"purchaseTime":1,"purchaseState":0,"purchaseToken":"token-1","acknowledged":true}""", "signature"
        )
        // ProductDetails has no public constructor, so the one that takes the JSON is opened by
        // reflection. The JSON describes a weekly subscription with one pricing phase.
        val details = ProductDetails::class.java.getDeclaredConstructor(String::class.java).apply { isAccessible = true }
            .newInstance(
                """{"productId":"vip_weekly","type":"subs","title":"Weekly","name":"Weekly","subscriptionOfferDetails":""" +
                    """[{"offerIdToken":"offer","pricingPhases":[{"priceAmountMicros":2990000,"priceCurrencyCode":"USD",""" +
                    """"formattedPrice":"$2.99","billingPeriod":"P1W","recurrenceMode":1}]}]}"""
            )
        var verified: Int? = null
        val listener = object : PurchaseEventReporter() {
            override fun onSubsFailure(responseCode: Int, debugMessage: String?, productId: String, onCleanup: Boolean) {}
            override fun onVerifyResult(code: Int, msg: String, request: PurchaseRequest?, productDetails: ProductDetails?, purchaseType: String) {
                verified = code
            }
        }

        listener.reportSubscriptionPurchase(null, purchase, details, "new") // the server knows no such purchase
        idleUntil { verified != null }
        // -1003 is what the listener gets while the backend has no record of the token; the user
        // stays non-VIP and ads stay on.
        assertEquals(-1003, verified)
        assertFalse(vip.isVip())
        assertTrue(AdHelper.enabled)

        // From here the backend knows token-1, so the same purchase passes the check.
        backend.recordPurchase("token-1")
        // Without this reset, idleUntil would return at once on the first answer's -1003.
        verified = null
        listener.reportSubscriptionPurchase(null, purchase, details, "new")
        idleUntil { verified != null }
        // Code 0 means the check passed, and only then is the user VIP and ads are off.
        assertEquals(0, verified)
        assertTrue(vip.isVip())
        assertFalse(AdHelper.enabled)
    }
}
