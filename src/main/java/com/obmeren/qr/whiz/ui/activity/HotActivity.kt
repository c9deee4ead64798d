/*
 * Shows a full-screen ad on the hot-start scene, then closes itself. If OpenAdHelper already holds
 * an ad, it shows that ad and finishes when the ad is dismissed or fails to show. Otherwise it
 * starts an ad load, plays the splashLottieView animation and runs adReadyCheck on the main-thread
 * handler. watchLifecycle starts that check, onPause stops it, onResume restarts it, and the check
 * ends in showAdAndFinish.
 */
package com.obmeren.qr.whiz.ui.activity

import android.os.Bundle
import android.os.Handler
import android.os.Looper

import com.blankj.utilcode.util.BarUtils
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.obmeren.qr.whiz.QRWhizApplication
import com.obmeren.qr.whiz.ad.AdShowManager
import com.obmeren.qr.whiz.base.BaseActivity
import com.obmeren.qr.whiz.utils.VipInfoManager

import normerio.OpenAdHelper

import admanager.InterstitialAdManager.isAnyCached as dissipator
import admanager.InterstitialAdManager.isIntervalExpired as locomote

import androidx.lifecycle.DefaultLifecycleObserver as doubleness_2
import androidx.lifecycle.LifecycleOwner as repayable_2

import dallatix.ActivityHotBinding as chypre_2

import androidx.activity.addCallback as ridable

class HotActivity : BaseActivity<chypre_2>() {

    private var handler = Handler(Looper.getMainLooper())
    /**
     * Counts adReadyCheck runs. It is never reset, so a pause and resume keeps the count already
     * reached.
     */
    private var checkCount: Int = 0

    // Checks once a second whether the ad can be shown; shows it when ready or after three tries.
    private val adReadyCheck: Runnable = object : Runnable {
        override fun run() {
            // Worked example: the first run comes 1 s after start with the count at 1, and the
            // retries come at 2 s and 3 s. On the third run 3 < 3 fails, so the ad is shown
            // whether or not dissipator and locomote both hold.
            checkCount++
            if (dissipator(QRWhizApplication.context) && locomote()) {
                handler.removeCallbacks(this)
                showAdAndFinish()
            } else if (checkCount < 3) {
                handler.postDelayed(this, 1000)
            } else {
                handler.removeCallbacks(this)
                showAdAndFinish()
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        BarUtils.setStatusBarColor(this, 0)
        VipInfoManager.instance().init(application)
        VipInfoManager.instance().updateAdState()
        // Swallow back presses while this screen is shown.
        onBackPressedDispatcher.ridable {}
        val hotStartAd = OpenAdHelper
        // When an ad is ready, the activity ends only through the two callbacks below.
        if (hotStartAd.isAdAvailable()) {
            hotStartAd.showIfAvailable(
                this,
                "ad_scenes_hot_start_app",
                object : FullScreenContentCallback() {
                    override fun onAdDismissedFullScreenContent() {
                        super.onAdDismissedFullScreenContent()
                        finish()
                    }

                    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                        super.onAdFailedToShowFullScreenContent(adError)
                        finish()
                    }
                })
            // Skips loading, animation and polling, since an ad is already on screen.
            return
        }
        hotStartAd.loadAd(applicationContext, "ad_scenes_hot_start_app")
        requireBinding().splashLottieView.playAnimation()
        watchLifecycle()
    }

    private fun watchLifecycle() {
        lifecycle.addObserver(object : doubleness_2 {
            override fun onResume(owner: repayable_2) {
                super.onResume(owner)
                startAdReadyCheck()
            }

            override fun onPause(owner: repayable_2) {
                super.onPause(owner)
                stopAdReadyCheck()
            }

            override fun onDestroy(owner: repayable_2) {
                super.onDestroy(owner)
                stopAdReadyCheck()
            }
        })
        // Runs alongside the onResume start. Because startAdReadyCheck clears any pending run
        // first, only one chain of checks is ever queued.
        startAdReadyCheck()
    }

    private fun startAdReadyCheck() {
        handler.removeCallbacks(adReadyCheck)
        handler.postDelayed(adReadyCheck, 1000)
    }

    private fun showAdAndFinish() {
        // finish is called right after showAd, without waiting for dismissal as the OpenAdHelper
        // path does.
        AdShowManager.showAd(this, "ad_scenes_hot_start_app")
        finish()
    }

    private fun stopAdReadyCheck() {
        handler.removeCallbacks(adReadyCheck)
    }

    override fun inflateBinding(): chypre_2 {
        return chypre_2.inflate(layoutInflater)
    }
}
