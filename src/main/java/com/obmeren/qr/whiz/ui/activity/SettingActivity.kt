/*
 * Runs the settings screen. On creation it colors the status bar, pushes the layout below it,
 * records the page's ad scene, loads a banner, fills the texts and wires each row. The sound and
 * vibration switches are read from the shared prefs in every onResume, and each toggle writes its
 * new state straight back, so the prefs stay the single source of both. Some row handlers drop
 * repeated taps through the throttle extension. The private extension properties at the end give
 * binding views and ad unit ids readable names, and the named-argument wrapper forwards to the
 * banner helper.
 */
package com.obmeren.qr.whiz.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import com.alphamobile.qr.whiz.R
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ClipboardUtils
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.obmeren.qr.whiz.QRWhizApplication
import com.obmeren.qr.whiz.ad.AdShowManager
import com.obmeren.qr.whiz.base.BaseActivity
import androidx.core.content.ContextCompat as ResourceHelper
import adconfig.AdUnitIds
import normerio.AdBanners as BannerAdHelper
import market.AppMarketHelper
import outcome.ToastHelper as ToastUtils
import dallatix.ActivitySettingBinding
import soltevan.throttleDefault as isFastClick
import appinfo.AppInfoHelper
import evrolia.CommonPrefs as SettingsPrefs

class SettingActivity : BaseActivity<ActivitySettingBinding>() {
    override fun initView(savedInstanceState: Bundle?) {
        // Runs before the margin below it so the bar area already shows white when the content is
        // shifted down by the status bar height.
        BarUtils.setStatusBarColor(this, ResourceHelper.getColor(this, R.color.white))
        BarUtils.addMarginTopEqualStatusBarHeight(binding.root)
        // The scene is recorded on every creation, ahead of the banner request.
        AdShowManager.recordScene(this, "ad_scenes_enter_setting_page")
        initBannerAd()
        initTexts()
        initListeners()
    }

    /**
     * The size uses the width getAdWidth returns for this context with 0, and a height argument of
     * 100. The high unit is tried as primary and the mid unit as secondary, each with its own
     * scene tag.
     */
    fun initBannerAd() {
        BannerAdHelper.loadBanner(
            adView = AdView(this),
            container = binding.bannerAdContainer,
            adSize = BannerAdHelper.getAdSize(BannerAdHelper.getAdWidth(applicationContext, 0), 100),
            primaryAdUnit = AdUnitIds.primaryBanner,
            primaryScene = "banner_small_h",
            sceneTagForAnalytics = "ad_scenes_setting_page_banner",
            secondaryAdUnit = AdUnitIds.secondaryBanner,
            secondaryScene = "banner_small_m"
        )
    }

    override fun onDestroy() {
        // The banner inside the container is released before the activity's own teardown runs.
        BannerAdHelper.destroyBanner(binding.bannerAdContainer)
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // The listeners from initListeners are already attached by now, so if the stored state
        // differs from the current one, setting isChecked fires them and the same value is written
        // back to the prefs.
        binding.soundSwitch.isChecked = SettingsPrefs.isSoundOpen()
        binding.vibrationSwitch.isChecked = SettingsPrefs.isVibrationOpen()
    }

    fun initTexts() {
        binding.toolbar.titleView.text = getString(R.string.setting)
        // This is the same text that copyAppLink puts on the clipboard.
        binding.appLinkText.text = AppInfoHelper.getAppLink(applicationContext)
        binding.versionText.text ="1.1.78"
    }

    fun initListeners() {
        // The back arrow only finishes this screen and returns to whatever started it.
        binding.toolbar.backButton.setOnClickListener { closeActivity(this, it) }

        // Each switch forwards its new state to a handler that persists it at once.
        binding.soundSwitch.setOnCheckedChangeListener { buttonView: CompoundButton, isChecked: Boolean -> onSoundSwitchChanged(buttonView, isChecked) }

        binding.vibrationSwitch.setOnCheckedChangeListener { buttonView: CompoundButton?, isChecked: Boolean ->
            onVibrationSwitchChanged(
                buttonView, isChecked
            )
        }

        binding.storeButton.setOnClickListener { openAppStore(it) }

        binding.privacyButton.setOnClickListener { openPrivacyPolicy(this, it) }

        binding.termsButton.setOnClickListener { openTerms(this, it) }

        binding.shareButton.setOnClickListener { doNothing(it) }

        binding.copyButton.setOnClickListener { copyAppLink(this, it) }

        binding.historyButton.setOnClickListener { openHistory(this, it) }
        binding.rateButton.setOnClickListener { rateAppFromSettings(this, it) }
    }

    override fun inflateBinding(): ActivitySettingBinding {
        return ActivitySettingBinding.inflate(layoutInflater)
    }

    /**
     * Writes the new state to the prefs, where the next onResume reads it back.
     */
    private fun onSoundSwitchChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        SettingsPrefs.setSoundOpen(isChecked)
    }

    private fun onVibrationSwitchChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        SettingsPrefs.setVibrationOpen(isChecked)
    }

    private fun doNothing(view: View) {}
    private fun closeActivity(activity: Activity, view: View) {
        activity.finish()
    }

    private fun openAppStore(view: View) {
        // If the throttle reports this tap as too soon after the last one, the tap is ignored.
        if (view.isFastClick()) return
        // Any exception thrown while opening the store listing is swallowed, so the tap does
        // nothing instead of crashing the screen.
        runCatching { AppMarketHelper.openInStore(QRWhizApplication.instance, "com.alphamobile.qr.whiz") }
    }

    private fun openPrivacyPolicy(activity: Activity, view: View) {
        if (view.isFastClick()) return
        // Opens the in-app browser screen with a fixed page and title.
        BrowserActivity.start(activity, "https://legal.qrscanner.example/privacy-policy.html", "Privacy Policy", false)
    }

    private fun openTerms(activity: Activity, view: View) {
        BrowserActivity.start(activity, "https://legal.qrscanner.example/terms-of-use.html", "Term of Use", false)
    }

    private fun copyAppLink(activity: Activity, view: View) {
        if (view.isFastClick()) return
        // The link is read fresh from AppInfoHelper, and the success toast comes from string
        // resources.
        ClipboardUtils.copyText(AppInfoHelper.getAppLink(activity))
        val message = ResourceHelper.getString(activity, R.string.copy_success)
        ToastUtils.show(message)
    }

    private fun openHistory(activity: Activity, view: View) {
        // Starts the history screen on top of this one and does not finish settings.
        val intent = Intent(activity, HistoryActivity::class.java)
        activity.startActivity(intent)
    }

    private fun rateAppFromSettings(activity: Activity, view: View) {
        // Makes the same store call as openAppStore, but with this activity as context and without
        // the tap throttle.
        runCatching { AppMarketHelper.openInStore(activity, "com.alphamobile.qr.whiz") }
    }

}

// The screen's names for its rows and switches and the banner helper's (AdBanners: getAdSize and
// getAdWidth are MainActivityNames.kt's).
private val ActivitySettingBinding.toolbar get() = topBarBinding
/**
 * These aliases are private to this file and only rename generated binding fields, so renaming a
 * view in the layout means updating the right-hand side here.
 */
private val ActivitySettingBinding.soundSwitch get() = switchSound
private val ActivitySettingBinding.appLinkText get() = tvDid
private val ActivitySettingBinding.versionText get() = tvVersion
private val ActivitySettingBinding.storeButton get() = clFeedbackButton
private val ActivitySettingBinding.privacyButton get() = clPrivacyButton
private val ActivitySettingBinding.termsButton get() = clTermOfUseButton
private val ActivitySettingBinding.shareButton get() = clVersionButton
private val ActivitySettingBinding.copyButton get() = clDidButton
private val ActivitySettingBinding.historyButton get() = clScanHistory
private val ActivitySettingBinding.rateButton get() = clRateUsButton

/**
 * Primary maps to the high banner id and secondary to the mid one, matching the banner_small_h and
 * banner_small_m scene tags passed with them.
 */
private val AdUnitIds.primaryBanner get() = bannerHighId
private val AdUnitIds.secondaryBanner get() = bannerMidId

/**
 * Passes every argument through in the same order and adds null as the final parameter, which the
 * call site never sets.
 */
private fun BannerAdHelper.loadBanner(
    adView: AdView,
    container: ViewGroup,
    adSize: AdSize,
    primaryAdUnit: String,
    primaryScene: String,
    sceneTagForAnalytics: String,
    secondaryAdUnit: String,
    secondaryScene: String
) = loadBanner(adView, container, adSize, primaryAdUnit, primaryScene, sceneTagForAnalytics, secondaryAdUnit, secondaryScene, null)

/**
 * Aliases the companion's application so openAppStore can open the store with the application
 * context.
 */
private val QRWhizApplication.Companion.instance get() = application
