package mnemonic

import android.app.Application
import eject.InstallInfoPoller
import fenrevel.InstallReferrerManager
import sydetia.AppsFlyerConfig

/**
 * Started by QRWhizApplication: counts the session and starts install attribution (Play referrer and
 * AppsFlyer), then the poller that fetches and uploads the install info until it is done.
 */
object Tracker {

    /** AppsFlyer's dev key; this build ships none, so AppsFlyer starts without one. */
    var appsFlyerConfig = AppsFlyerConfig()

    @JvmStatic
    fun start(application: Application) {
        // The referrer and AppsFlyer start before the poller, which fetches and uploads the
        // install info.
        InstallReferrerManager.init(application, appsFlyerConfig.appsflyerKey)
        InstallInfoPoller.start()
    }
}
