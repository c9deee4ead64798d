/*
 * Loads AdMob banners into a container view and records them in two maps keyed by the container's
 * hashCode: one map for the primary AdView and one for a fallback AdView. loadBanner sets up and
 * loads the primary. If the primary fails, loadFallbackBanner builds a fallback view, shows it,
 * and once the fallback loads it asks the primary to load again; a later primary success swaps the
 * primary back in. Paid events from either view go to doubleness_2.doubleness. destroyBanner,
 * called with the same container, destroys both views and clears their entries.
 */
package normerio

import android.content.Context
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import com.obmeren.qr.whiz.QRWhizApplication

import velvofen.doubleness_2
import admanager.AdHelper
import unlet.AdSdk

object AdBanners {

    /**
     * Primary view per container, keyed by container.hashCode(); a later load for the same
     * container replaces the entry.
     */
    @JvmField
    val primaryBanners = mutableMapOf<Int, AdView>()

    /**
     * Fallback view per container, keyed and replaced the same way as the primary map.
     */
    @JvmField
    val secondaryBanners = mutableMapOf<Int, AdView>()

    /**
     * Passes the unit id captured at load time, "admob" as the network name, and the view's
     * response info.
     */
    @JvmStatic
    fun onPaidAdValue(adUnitId: String, adScenes: String, adUnitName: String, adView: AdView, adValue: AdValue) {
        doubleness_2.doubleness(
            QRWhizApplication.context,
            adUnitId,
            adScenes,
            adUnitName,
            "admob",
            adValue,
            adView.responseInfo
        )
    }

    /**
     * Unlike onPaidAdValue, this reads the unit id from the view itself rather than taking it as a
     * parameter.
     */
    @JvmStatic
    fun onPaidAdValueFallback(adView: AdView, adScenes: String, fooAdUnitName: String, adValue: AdValue) {
        doubleness_2.doubleness(
            QRWhizApplication.context,
            adView.adUnitId,
            adScenes,
            fooAdUnitName,
            "admob",
            adValue,
            adView.responseInfo
        )
    }

    /**
     * onLoaded runs on every successful load of the primary or the fallback, so it can run more
     * than once per call.
     */
    fun loadBanner(
        adView: AdView,
        container: ViewGroup,
        adSize: AdSize,
        adUnitId: String,
        adUnitName: String,
        adScenes: String,
        fooAdUnitId: String,
        foodAdUnitName: String,
        onLoaded: (() -> Unit)? = null
    ) {
        // When ads are off, the container is hidden and the view is destroyed before anything is
        // stored in the maps.
        if (!(AdHelper.enabled && AdSdk.isAdAvailable())) {
            container.visibility = View.GONE
            adView.destroy()
            return
        }
        // The size set just below is what makes a repeat call with the same view return here.
        if (adView.adSize != null) {
            // 已经设置过尺寸的 AdView 不再重复加载
            return
        }
        adView.setAdSize(adSize)
        adView.adUnitId = adUnitId
        // This becomes true on the first primary success and never resets, so later primary
        // failures start no fallback.
        var adLoaded = false
        primaryBanners[container.hashCode()] = adView
        // With an empty unit id, the view is stored in the map, but it gets no listener, no load,
        // and is not attached.
        if (!TextUtils.isEmpty(adView.adUnitId)) {
            adView.adListener = object : AdListener() {
                var loadedAt = 0L
                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    super.onAdFailedToLoad(loadAdError)
                    // The fallback starts only while the container's first child is an AdView that
                    // is not already on the fallback unit, so failures while the fallback is shown
                    // create no second fallback view.
                    if (!adLoaded) {
                        // 主广告位加载失败时改用备用广告位
                        if (adView.adUnitId != fooAdUnitId
                            && container.childCount > 0 && container.getChildAt(0) is AdView &&
                            ((container.getChildAt(0) as AdView).adUnitId != fooAdUnitId)
                        ) {
                            loadFallbackBanner(container, adSize, adScenes, adView, fooAdUnitId, foodAdUnitName, onLoaded)
                        }
                    }
                }

                override fun onAdLoaded() {
                    onLoaded?.invoke()
                    adLoaded = true
                    container.visibility = View.VISIBLE
                    super.onAdLoaded()
                    loadedAt = System.currentTimeMillis()
                    // If the fallback is on screen, the primary replaces it; the fallback stays in
                    // secondaryBanners until destroyBanner.
                    if (container.childCount > 0 && container.getChildAt(0) is AdView &&
                        (container.getChildAt(0) as AdView).adUnitId == fooAdUnitId
                    ) {
                        (adView.parent as? ViewGroup)?.removeView(adView)
                        container.removeAllViews()
                        container.addView(adView)
                    }
                    // The listener removes itself on its first callback, so each load reports the
                    // container height once, after layout.
                    container.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                        override fun onGlobalLayout() {
                            container.viewTreeObserver.removeOnGlobalLayoutListener(this)
                            coromandel.BannerLayoutReport.report(adScenes, adUnitName, adView.adSize, container.height)
                        }
                    })
                }
            }

            // 创建 AdRequest 并加载广告
            val adRequest = AdRequest.Builder().build()
            // The listener is set before loadAd so that paid events from this load reach it.
            adView.setOnPaidEventListener {
                onPaidAdValue(adUnitId, adScenes, adUnitName, adView, it)
            }
            // Detaching the view from any old parent first avoids the exception addView throws for
            // a child that already has a parent.
            adView.loadAd(adRequest)
            (adView.parent as? ViewGroup)?.removeView(adView)
            container.removeAllViews()
            container.addView(adView)
        }
    }

    private fun loadFallbackBanner(
        container: ViewGroup,
        adSize: AdSize,
        adScenes: String,
        previousView: AdView,
        adUnitId: String,
        fallbackAdUnitName: String,
        onLoaded: (() -> Unit)?
    ) {
        // Unlike loadBanner, this branch hides the container without destroying previousView.
        if (!(AdHelper.enabled && AdSdk.isAdAvailable())) {
            container.visibility = View.GONE
            return
        }
        val fallbackAdView = AdView(QRWhizApplication.context).apply {
            this.adSize = adSize
            this.adUnitId = adUnitId
            adListener = object : AdListener() {
                var loadedAt = 0L
                // Failures are not handled further; the unloaded fallback view stays in the
                // container.
                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    super.onAdFailedToLoad(loadAdError)
                }

                override fun onAdLoaded() {
                    onLoaded?.invoke()
                    container.visibility = View.VISIBLE
                    loadedAt = System.currentTimeMillis()
                    // This retries the primary; on success, the primary's onAdLoaded swaps it back
                    // in.
                    previousView.loadAd(AdRequest.Builder().build())
                    super.onAdLoaded()
                    container.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                        override fun onGlobalLayout() {
                            container.viewTreeObserver.removeOnGlobalLayoutListener(this)
                            coromandel.BannerLayoutReport.report(adScenes, fallbackAdUnitName, this@apply.adSize, container.height)
                        }
                    })
                }
            }
            val adRequest = AdRequest.Builder().build()
            setOnPaidEventListener {
                onPaidAdValueFallback(this, adScenes, fallbackAdUnitName, it)
            }
            loadAd(adRequest)
        }
        (fallbackAdView.parent as? ViewGroup)?.removeView(fallbackAdView)
        container.removeAllViews()
        container.addView(fallbackAdView)
        // Replaces any earlier fallback entry for this container.
        secondaryBanners[container.hashCode()] = fallbackAdView
    }

    /**
     * 按给定的宽度和最大高度获取内联自适应横幅广告尺寸
     */
    fun inlineAdaptiveSize(flowWidth: Int, height: Int): AdSize {
        // Width is in dp and height is the maximum height; use availableWidthDp to get the width.
        val adSize = AdSize.getInlineAdaptiveBannerAdSize(flowWidth, height)
        return adSize
    }

    /**
     * 屏幕宽度(dp)减去预留的宽度(dp)
     */
    fun availableWidthDp(context: Context, reservedDp: Int): Int {
        val displayMetrics = context.resources.displayMetrics
        // Example: 1080 px at density 2.75 gives 392.7, truncated to 392 dp; with reservedDp 32
        // the result is 360.
        val screenWidthDp = (displayMetrics.widthPixels / displayMetrics.density).toInt()
        val myWidthDp = screenWidthDp - reservedDp
        return myWidthDp
    }

    fun destroyBanner(container: ViewGroup) {
        // Any exception is swallowed, so a failed destroy leaves no trace apart from the log line
        // never being written.
        try {
            val hashCode = container.hashCode()
            val banner = primaryBanners[hashCode]
            banner?.destroy()
            primaryBanners.remove(hashCode)
            val banner2 = secondaryBanners[hashCode]
            banner2?.destroy()
            secondaryBanners.remove(hashCode)
            container.removeAllViews()
            Log.e("sds", "destroyBanner == $banner, $banner2 , ${primaryBanners.size}, ${secondaryBanners.size}")
        } catch (e: Throwable) {
        }
    }
}
