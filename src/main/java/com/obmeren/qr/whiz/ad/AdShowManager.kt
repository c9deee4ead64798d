package com.obmeren.qr.whiz.ad

import adconfig.AdConfig
import adconfig.AdConfigManager
import adlistener.AdShowListener
import admanager.AdHelper
import admanager.InterstitialAdManager
import android.app.Activity
import android.content.Context
import com.obmeren.qr.whiz.QRWhizApplication
import mnemonic.CacheManager
import normerio.AdSdkInitializer
import normerio.AdShowConfig

/**
 * The screens' interstitials, one scene each. Every entry to a scene bumps its counter
 * (`sp_key_common_*`, cleared by CommonHomeSupplement's reset); an ad is shown when ads are on (not
 * for VIP users), the scene's setting in the ad config is above 0 and the count is a multiple of
 * it (1 = every time, 0 = never), and the scheduler (admanager.InterstitialAdManager) has one
 * ready. Whatever happens, the caller's listener hears a close and `afterShow` runs once the ad is
 * gone or when none is shown, so the screen goes on.
 */
object AdShowManager {

    /**
     * counterKey names the stored count; setting reads the scene's interval from the config.
     */
    private class Scene(val counterKey: String, val setting: (AdShowConfig) -> Int)

    /**
     * Several scene names can share one counter and setting: "ad_scenes_cold_start_app" and
     * "ad_scenes_frist_cold_start_app" both count under sp_key_common_cold_start_app.
     */
    private val scenes: Map<String, Scene> = HashMap<String, Scene>().apply {
        fun add(key: String, setting: (AdShowConfig) -> Int, vararg names: String) =
            names.forEach { put("ad_scenes_$it", Scene("sp_key_common_$key", setting)) }
        add("cold_start_app", { it.coldStartApp }, "cold_start_app", "frist_cold_start_app")
        add("hot_start_app", { it.hotStartApp }, "hot_start_app")
        add("success_count", { it.openResultPageWithScan }, "scan_enter_result")
        add("input_bar_code_success_count", { it.openResultPageWithInputCode }, "input_barcode_enter_result")
        add("input_bar_code_result_page_exit_count", { it.exitResultPageWithScan }, "exit_code_result_page")
        add("input_bar_code_dialog_close_count", { it.exitBarcodeInputDialogWithCustomRecognition }, "close_input_barcode_popup")
        add("open_browser", { it.openBrowser }, "open_browser")
        add("barcode_detail", { it.resultPageSwitchUI }, "info_to_qr")
        add("qr_into_info", { it.qrIntoInfo }, "qr_to_info")
        add("into_history_list", { it.existHistoryList }, "enter_history_page")
        add("enter_setting_page", { it.enterSettingPage }, "enter_setting_page")
        add("exist_album_pick", { it.existAlbumPick }, "close_album_page")
        add("into_object_detect", { it.objectDetectResult }, "object_enter_result", "result_enter_object")
        add("exit_object_detect_page", { it.exitObjectDetectPage }, "exit_object_result_page")
        add("into_export_page", { it.intoExportPage }, "enter_export_page")
        add("into_count_page_demo", { it.intoCountDemoResult }, "demo_enter_result")
        add("into_count_page", { it.intoCountResult }, "count_enter_result", "result_enter_count")
        add("quit_count_result", { it.quitCountResult }, "exit_count_result_page")
        add("into_create_page", { it.intoCreatePage }, "enter_create_page", "result_enter_create")
        add("into_create_success", { it.intoCreateSuccess }, "create_enter_result")
        add("create_exit_result", { it.createExitResult }, "create_exit_result")
        add("exit_create_page", { it.exitCreateTypePage }, "exit_create_page")
        add("quit_purchase_page", { it.quitPurchasePage }, "exit_paywall")
        add("into_nutri_shop", { it.enterFoodDetailPage }, "enter_food_detail_page")
        add("exit_food_detail_page", { it.exitFoodDetailPage }, "exit_food_detail_page")
        add("enter_coupon_page", { it.enterCouponPage }, "enter_coupon_page")
    }

    /** Starts the ad side: the ad SDK, the ad config (asset, stored and cloud copy), the scene settings. */
    fun initAds() {
        // refresh runs right after the fetch is asked for, reading whatever config is on hand
        // then.
        AdSdkInitializer.initAdSdk()
        AdConfigManager.instance().fetchCloudConfig(QRWhizApplication.context)
        refresh()
    }

    /** Reads the scene settings of the ad config again (after its sync, at cold start). */
    fun refresh() {
        // No settings in the config gives fresh defaults, never null.
        AdConfig.settings = AdConfigManager.instance().getConfig().getAdSettings() ?: AdShowConfig()
    }

    /** Counts an entry to the scene without showing an ad. */
    fun recordScene(context: Context, scene: String) {
        // The count is kept although no ad shows, so the next showAd for this scene counts on from
        // it.
        count(scene)
    }

    fun showAd(activity: Activity, scene: String, listener: AdShowListener? = null) {
        // Counted before any check, so entries count even while ads are off or for VIP users.
        val count = count(scene)
        // A scene not in the table shows on every entry (setting 1).
        val setting = scenes[scene]?.setting?.invoke(AdConfig.settings) ?: 1
        // The setting <= 0 check comes first, so count % setting never divides by zero. Setting 3
        // shows on counts 3, 6 and 9.
        if (!AdConfig.isAdEnabled(activity) || setting <= 0 || count % setting != 0) {
            listener?.onAdClosed("", "", scene)
            return
        }
        // Checked here as well as in the scheduler, to know whether the scheduler will call the
        // listener.
        val willShow = InterstitialAdManager.isAnyCached(activity) && InterstitialAdManager.isIntervalExpired() &&
            !AdHelper.isClickOverLimit(scene)
        // The scheduler reports the request, shows the ad or, with none ready, reports it and preloads.
        InterstitialAdManager.showInterstitial(activity, scene, if (willShow) listener else null)
        // With no ad to show, the scheduler gets no listener and the close is sent here, so the
        // caller hears exactly one close.
        if (!willShow) listener?.onAdClosed("", "", scene)
    }

    /**
     * afterShow is wrapped as a close listener; with none given, nothing is called back.
     */
    fun showInterstitial(activity: Activity, scene: String, afterShow: (() -> Unit)? = null) =
        showAd(activity, scene, afterShow?.let { after -> closeListener { after() } })

    fun showInputBarcodeAd(activity: Activity, scene: String, afterShow: (() -> Unit)? = null) =
        showInterstitial(activity, scene, afterShow)

    fun showDemoAd(activity: Activity, scene: String, afterShow: (() -> Unit)? = null) =
        showInterstitial(activity, scene, afterShow)

    /**
     * These names all do the same as showAd: the scene string alone picks the counter and the
     * setting.
     */
    fun show(activity: Activity, scene: String) = showAd(activity, scene)
    fun showEnterAd(activity: Activity, scene: String) = showAd(activity, scene)
    fun showExitAd(activity: Activity, scene: String) = showAd(activity, scene)
    fun enterScene(activity: Activity, scene: String) = showAd(activity, scene)
    fun exitScene(activity: Activity, scene: String) = showAd(activity, scene)
    fun showDemoEnterAd(activity: Activity, scene: String) = showAd(activity, scene)
    fun showCountEnterAd(activity: Activity, scene: String) = showAd(activity, scene)
    fun showCreateEnterAd(activity: Activity, scene: String) = showAd(activity, scene)
    fun showCreateExitAd(activity: Activity, scene: String) = showAd(activity, scene)
    fun showInfoToQrAd(activity: Activity, scene: String) = showAd(activity, scene)
    fun showQrToInfoAd(activity: Activity, scene: String) = showAd(activity, scene)

    private fun count(scene: String): Int {
        // A scene not in the table gets its own counter: "ad_scenes_foo" counts under
        // "sp_key_common_foo".
        val key = scenes[scene]?.counterKey ?: ("sp_key_common_" + scene.removePrefix("ad_scenes_"))
        // The first entry gives 1, so setting 1 shows every time.
        val count = CacheManager.getInt(key, 0) + 1
        CacheManager.put(key, count)
        return count
    }

    private fun closeListener(onClose: () -> Unit) = object : AdShowListener {
        // Only the close matters here: shown and clicked are ignored.
        override fun onAdShown(adPlatform: String?, adType: String?, adValue: String?) {}
        override fun onAdClosed(adPlatform: String?, adType: String?, adValue: String?) = onClose()
        override fun onAdClicked(adPlatform: String?, adType: String?, adValue: String?) {}
    }
}
