/*
 * Routes a cold start once an interstitial is ready or a wait runs out. Creation starts the
 * version check, home preload, billing and VIP setup, the interstitial preload and the config
 * request. It then polls once a second through the main-thread handler, counting polls in
 * retryCount. The guide flag in prefs picks the path: unset means first launch, with up to 10
 * polls ending at the guide screen; set means up to 8 polls ending at the main screen. showAd
 * adapts the scheduler's listener to a FullScreenContentCallback, so a dismissed ad and a failed
 * show both continue navigation.
 */
package com.obmeren.qr.whiz.ui.activity

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import com.blankj.utilcode.util.BarUtils
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.obmeren.qr.whiz.ad.AdShowManager
import com.obmeren.qr.whiz.base.BaseActivity
import com.obmeren.qr.whiz.data.AppConfigManager
import com.obmeren.qr.whiz.helper.CommonHomeSupplement
import com.obmeren.qr.whiz.helper.VersionInfoHelper
import com.obmeren.qr.whiz.utils.VipInfoManager
import adlistener.AdShowListener
import admanager.InterstitialAdManager
import admanager.InterstitialAdManager as CacheHelper
import billing.BillingManager
import mnemonic.CacheManager as SpHelper
import dallatix.ActivitySplashBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.CoroutineScope
import com.blankj.utilcode.util.ActivityUtils as NavigationHelper

class SplashActivity : BaseActivity<ActivitySplashBinding>() {

    /**
     * Counts every poll since creation and is never reset, so it alone decides when the wait gives
     * up.
     */
    var retryCount = 0
    /**
     * Bound to the main looper, so each poll runs on the UI thread. onDestroy clears it.
     */
    val handler = Handler(Looper.getMainLooper())

    override fun initView(savedInstanceState: Bundle?) {
        BarUtils.setStatusBarColor(this, Color.TRANSPARENT)

        // Check for a newer app version
        VersionInfoHelper.checkVersionUpdate()

        // Pre-load home data
        CommonHomeSupplement.onColdStart(applicationContext)

        // init billing manager and VIP Info Manager
        CoroutineScope(Dispatchers.Main).launch(
            Dispatchers.Main ,
            block = {
                val application: Application = this@SplashActivity.application
                BillingManager.initialize(application, false)
                VipInfoManager.instance().init(application)
                VipInfoManager.instance().updateVipStatusFromServer {}
            }

        )

        // Warms the cold-start placement so the polls below have an ad to find.
        InterstitialAdManager.preloadForPlacement(applicationContext, "ad_scenes_cold_start_app")
        AdShowManager.initAds()
        AppConfigManager.requestDemoGuide(applicationContext)
        // With the guide flag unset (first launch), the wait is at most 10 polls of 1 s, about 10
        // s. Otherwise it is 8 polls, about 8 s.
        if (!SpHelper.getBoolean("sp_key_common_show_guide", false)) {
            scheduleRetry(10, true)
        } else {
            scheduleRetry(8, false)
        }
    }

    fun scheduleRetry(maxRetryCount: Int, isFirstLaunch: Boolean) {
        // Each call posts exactly one poll 1000 ms later, and a poll reschedules itself only while
        // no ad is ready and the limit is not reached.
        handler.postDelayed({ tryNavigate(maxRetryCount, isFirstLaunch) }, 1000L)
    }

    private fun tryNavigate(maxRetryCount: Int, isFirstLaunch: Boolean) {
        // Example: maxRetryCount 8 and no ad ever cached. Polls 1 to 7 reschedule. On poll 8
        // retryCount reaches 8 and navigateNext runs anyway, about 8 s after start.
        retryCount++
        val isAdAvailable = if (isFirstLaunch) {
            InterstitialAdManager.isAnyCached(this)
        } else {
            // Later launches also count a disk-cached interstitial as ready, but only while the
            // alternate switch is on.
            InterstitialAdManager.isAnyCached(this) || (CacheHelper.isCachedInterstitialDisk(applicationContext) && CacheHelper.isAlternateSwitchOn())
        }
        if (isAdAvailable) navigateNext()
        else if (retryCount >= maxRetryCount) navigateNext()
        else scheduleRetry(maxRetryCount, isFirstLaunch)
    }

    fun navigateNext() {
        // The guide flag is read again here, so this check picks the same path that initView
        // chose.
        if (!SpHelper.getBoolean("sp_key_common_show_guide", false)) {
            if (InterstitialAdManager.isAnyCached(this)) {
                // On first launch the cached ad is shown under its own scene, and the guide opens
                // after it is dismissed or fails to show.
                showAd(this, "ad_scenes_frist_cold_start_app", object :
                    FullScreenContentCallback() {
                    @Override
                    override fun onAdDismissedFullScreenContent() {
                        super.onAdDismissedFullScreenContent()
                        goToGuide()
                    }

                    @Override
                    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                        super.onAdFailedToShowFullScreenContent(adError)
                        goToGuide()
                    }
                })
            } else {
                goToGuide()
            }
        } else {
            // VIP users skip the splash ad, and main is told not to show the cold-start
            // interstitial.
            if (VipInfoManager.instance().isVip()) {
                goToMain(false)
            } else {
                // A non-VIP user gets the in-memory ad here with the extra set to false. Without
                // one, main is started with show_cold_start_inter set to true.
                if (InterstitialAdManager.isAnyCached(this)) {
                    showAd(this, "ad_scenes_cold_start_app", object :
                        FullScreenContentCallback() {
                        @Override
                        override fun onAdDismissedFullScreenContent() {
                            super.onAdDismissedFullScreenContent()
                            goToMain(false)
                        }

                        @Override
                        override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                            super.onAdFailedToShowFullScreenContent(adError)
                            goToMain(false)
                        }
                    })
                } else if (CacheHelper.isCachedInterstitialDisk(applicationContext) && CacheHelper.isAlternateSwitchOn()) {
                    goToMain(true)
                } else {
                    goToMain(true)
                }
            }
        }
    }

    fun goToGuide() {
        NavigationHelper.startActivity(
            this,
            Intent(
                this,
                GuideActivity::class.java
            )
        )
        // Finishing removes the splash from the back stack, so back from the guide does not return
        // here.
        finish()
    }

    fun goToMain(showColdStartInter: Boolean) {
        val intent = Intent(this, MainActivity::class.java)
        // MainActivity reads this extra to decide whether to show the cold-start interstitial.
        intent.putExtra("show_cold_start_inter", showColdStartInter)
        NavigationHelper.startActivity(
            this,
            intent
        )
        finish()
    }

    override fun inflateBinding(): ActivitySplashBinding {
        return ActivitySplashBinding.inflate(layoutInflater)
    }

    override fun onDestroy() {
        // Drops any pending poll, so tryNavigate cannot start a screen after the splash is
        // destroyed.
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    /**
     * Shows the interstitial through the scheduler, which reports the show, close and click; the
     * close ends the ad. When the scheduler would show none (the interval since the last ad or the
     * click limit holds it back) the callback hears a failed show, so the splash still moves on.
     */
    private fun showAd(activity: Activity, scene: String, callback: FullScreenContentCallback) {
        if (!InterstitialAdManager.isIntervalExpired() || InterstitialAdManager.isClickOverLimit(scene)) {
            // The error uses code 0 and carries the scene in its domain field. Both callers treat
            // it like any failed show and move on.
            callback.onAdFailedToShowFullScreenContent(AdError(0, "interstitial not shown", scene))
            return
        }
        // Only the show, close and click events are mapped onto the callback. Navigation waits on
        // the close, which is mapped to dismissal.
        InterstitialAdManager.showInterstitial(activity, scene, object : AdShowListener {
            override fun onAdShown(adPlatform: String?, adType: String?, adValue: String?) =
                callback.onAdShowedFullScreenContent()

            override fun onAdClosed(adPlatform: String?, adType: String?, adValue: String?) =
                callback.onAdDismissedFullScreenContent()

            override fun onAdClicked(adPlatform: String?, adType: String?, adValue: String?) =
                callback.onAdClicked()
        })
    }
}
