/*
 * Drives BrowserActivity end to end on Robolectric. A plain caller starts it through
 * BrowserActivity.start, and the queued intent builds the browser. The test then feeds URLs
 * straight to the shadow WebView's chrome and view clients. First it checks the page load, the
 * title and the progress bar. Then it checks that an http link loads in place, while a mailto link
 * and an intent: link leave the app through startActivity.
 */
package com.obmeren.qr.whiz.browser

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import com.obmeren.qr.whiz.ui.activity.BrowserActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class BrowserActivityTest {

    @Test
    fun thePageLoadsAndAnHttpLinkStaysWhileAMailtoLinkLeaves() {
        val caller = Robolectric.buildActivity(Activity::class.java).setup().get()
        BrowserActivity.start(caller, "https://shop.example/deals", "Deals", false)
        // The browser is built from the intent that start() queued on the caller, so it receives
        // exactly the extras start writes.
        val browser = Robolectric.buildActivity(BrowserActivity::class.java, shadowOf(caller).nextStartedActivity).setup().get()
        val web = browser.binding.webView
        assertEquals("https://shop.example/deals", shadowOf(web).lastLoadedUrl)
        assertEquals("Deals", browser.binding.tvTitle.text.toString())
        // Progress 100 stands for a finished load, and the bar is expected to be hidden after it.
        shadowOf(web).webChromeClient.onProgressChanged(web, 100)
        assertEquals(View.GONE, browser.binding.progressBar.visibility)

        val links = shadowOf(web).webViewClient
        links.shouldOverrideUrlLoading(web, "https://shop.example/deals/2")
        links.shouldOverrideUrlLoading(web, "mailto:help@shop.example")
        shadowOf(Looper.getMainLooper()).idle()
        // lastLoadedUrl still names the http link, which shows the mailto link was never loaded
        // into the view.
        assertEquals("https://shop.example/deals/2", shadowOf(web).lastLoadedUrl)
        val left = shadowOf(browser).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, left.action)
        assertEquals("mailto:help@shop.example", left.dataString)
        // This intent: link names this very activity as its component. The checks below expect the
        // component to be dropped, BROWSABLE to be added and the data to be rebuilt from the
        // scheme extra.
        links.shouldOverrideUrlLoading(web, "intent://deals#Intent;scheme=shop;component=${browser.packageName}/${BrowserActivity::class.java.name};end")
        shadowOf(Looper.getMainLooper()).idle()
        val app = shadowOf(browser).nextStartedActivity
        assertEquals("shop://deals", app.dataString)
        assertNull(app.component)
        assertTrue(app.hasCategory(Intent.CATEGORY_BROWSABLE))
        // Each leaving link starts exactly one activity, so no other start is queued.
        assertNull(shadowOf(browser).nextStartedActivity)
    }
}
