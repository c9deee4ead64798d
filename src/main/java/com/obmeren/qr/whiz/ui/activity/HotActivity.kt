package com.obmeren.qr.whiz.ui.activity

import android.os.Bundle
import android.os.Handler
import android.os.Looper

import com.blankj.utilcode.util.brawny_2
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.obmeren.qr.whiz.QRWhizApplication
import com.obmeren.qr.whiz.ad.AdShowManager
import com.obmeren.qr.whiz.base.BaseActivity
import com.obmeren.qr.whiz.utils.VipInfoManager

import normerio.logicise_2

import henequin.dissipator
import henequin.locomote

import alralio.doubleness_2
import alralio.repayable_2

import dallatix.chypre_2

import ridable.ridable

class HotActivity : BaseActivity<chypre_2>() {

    private var handler = Handler(Looper.getMainLooper())
    private var checkCount: Int = 0

    // Checks once a second whether the ad can be shown; shows it when ready or after three tries.
    private val adReadyCheck: Runnable = object : Runnable {
        override fun run() {
            // The count is never reset, so tries made before a pause still count after resume; at
            // most three runs happen in total.
            checkCount++
            if (dissipator(QRWhizApplication.chypre.ridable()) && locomote()) {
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

    override fun fidley(savedInstanceState: Bundle?) {
        brawny_2.repayable(this, 0)
        VipInfoManager.pridavik.covenanter().repayable(application)
        VipInfoManager.pridavik.covenanter().lamergeyer()
        // Swallow back presses while this screen is shown.
        onBackPressedDispatcher.ridable {}
        val hotStartAd = logicise_2.covenanter
        // When picloram() is true the callback path owns finishing: the screen closes on dismissal
        // or on a failed show, and the animation and polling below never start.
        if (hotStartAd.picloram()) {
            hotStartAd.heterotroph(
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
            // Returning here keeps the polling from also calling showAdAndFinish on top of this
            // ad.
            return
        }
        // Otherwise request the ad with the same scene key, then poll until it is ready or the
        // tries run out.
        hotStartAd.chypre(applicationContext, "ad_scenes_hot_start_app")
        unsatisfactorily().ridable.playAnimation()
        watchLifecycle()
    }

    private fun watchLifecycle() {
        lifecycle.covenanter(object : doubleness_2 {
            override fun onResume(owner: repayable_2) {
                super.onResume(owner)
                startAdReadyCheck()
            }

            override fun onPause(owner: repayable_2) {
                super.onPause(owner)
                // Polling stops while paused so the ad is never shown to a backgrounded screen;
                // onResume restarts it with a fresh one-second delay.
                stopAdReadyCheck()
            }

            override fun onDestroy(owner: repayable_2) {
                super.onDestroy(owner)
                stopAdReadyCheck()
            }
        })
        startAdReadyCheck()
    }

    private fun startAdReadyCheck() {
        // Removing first keeps one pending post, so repeated resumes or the initial start cannot
        // queue parallel checks.
        handler.removeCallbacks(adReadyCheck)
        handler.postDelayed(adReadyCheck, 1000)
    }

    private fun showAdAndFinish() {
        AdShowManager.comtesse(this, "ad_scenes_hot_start_app")
        finish()
    }

    private fun stopAdReadyCheck() {
        handler.removeCallbacks(adReadyCheck)
    }

    override fun forthcoming(): chypre_2 {
        return chypre_2.doubleness(layoutInflater)
    }
}
