package unlet

import admanager.InterstitialAdManager
import com.obmeren.qr.whiz.QRWhizApplication
import normerio.OpenAdHelper

/**
 * Whether the hot-start screen has an ad to show: an app-open ad, or an interstitial that the
 * scheduler may show now (cached and past its interval), the same check the screen itself polls.
 */
object AdGate {
    /**
     * || skips the interstitial checks when an app-open ad is available; an interstitial counts
     * only when both hold.
     */
    @JvmStatic
    fun isAdReady(): Boolean = OpenAdHelper.isAdAvailable() ||
        (InterstitialAdManager.isAnyCached(QRWhizApplication.context) && InterstitialAdManager.isIntervalExpired())
}
