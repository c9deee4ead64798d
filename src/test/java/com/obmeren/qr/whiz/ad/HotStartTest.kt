package com.obmeren.qr.whiz.ad

import admanager.AdHelper
import android.app.Activity
import android.os.Looper
import com.obmeren.qr.whiz.QRWhizApplication
import com.obmeren.qr.whiz.ui.activity.HotActivity
import com.obmeren.qr.whiz.ui.activity.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import renteria.RankedAdCache
import java.time.Duration

/**
 * The hot start: the app's activity callbacks (QRWhizApplication) open HotActivity on a return
 * from the background when an ad is ready, unless that return is to be skipped or lands on the
 * splash; HotActivity shows the ad and closes.
 */
@RunWith(RobolectricTestRunner::class)
class HotStartTest {
    private val app = RuntimeEnvironment.getApplication()
    private val ad = ReadyAd()

    private fun adReady() {
        AdHelper.enabled = true
        RankedAdCache.getInstance().ads = null // the pool is one per process
        RankedAdCache.getInstance().addAd(app, ad)
    }

    @Test
    fun aReturnFromTheBackgroundOpensTheHotScreenWhichShowsTheAdAndCloses() {
        adReady()
        val screen = Robolectric.buildActivity(Activity::class.java).setup()
        assertNull(shadowOf(screen.get()).nextStartedActivity) // the launch is no return

        // Pause, stop, restart and resume is, for the app's callbacks, a trip to the background
        // and back.
        screen.pause().stop().restart().resume()
        val started = shadowOf(screen.get()).nextStartedActivity
        assertEquals(HotActivity::class.java.name, started.component?.className)

        val hot = Robolectric.buildActivity(HotActivity::class.java, started).setup().get()
        // idleFor moves the clock forward, so work posted with a delay of up to a second runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // its check finds the ad
        assertEquals(1, ad.shown)
        assertTrue(hot.isFinishing)
    }

    @Test
    fun noHotScreenWithoutAReadyAdOnceWhenSkippedNorOverTheSplash() {
        val screen = Robolectric.buildActivity(Activity::class.java).setup()
        screen.pause().stop().restart().resume()
        assertNull(shadowOf(screen.get()).nextStartedActivity) // no ad in the cache

        adReady()
        // false marks the next return as one to skip.
        QRWhizApplication.hotBackTemp = false // one return is to be skipped
        screen.pause().stop().restart().resume()
        assertNull(shadowOf(screen.get()).nextStartedActivity)
        // Skipping sets it back to true, so only one return is skipped.
        assertTrue(QRWhizApplication.hotBackTemp)

        // Leaving the screen and starting the splash is also a return, but one that lands on the
        // splash.
        screen.pause().stop()
        val splash = Robolectric.buildActivity(SplashActivity::class.java).create().start()
        assertNull(shadowOf(splash.get()).nextStartedActivity)
    }
}
