package com.obmeren.qr.whiz.ad

import adconfig.AdConfig
import adconfig.AdConfigManager
import adlistener.AdShowListener
import admanager.AdHelper
import admanager.InterstitialAdManager
import android.app.Activity
import android.content.Context
import android.os.Looper
import admob.AdCache
import hemihydrate.AdShowListener as ShowEvents
import iskar.BaseAd
import mnemonic.CacheManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import renteria.RankedAdCache

/** An interstitial the network has loaded: showing it opens and closes at once. */
internal class ReadyAd : BaseAd<ShowEvents, Any>() {
    var shown = 0
    /**
     * An ad object and a load time of now, the state of an ad just loaded.
     */
    init { ad = Any(); loadedAt = System.currentTimeMillis() }
    override fun show(context: Context, scene: String, listener: ShowEvents) {
        shown++
        listener.onShowed("r", "common_adb_i_h", "unit")
        listener.onDismissed("r", "common_adb_i_h", "unit")
    }
}

/**
 * A screen's ad call through AdShowManager and the scheduler, with an ad ready in the pool.
 */
@RunWith(RobolectricTestRunner::class)
class AdShowManagerTest {
    private lateinit var activity: Activity
    private val ad = ReadyAd()
    private val events = mutableListOf<String>()
    private val listener = object : AdShowListener {
        override fun onAdShown(p: String?, t: String?, v: String?) { events += "shown" }
        override fun onAdClosed(p: String?, t: String?, v: String?) { events += "closed" }
        override fun onAdClicked(p: String?, t: String?, v: String?) {}
    }

    @Before
    fun setUp() {
        activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The singletons outlive a test, so each is reset here: cache, ad switch, timestamps,
        // extra units and both pools. Then one ready ad goes in.
        CacheManager.instance = null
        CacheManager.cache = null
        CacheManager.getInstance(activity.application)
        AdHelper.enabled = true
        // 0 puts the last interstitial far in the past, so the 5 s gap never blocks the first
        // show.
        InterstitialAdManager.lastShowTime = 0
        InterstitialAdManager.lastPreloadTime = 0
        InterstitialAdManager.lastRequestTime = 0
        AdConfig.alternateEnabled = false
        AdCache.cache = null
        RankedAdCache.getInstance().ads = null
        RankedAdCache.getInstance().addAd(activity, ad)
    }

    @Test
    fun readyAdIsShownAndTheScreenHearsItClose() {
        AdShowManager.showAd(activity, "ad_scenes_cold_start_app", listener)
        assertEquals(1, ad.shown)
        assertEquals(listOf("shown", "closed"), events)
    }

    @Test
    fun vipUserGetsNoAdButGoesOn() {
        AdHelper.enabled = false // what VipInfoManager sets for a VIP user
        AdShowManager.showAd(activity, "ad_scenes_cold_start_app", listener)
        assertEquals(0, ad.shown)
        // A skipped ad still reports closed, so the screen's next step runs.
        assertEquals(listOf("closed"), events)
    }

    @Test
    fun sceneWhoseSwitchIsOffGetsNoAd() {
        // exitResultPageWithScan is 0 in the ad config's defaults
        AdShowManager.showAd(activity, "ad_scenes_exit_code_result_page", listener)
        assertEquals(0, ad.shown)
        // The scene's switch is read before the pool, so the ready ad stays unshown.
        assertEquals(listOf("closed"), events)
    }

    @Test
    fun loadWithNoFillLetsTheCallerGoOnAndLoadAgain() {
        // An empty pool makes showAd preload instead of show.
        RankedAdCache.getInstance().ads = null
        AdConfig.alternateEnabled = true // the extra units, which no other case loads
        AdShowManager.showAd(activity, "ad_scenes_cold_start_app", listener) // none ready: preloads
        assertEquals(listOf("closed"), events)
        shadowOf(Looper.getMainLooper()).idle() // the network answers "no fill"
        assertFalse(InterstitialAdManager.isAnyCached(activity))
        // The tried units stay in the cache and none is still loading, so a later call may load
        // them again.
        assertTrue(AdCache.cache.isNotEmpty() && AdCache.cache.keys.none { AdCache.isLoading(it) }) // tried, may try again
    }

    @Test
    fun missingOrBlockedAdStillLetsTheCallerGoOn() {
        var after = 0
        AdShowManager.showInterstitial(activity, "ad_scenes_enter_history_page") { after++ }
        assertEquals(1, after) // shown and closed
        AdShowManager.showInterstitial(activity, "ad_scenes_enter_history_page") { after++ }
        assertEquals(2, after) // none left in the pool: nothing shown, the caller goes on
        // A fresh ad, so only the 5 s gap can stop the third call.
        RankedAdCache.getInstance().addAd(activity, ReadyAd())
        AdShowManager.showInterstitial(activity, "ad_scenes_enter_history_page") { after++ }
        assertEquals(3, after) // within 5 s of the last interstitial: blocked, the caller goes on
        assertEquals(1, ad.shown)
    }

    @Test
    fun laterLaunchReadsTheAssetsAdConfig() {
        // past the first-open window: opened before, first two days ago; no stored cloud copy
        CacheManager.put("sp_key_home_open_app_count", 2)
        // Two days in ms: 2 * 86,400,000 = 172,800,000.
        CacheManager.put("sp_key_home_first_open_ts", System.currentTimeMillis() - 2 * 24 * 60 * 60 * 1000L)
        // -1 and nulls make refresh read again instead of keeping what an earlier test left.
        with(AdConfigManager.instance()) { openState = -1; cloudConfig = null; defaultConfig = null }
        AdShowManager.refresh() // the splash's first read
        // With no cloud copy, the assets config supplies these primary platforms.
        assertEquals(listOf("common_adb_i_h", "common_adb_i_m"),
            AdConfigManager.instance().cloudConfig.primaryPlatforms.map { it.name })
    }
}
