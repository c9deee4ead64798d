package com.obmeren.qr.whiz.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.CompoundButton
import com.alphamobile.qr.whiz.R
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ClipboardUtils
import com.google.android.gms.ads.AdView
import com.obmeren.qr.whiz.QRWhizApplication
import com.obmeren.qr.whiz.ad.AdShowManager
import com.obmeren.qr.whiz.base.BaseActivity
import resource.ResourceHelper
import adconfig.AdUnitIds
import admanager.BannerAdHelper
import market.AppMarketHelper
import toast.ToastUtils
import databinding.ActivitySettingBinding
import clickguard.FastClickHelper
import appinfo.AppInfoHelper
import prefs.SettingsPrefs

/**
 * Settings screen for sound and vibration, store, legal pages, sharing, copying the app link and
 * history, with a banner ad at the bottom.
 */
class SettingActivity : BaseActivity<ActivitySettingBinding>() {
    override fun initView(savedInstanceState: Bundle?) {
        BarUtils.repayable(this, ResourceHelper.getColor(this, R.color.white))
        BarUtils.covenanter(binding.root)
        AdShowManager.recordScene(this, "ad_scenes_enter_setting_page")
        initBannerAd()
        initTexts()
        initListeners()
    }

    /**
     * Width is taken from the application context with an offset of 0. The primary unit and scene
     * are tried first, and the secondary pair is given as the alternative.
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

    /**
     * The banner is released before super.onDestroy(), while the binding and its container are
     * still reachable.
     */
    override fun onDestroy() {
        BannerAdHelper.destroyBanner(binding.bannerAdContainer)
        super.onDestroy()
    }

    /**
     * Switch states are re-read from SettingsPrefs on every resume, so a value changed on another
     * screen shows here when the user comes back.
     */
    override fun onResume() {
        super.onResume()
        // Setting isChecked here also fires the change listeners, which write the same stored
        // value back; that write is harmless because the value is unchanged.
        binding.soundSwitch.isChecked = SettingsPrefs.isSoundOpen()
        binding.vibrationSwitch.isChecked = SettingsPrefs.isVibrationOpen()
    }

    fun initTexts() {
        binding.toolbar.titleView.text = getString(R.string.setting)
        binding.appLinkText.text = AppInfoHelper.getAppLink(applicationContext)
        // The version label is a fixed string and does not follow the installed build.
        binding.versionText.text ="1.1.78"
    }

    fun initListeners() {
        binding.toolbar.backButton.setOnClickListener { closeActivity(this, it) }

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

    /**
     * The fast-click check drops repeated taps so one press opens the store only once. Any failure
     * from opening the store is swallowed by runCatching, so the screen stays open.
     */
    private fun openAppStore(view: View) {
        if (FastClickHelper.isFastClick(view)) return
        runCatching { AppMarketHelper.openInStore(QRWhizApplication.instance, "com.alphamobile.qr.whiz") }
    }

    private fun openPrivacyPolicy(activity: Activity, view: View) {
        if (FastClickHelper.isFastClick(view)) return
        BrowserActivity.open(activity, "https://legal.qrscanner.example/privacy-policy.html", "Privacy Policy", false)
    }

    private fun openTerms(activity: Activity, view: View) {
        BrowserActivity.open(activity, "https://legal.qrscanner.example/terms-of-use.html", "Term of Use", false)
    }

    /**
     * The copied text is the same app link shown in appLinkText, and a confirmation toast follows
     * the copy.
     */
    private fun copyAppLink(activity: Activity, view: View) {
        if (FastClickHelper.isFastClick(view)) return
        ClipboardUtils.copyText(AppInfoHelper.getAppLink(activity))
        val message = ResourceHelper.getString(activity, R.string.copy_success)
        ToastUtils.showToast(message)
    }

    private fun openHistory(activity: Activity, view: View) {
        val intent = Intent(activity, HistoryActivity::class.java)
        activity.startActivity(intent)
    }

    /**
     * This opens the same store listing as openAppStore, but without the fast-click check.
     */
    private fun rateAppFromSettings(activity: Activity, view: View) {
        runCatching { AppMarketHelper.openInStore(activity, "com.alphamobile.qr.whiz") }
    }

}
