/*
 * Opens CouponActivity the way a product page does and checks what it builds from the back end's
 * coupon list. It expects an "All" tab plus one tab per shop, and a click on a coupon opens
 * BrowserActivity with the offer's URL. With no coupon handlers registered, the page builds no
 * pager adapter and no tabs.
 */
package com.obmeren.qr.whiz.browser

import android.app.Activity
import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import com.obmeren.qr.whiz.server.BackendServer
import com.obmeren.qr.whiz.server.couponHandlers
import com.obmeren.qr.whiz.ui.activity.BrowserActivity
import com.obmeren.qr.whiz.ui.activity.CouponActivity
import com.obmeren.qr.whiz.ui.fragment.CouponFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CouponActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * lateinit, because each test starts the server with its own handlers; stop closes it
     * afterwards.
     */
    private lateinit var server: BackendServer

    @After
    fun stop() = server.close()

    /** Opens the coupon page the way the product pages do and lets the server's answer arrive. */
    private fun openCoupons(): CouponActivity {
        val product = Robolectric.buildActivity(Activity::class.java).setup().get()
        CouponActivity.start(product)
        val page = Robolectric.buildActivity(CouponActivity::class.java, shadowOf(product).nextStartedActivity).setup().get()
        // Polls up to 300 times, 10 ms apart; the pager's adapter being set shows the answer has
        // arrived. On timeout the page is still returned, and the empty case relies on that.
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idle()
            if (page.binding.vpCoupon.adapter != null) return page
            Thread.sleep(10)
        }
        return page
    }

    @Test
    fun eachShopGetsATabAndACouponOpensItsOfferInTheBrowser() {
        server = BackendServer(app).couponHandlers(app).start()
        val page = openCoupons()
        val tabs = page.binding.couponTabLayout
        // The combined tab comes first, followed by the shops.
        assertEquals(listOf("All", "Walmart", "Ebay"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })

        tabs.getTabAt(2)!!.select()
        shadowOf(Looper.getMainLooper()).idle()
        // The pager can hold more than one CouponFragment; the resumed one belongs to the selected
        // tab.
        val shop = page.supportFragmentManager.fragments.filterIsInstance<CouponFragment>().single { it.isResumed }
        val list: RecyclerView = shop.binding.recyclerView
        // A RecyclerView creates no view holders until it is laid out, so it is measured and laid
        // out by hand before row 0 is clicked.
        list.measure(0, 0); list.layout(0, 0, 1000, 2000)
        assertEquals(1, list.adapter!!.itemCount)
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val opened = shadowOf(page).nextStartedActivity
        assertEquals(BrowserActivity::class.java.name, opened.component!!.className)
        assertEquals("https://www.ebay.com/deals/books", opened.getStringExtra("browser_url"))
    }

    @Test
    fun noCouponsLeavesThePageEmpty() {
        server = BackendServer(app).start()
        val page = openCoupons()
        assertNull(page.binding.vpCoupon.adapter)
        assertEquals(0, page.binding.couponTabLayout.tabCount)
    }
}
