/*
 * Sets up app-wide services when the process starts and stores the Application and its context in
 * companion fields for other code to read. In the main process only, it also watches activity
 * starts so that returning from the background can open HotActivity. The listener's wasBackground
 * flag is set by onAppBackground and used up by the next onActivityStarted, so only the first
 * activity start after backgrounding takes the hot-start path. That path goes through
 * showHotScreen, which checks hotBackTemp, ad readiness and Blocker in turn before launching.
 */
package com.obmeren.qr.whiz

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import burgess.NetworkSetup
import com.blankj.utilcode.util.ProcessUtils
import com.google.android.gms.ads.AdActivity
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.obmeren.qr.whiz.helper.CommonHomeSupplement
import com.obmeren.qr.whiz.helper.NetworkHelper
import com.obmeren.qr.whiz.ui.activity.HotActivity
import com.obmeren.qr.whiz.ui.activity.SplashActivity
import gk97.Blocker
import gk97.Lifecycle
import mnemonic.CacheManager
import mnemonic.Tracker
import notch.Push
import spinoff.Logger
import vallalin.Config
import com.blankj.utilcode.util.ActivityUtils
import unlet.AdGate

class QRWhizApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        // Both fields are lateinit, so reading them before onCreate reaches this point throws
        // UninitializedPropertyAccessException.
        application = this
        context = applicationContext
        CacheManager.getInstance(applicationContext)
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true)
        Tracker.start(this)
        NetworkSetup.Config().withApplication(this).withCallAdapterFactory(Config()).install()

        Push.Builder()
            .setApplication(this)
            .setCallback(null)
            .build()
            .start()

        norrilia.covenanter_2.logicise("/api/v1/pay/gp")
        CommonHomeSupplement.init(application)
        NetworkHelper.registerNetworkCallback(applicationContext)
        Logger.setEnabled(false)

        // Other processes of the app never register the listener, so they never show the hot-start
        // screen.
        if (ProcessUtils.isMainProcess()) {
            registerActivityCallbacks()
        }
    }

    fun registerActivityCallbacks() {
        Lifecycle.register(
            this,
            object : Lifecycle.Listener {
                var wasBackground = false
                override fun onActivityStarted(activity: Activity) {
                    if (wasBackground) {
                        // Cleared first, so later activity starts in the same foreground session
                        // do nothing until onAppBackground sets it again.
                        wasBackground = false
                        CommonHomeSupplement.onHotStart(activity)
                        // onHotStart has already run for these activities; only the HotActivity
                        // launch is skipped, so it is never started over the splash, itself or an
                        // ad activity.
                        if (
                            activity is SplashActivity ||
                            activity is HotActivity ||
                            activity is AdActivity
                        ) {
                            return
                        }

                        showHotScreen(activity)
                    }
                }

                override fun onAppBackground() {
                    wasBackground = true
                }
            },
        )
    }

    // A cleared flag skips the hot-start screen once and is then reset.
    private fun showHotScreen(activity: Activity) {
        if (!hotBackTemp) {
            hotBackTemp = true
            return
        }

        // If either check fails, the method returns with hotBackTemp still true, so the next hot
        // start checks again.
        if (!AdGate.isAdReady()) return

        if (Blocker.isBlocked()) return

        ActivityUtils.startActivity(activity, Intent(activity, HotActivity::class.java))
    }

    companion object {
        lateinit var application: Application

        var hotBackTemp: Boolean = true

        lateinit var context: Context
    }
}
