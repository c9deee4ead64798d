/*
 * Loads and shows a single cached app-open ad and records a tracking event at each stage. loadAd
 * requests an ad and stores it, with its load times, in this singleton's shared fields.
 * showIfAvailable checks SDK availability, VIP status, whether an ad is already on screen and the
 * cached ad's age, then attaches a full-screen callback and shows it. When a shown ad is dismissed
 * or fails to show, the cache is cleared and loadAd runs again, so every show is followed by the
 * next load. The id assigned to each load request ties its load, show and click events together.
 */
package normerio

import android.app.Activity
import android.content.Context

import android.util.Log

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd
import com.obmeren.qr.whiz.QRWhizApplication
import com.obmeren.qr.whiz.utils.VipInfoManager

import velvofen.AdErrorCode
import velvofen.AdEventTracker
import velvofen.AdRevenueReporter

import java.util.Date
import java.util.UUID

import unlet.AdSdk

object OpenAdHelper {
    /**
     * Replaced with a new UUID on every load request and reused by all later events until the next
     * request.
     */
    private var adId: String = ""
    private var appOpenAd: AppOpenAd? = null
    private val TAG = "OpenAdHelper"
    /**
     * True from the start of a request until either load callback runs; blocks overlapping
     * requests.
     */
    private var isLoading = false
    /**
     * Set just before show and cleared when the ad is dismissed or fails to show, so a second call
     * in between does not show again.
     */
    var isShowing = false

    fun loadAd(context: Context, adScenes: String) {
        Log.d(TAG, "start load AppOpen Ad")
        // Do not load ad if there is an unused ad or one is already loading.
        if (isLoading || isAdAvailable() || !AdSdk.isAdAvailable() || VipInfoManager.instance().isVip()) {
            Log.d(
                TAG,
                "isLoadingAd: $isLoading, isAdAvailable: ${isAdAvailable()}, YoadxAdSdk.isAdAvailable: ${AdSdk.isAdAvailable()}"
            )
            return
        }
        adId = UUID.randomUUID().toString()
        logLoadRequest(
            "admob",
            QRWhizApplication.context,
            "ca-app-pub-0000000000000000/0000000000",
            "appopen_h",
            adId,
            adScenes
        )
        // Captured by the callbacks below, which compute the request duration when they run.
        var requestTime = System.currentTimeMillis()
        isLoading = true
        val request: AdRequest = AdRequest.Builder().build()
        AppOpenAd.load(
            context,
            "ca-app-pub-0000000000000000/0000000000",
            request,
            AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT,
            object : AppOpenAd.AppOpenAdLoadCallback() {
                override fun onAdLoaded(ad: AppOpenAd) {
                    Log.d(TAG, "AppOpenAd Loaded")
                    // loadedAt is the base for the whole-second durations in the show, click and
                    // failure events; loadTime drives the four-hour expiry.
                    loadedAt = System.currentTimeMillis()
                    logLoadSuccess(
                        "admob",
                        QRWhizApplication.context,
                        "ca-app-pub-0000000000000000/0000000000",
                        "appopen_h",
                        System.currentTimeMillis() - requestTime,
                        adId,
                        adScenes,
                    )
                    appOpenAd = ad
                    isLoading = false
                    loadTime = Date().time
                }

                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    Log.d(
                        TAG,
                        "AppOpenAd load fail, msg: " + loadAdError.message
                    )
                    isLoading = false
                    // A no-fill error is recorded as its own event; every other error code goes to
                    // the generic load-failure event.
                    if (loadAdError.code == AdErrorCode.NO_FILL.code) {
                        logLoadNoFill(
                            "admob",
                            QRWhizApplication.context,
                            "ca-app-pub-0000000000000000/0000000000",
                            "appopen_h",
                            System.currentTimeMillis() - requestTime,
                            adId,
                            adScenes,
                            loadAdError.message,
                            loadAdError.code
                        )
                    } else {
                        logLoadFail(
                            "admob",
                            QRWhizApplication.context,
                            "ca-app-pub-0000000000000000/0000000000",
                            "appopen_h",
                            System.currentTimeMillis() - requestTime,
                            adId,
                            adScenes,
                            loadAdError.message,
                            loadAdError.code
                        )
                    }
                }
            })
    }

    private var loadTime: Long = 0
    private var loadedAt: Long = 0
    /**
     * Example with numHours 4: the limit is 3,600,000 × 4 = 14,400,000 ms, so an ad loaded
     * 14,399,999 ms ago passes and one loaded exactly 14,400,000 ms ago does not.
     */
    private fun wasLoadTimeLessThanNHoursAgo(numHours: Long): Boolean {
        val dateDifference: Long = Date().time - loadTime
        val numMilliSecondsPerHour: Long = 3600000
        return dateDifference < numMilliSecondsPerHour * numHours
    }

    /** Check if ad exists and can be shown. */
    fun isAdAvailable(): Boolean {
        // Before any load, appOpenAd is null and loadTime is 0, so this is false.
        return appOpenAd != null && wasLoadTimeLessThanNHoursAgo(4)
    }

    /**
     * The logging helpers below each forward to AdEventTracker with the fixed "app_open" and
     * "yoadx" tags and their own numeric event code; they differ only in that code and in the
     * tracker method used.
     */
    private fun logLoadRequest(
        source: String,
        context: Context,
        unitId: String,
        scene: String,
        adId: String,
        adScenes: String?,
    ) {
        AdEventTracker.trackLoadRequest(
            context, 10, "app_open", "yoadx", source,
            unitId, scene, adId, adScenes
        )
    }

    private fun logLoadNoFill(
        source: String,
        context: Context,
        unitId: String,
        scene: String,
        requestDuration: Long,
        adId: String,
        adScenes: String?,
        msg: String?,
        code: Int,
    ) {
        AdEventTracker.trackLoadNoFill(
            context,
            13,
            "app_open",
            "yoadx",
            source,
            unitId,
            scene,
            requestDuration,
            adId,
            adScenes,
            code,
            msg
        )
    }

    private fun logLoadSuccess(
        source: String,
        context: Context,
        unitId: String,
        scene: String,
        requestDuration: Long,
        adId: String,
        adScenes: String?,
    ) {
        AdEventTracker.trackLoadSuccess(
            context, 11, "app_open", "yoadx",
            source, unitId, scene, requestDuration, adId, adScenes
        )
    }

    private fun logLoadFail(
        source: String,
        context: Context,
        unitId: String,
        scene: String,
        requestDuration: Long,
        adId: String,
        adScenes: String?,
        msg: String?,
        code: Int,
    ) {
        AdEventTracker.trackLoadFail(
            context,
            12,
            "app_open",
            "yoadx",
            source,
            unitId,
            scene,
            requestDuration,
            adId,
            adScenes,
            code,
            msg
        )
    }

    /**
     * For show, click and show-success events, duration is the text form of the seconds since the
     * ad loaded.
     */
    private fun logShow(
        source: String,
        context: Context,
        unitId: String?,
        scene: String?,
        adId: String?,
        duration: String?,
        adScenes: String?,
    ) {
        AdEventTracker.trackEvent(
            context, 30, "app_open", "yoadx", source, unitId,
            scene, adId, duration, adScenes
        )
    }

    private fun logClick(
        source: String,
        context: Context,
        unitId: String?,
        scene: String?,
        adId: String?,
        duration: String?,
        adScenes: String?,
    ) {
        AdEventTracker.trackEvent(
            context, 41, "app_open", "yoadx", source, unitId,
            scene, adId, duration, adScenes
        )
    }

    private fun logShowSuccess(
        source: String,
        context: Context,
        unitId: String?,
        scene: String?,
        adId: String?,
        duration: String?,
        adScenes: String?,
    ) {
        AdEventTracker.trackEvent(
            context, 31, "app_open", "yoadx", source,
            unitId, scene, adId, duration, adScenes
        )
    }

    private fun logShowFail(
        source: String,
        context: Context,
        unitId: String?,
        scene: String?,
        adId: String?,
        duration: String?,
        adScenes: String?,
        errorCode: Int,
        errorMsg: String?,
    ) {
        AdEventTracker.trackShowFail(
            context, 32, "app_open", "yoadx", source,
            unitId, scene, adId, duration, adScenes, errorCode, errorMsg
        )
    }

    fun showIfAvailable(
        activity: Activity,
        adScenes: String,
        callback: FullScreenContentCallback?,
    ) {
        // In each early exit below, the caller's dismissal callback is invoked, so the caller
        // continues as if an ad had closed.
        if (!AdSdk.isAdAvailable() || VipInfoManager.instance().isVip()) {
            Log.d(
                TAG, "showAdIfAvailable show fail, "
                        + "YoadxAdSdk.isAdAvailable: ${AdSdk.isAdAvailable()}"
            )
            callback?.onAdDismissedFullScreenContent()
            return
        }
        // If the app open ad is already showing, do not show the ad again.
        if (isShowing) {
            Log.d(TAG, "The app open ad is already showing.")
            callback?.onAdDismissedFullScreenContent()
            return
        }
        // If the app open ad is not available yet, invoke the callback then load the ad.
        if (!isAdAvailable()) {
            Log.d(TAG, "The app open ad is not ready yet.")
            callback?.onAdDismissedFullScreenContent()
            loadAd(activity, adScenes)
            // loadAd runs first, so if it starts a request this no-fill record carries the new
            // adId, with a duration of 0.
            logLoadNoFill(
                "admob",
                QRWhizApplication.context,
                "ca-app-pub-0000000000000000/0000000000",
                "appopen_h",
                0,
                adId,
                adScenes,
                "",
                10004
            )
            return
        }
        // Duration is whole seconds since load, e.g. 95,400 ms becomes "95".
        logShow(
            "admob",
            QRWhizApplication.context,
            "ca-app-pub-0000000000000000/0000000000",
            "appopen_h",
            adId,
            "${(System.currentTimeMillis() - loadedAt) / 1000}",
            adScenes
        )
        // The callback is attached before show so that every outcome of this display is observed.
        appOpenAd?.fullScreenContentCallback = object : FullScreenContentCallback() {
            override fun onAdDismissedFullScreenContent() {
                // Called when fullscreen content is dismissed.
                // Set the reference to null so isAdAvailable() returns false.
                Log.d(TAG, "Ad dismissed fullscreen content.")
                // Clearing the reference makes isAdAvailable return false, so a shown ad is never
                // shown twice.
                appOpenAd = null
                isShowing = false
                callback?.onAdDismissedFullScreenContent()

                // Starts the next load immediately, subject to the same guards as any other call.
                loadAd(activity, adScenes)
            }

            override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                // Called when fullscreen content failed to show.
                // Set the reference to null so isAdAvailable() returns false.
                Log.d(
                    TAG, "onAdFailedToShowFullScreenContent, "
                            + "msg: ${adError.message}"
                )
                // Failure clears the ad and flag in the same way as dismissal, before the caller
                // is told and the event is logged.
                appOpenAd = null
                isShowing = false
                callback?.onAdFailedToShowFullScreenContent(adError)
                logShowFail(
                    "admob",
                    QRWhizApplication.context,
                    "ca-app-pub-0000000000000000/0000000000",
                    "appopen_h",
                    adId,
                    "${(System.currentTimeMillis() - loadedAt) / 1000}",
                    adScenes,
                    adError.code,
                    adError.message
                )

                loadAd(activity, adScenes)
            }

            override fun onAdShowedFullScreenContent() {
                // Called when fullscreen content is shown.
                Log.d(TAG, "onAdShowedFullScreenContent")
                callback?.onAdShowedFullScreenContent()

                // Unlike dismissal, showing leaves appOpenAd and isShowing untouched; they are
                // reset only when the ad is dismissed or fails.
                logShowSuccess(
                    "admob",
                    QRWhizApplication.context,
                    "ca-app-pub-0000000000000000/0000000000",
                    "appopen_h",
                    adId,
                    "${(System.currentTimeMillis() - loadedAt) / 1000}",
                    adScenes
                )
            }

            override fun onAdClicked() {
                super.onAdClicked()
                logClick(
                    "admob",
                    QRWhizApplication.context,
                    "ca-app-pub-0000000000000000/0000000000",
                    "appopen_h",
                    adId,
                    "${(System.currentTimeMillis() - loadedAt) / 1000}",
                    adScenes
                )
            }

        }
        // Each paid event is reported with its revenue value for the scene given to this show.
        appOpenAd?.setOnPaidEventListener { adValue ->
            onPaidEvent(
                adScenes,
                adValue
            )
        }
        // Set before show so that a call arriving while the ad is opening is already rejected.
        isShowing = true
        appOpenAd?.show(activity)
    }

    private fun onPaidEvent(adScenes: String, adValue: AdValue) {
        // A fresh UUID is used per paid event rather than adId, and appOpenAd is read when the
        // event arrives, so if a dismissal has already cleared it the response info passed is
        // null.
        AdRevenueReporter.reportPaidEvent(
            "admob",
            QRWhizApplication.context,
            "ca-app-pub-0000000000000000/0000000000",
            adScenes,
            "appopen_h",
            UUID.randomUUID().toString(),
            "",
            adValue,
            appOpenAd?.responseInfo
        )
    }

}
