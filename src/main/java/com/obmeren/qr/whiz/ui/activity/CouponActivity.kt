/*
 * Shows the coupon screen: on start it plays an ad for its entry scene, links a tab bar to a
 * ViewPager2, and asks the view model for coupon data. Each non-empty emission of the view model's
 * coupon flow is reshaped into an "All" page holding every coupon, followed by one page per
 * website group. A new pager adapter and tab mediator are then installed. Listeners set before any
 * data arrives keep tab selection and page changes in step in both directions.
 */
package com.obmeren.qr.whiz.ui.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.alphamobile.qr.whiz.R
import com.blankj.utilcode.util.BarUtils
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.obmeren.qr.whiz.ad.AdShowManager
import com.obmeren.qr.whiz.base.BaseActivity
import com.obmeren.qr.whiz.data.response.CouponListBean
import com.obmeren.qr.whiz.viewModel.CouponViewModel
import adapter.CouponPagerAdapter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import dallatix.ActivityCouponBinding

/**
 * Coupon activity that displays coupons with a TabLayout and ViewPager.
 * The first tab is "All", followed by tabs for each website.
 */
class CouponActivity : BaseActivity<ActivityCouponBinding>() {

    private val viewModel: CouponViewModel by viewModels()

    override fun inflateBinding(): ActivityCouponBinding {
        return ActivityCouponBinding.inflate(layoutInflater)
    }

    override fun initView(savedInstanceState: Bundle?) {

        AdShowManager.showAd(this, "ad_scenes_enter_coupon_page")

        setupTabs()
        // initEvent starts collecting the coupon flow before loadCoupons issues the request.
        initEvent()
        loadCoupons()
    }

    private fun setupTabs() {
        // Make status bar transparent and add margin to back button
        BarUtils.setStatusBarColor(this, Color.TRANSPARENT)
        BarUtils.addMarginTopEqualStatusBarHeight(binding.ivCloseBack)

        // Setup tab selection listener
        binding.couponTabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                tab?.let {
                    // Jumps straight to the page without the smooth-scroll animation.
                    binding.vpCoupon.setCurrentItem(it.position, false)
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {}
            override fun onTabReselected(tab: TabLayout.Tab?) {}
        })

        // Select first tab by default
        binding.couponTabLayout.getTabAt(0)?.select()

        // Sync ViewPager page changes with TabLayout
        binding.vpCoupon.registerOnPageChangeCallback(object : androidx.viewpager2.widget.ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // Mirrors swipes back to the tab bar; getTabAt returns null for a position without
                // a tab, so nothing happens then.
                binding.couponTabLayout.getTabAt(position)?.select()
            }
        })
    }

    private fun loadCoupons() {
        viewModel.requestCouponData()
    }

    private fun initEvent() {
        binding.ivCloseBack.setOnClickListener {
            finish()
        }
        lifecycleScope.launch {
            viewModel.coupon.collect { data ->
                val rawList = data?.couponList ?: return@collect
                // Null data, a null group list or an empty one leave the current pages untouched.
                if (rawList.isEmpty()) return@collect
                // Copies each group's websiteName onto its coupons, so coupons mixed together on
                // the All page still carry their source site.
                rawList.forEach { couponList ->
                    couponList.couponsList?.forEach { coupon ->
                        coupon.websiteName = couponList.websiteName
                    }
                }
                // Groups whose coupon list is null add nothing. Example: group A with 3 coupons
                // and group B with 2 give an All list of 5.
                val allCoupons = rawList
                    .flatMap { couponList -> couponList.couponsList.orEmpty() }
                // Page 0 is the All entry, labelled with the localized string, followed by the
                // groups in their original order. With A and B that makes three pages: All(5),
                // A(3), B(2).
                val allData = listOf(
                    CouponListBean(
                        getString(R.string.all),
                        allCoupons
                    )
                ) + rawList
                withContext(Dispatchers.Main) {
                    // Each emission replaces the adapter with one built from the new list. The
                    // mediator then rebuilds the tabs, titling tab i with allData[i].websiteName,
                    // so tab 0 shows the localized All label.
                    binding.vpCoupon.adapter = CouponPagerAdapter(this@CouponActivity, allData)
                    // Setup TabLayoutMediator to connect TabLayout with ViewPager
                    TabLayoutMediator(binding.couponTabLayout, binding.vpCoupon) { tab, position ->
                        tab.text = allData[position].websiteName
                    }.attach()
                }
            }
        }
    }

    companion object {
        /**
         * Launches the screen from any Context without extras.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, CouponActivity::class.java))
        }
    }
}
