/*
 * Hosts the create-code screen: a ViewPager with one page for QR codes and one for barcodes, tied
 * to a tab strip, plus an entry ad, a bottom banner and an exit path. initView sets the status
 * bar, builds the pager, requests the entry ad and loads the banner, in that order. It then routes
 * system back to exitPage, which the back button also calls. onDestroy releases the banner before
 * the base class runs its own teardown.
 */
package com.obmeren.qr.whiz.ui.activity.createcode

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import androidx.activity.addCallback
import com.alphamobile.qr.whiz.R
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.BarUtils
import com.google.android.gms.ads.AdView
import com.google.android.material.tabs.TabLayoutMediator
import com.obmeren.qr.whiz.ad.AdShowManager
import com.obmeren.qr.whiz.base.BaseActivity
import com.obmeren.qr.whiz.ui.activity.HistoryActivity
import com.obmeren.qr.whiz.ui.adapter.createcode.GenerateHomePagerAdapter
import dallatix.ActivityGenerateCodeBinding
import normerio.AdBanners as BannerAdHelper
import adconfig.AdUnitIds

class GenerateCodeActivity : BaseActivity<ActivityGenerateCodeBinding>() {
    /**
     * Read once on first use; a missing extra becomes an empty string, which selects the default
     * ad scene below.
     */
    val entrance by lazy { intent.getStringExtra("entrance") ?: "" }

    /**
     * Assigned in setupPager, so it must not be read before initView has run.
     */
    lateinit var adapter: GenerateHomePagerAdapter

    override fun inflateBinding(): ActivityGenerateCodeBinding {
        return ActivityGenerateCodeBinding.inflate(layoutInflater)
    }

    override fun initView(savedInstanceState: Bundle?) {
        BarUtils.setStatusBarColor(this, resources.getColor(R.color.white))
        // Pushes the content below the status bar, whose color was set to white on the line above.
        BarUtils.addMarginTopEqualStatusBarHeight(binding.root)
        setupPager()

        // The ad scene depends on how the page was opened: entrance "result_enter_create" gives
        // "ad_scenes_result_enter_create", and any other value, including no extra at all, gives
        // "ad_scenes_enter_create_page".
        AdShowManager.showEnterAd(
            this,
            when (entrance) {
                "result_enter_create" -> {
                    "ad_scenes_result_enter_create"
                }

                else -> {
                    "ad_scenes_enter_create_page"
                }
            }
        )
        initBannerAd()

        // System back goes through exitPage instead of finishing directly, so the exit ad and the
        // closing of history pages happen here as well.
        onBackPressedDispatcher.addCallback {
            exitPage()
        }
    }

    fun setupPager() {
        val tabItems = mutableListOf(
            getString(R.string.qr_code),
            getString(R.string.barcode),
        )
        adapter = GenerateHomePagerAdapter(this, tabItems)
        binding.vpGenerateHome.adapter = adapter
        // With two tabs the limit is 2, so both pages stay created while the user swipes between
        // them.
        binding.vpGenerateHome.offscreenPageLimit = adapter.itemCount
        TabLayoutMediator(binding.tabLayout, binding.vpGenerateHome) { tab, pos ->
            val title = tabItems[pos]
            val clickableTitle = SpannableStringBuilder().apply {
                clear()
                // The span covers the whole title and sets its size to 18, measured in dp because
                // the second argument is true.
                append(title, AbsoluteSizeSpan(18, true), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            tab.text = clickableTitle
            binding.tabLayout.getTabAt(pos)?.text = title
        }.attach()
        binding.backButton.setOnClickListener {
            exitPage()
        }
    }

    // Shows the exit ad and closes every open create and history page
    fun exitPage() {
        AdShowManager.showExitAd(this, "ad_scenes_exit_create_page")
        // Walks every activity that ActivityUtils lists, so this instance is finished along with
        // any others of either type further down the stack.
        ActivityUtils.getActivityList().forEach {
            if (it is GenerateCodeActivity) {
                it.finish()
            }
            if (it is HistoryActivity) {
                it.finish()
            }
        }
    }

    override fun onDestroy() {
        BannerAdHelper.destroyBanner(binding.bannerAdContainer)
        super.onDestroy()
    }

    fun initBannerAd() {
        val bannerAdView = AdView(this)
        // The banner size is derived from the width this helper reports. The high unit id is
        // passed as the main one, and the mid unit id goes under fooAdUnitId, each with its own
        // name, all under one scene.
        val containerSize = BannerAdHelper.availableWidthDp(applicationContext, 0)
        val calculateBannerWidth = BannerAdHelper.inlineAdaptiveSize(containerSize, 100)
        BannerAdHelper.loadBanner(
            adView = bannerAdView,
            container = binding.bannerAdContainer,
            adSize = calculateBannerWidth,
            adUnitId = AdUnitIds.bannerHighId,
            adUnitName = "banner_small_h",
            adScenes = "ad_scenes_create_page_banner",
            fooAdUnitId = AdUnitIds.bannerMidId,
            foodAdUnitName = "banner_small_m"
        )
    }
}
