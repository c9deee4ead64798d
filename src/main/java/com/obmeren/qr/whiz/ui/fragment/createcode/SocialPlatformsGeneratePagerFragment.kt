/*
 * Hosts a ViewPager2 of input pages for one social platform, under a TabLayout whose labels depend
 * on that platform. newInstance stores the platform name and generate source in the arguments
 * bundle. initView reads them back before setupPager, because the pager adapter is constructed
 * with both values. Page selection and one delayed call both drive the adapter's refresh.
 */
package com.obmeren.qr.whiz.ui.fragment.createcode

import android.os.Bundle
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewpager2.widget.ViewPager2
import com.alphamobile.qr.whiz.R
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.obmeren.qr.whiz.base.BaseFragment
import com.obmeren.qr.whiz.ui.adapter.createcode.SocialPlatformsPagerAdapter
import com.obmeren.qr.whiz.widget.YoloTextView
import dallatix.FragmentSocialPlatformGenerateBinding
import seldador.MainHandler

class SocialPlatformsGeneratePagerFragment : BaseFragment<FragmentSocialPlatformGenerateBinding>() {

    private var startTime = 0L

    private var pagerAdapter: SocialPlatformsPagerAdapter? = null

    private var generateSource = 1
    private var platformType: String = ""

    companion object {
        /**
         * Passing values through arguments, not constructor parameters, lets the framework restore
         * them when it recreates the fragment.
         */
        fun newInstance(type: String, generateSource: Int): SocialPlatformsGeneratePagerFragment {
            return SocialPlatformsGeneratePagerFragment().apply {
                arguments = Bundle().apply {
                    putInt("generate_source", generateSource)
                    putString("social_platform_type", type)
                }
            }
        }
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentSocialPlatformGenerateBinding {
        return FragmentSocialPlatformGenerateBinding.inflate(inflater, container, false)
    }

    override fun initView(savedInstanceState: Bundle?) {
        arguments?.apply {
            // Missing keys fall back to 0 for the source and an empty string for the type, so tab
            // 0 then shows the username label.
            generateSource = getInt("generate_source")
            platformType = getString("social_platform_type", "")
        }
        setupPager()
        setupExtras()
        setupPageChangeCallback()
        startTime = SystemClock.elapsedRealtime()
    }

    private fun setupPageChangeCallback() {
        binding.vpGenerateInputType.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                pagerAdapter?.refresh(position)
            }
        })
    }

    private fun setupExtras() {
    }

    private fun setupPager() {
        pagerAdapter = SocialPlatformsPagerAdapter(this, platformType, generateSource)
        // Height is the screen height minus the status bar minus 250 dp. For example, a 2400 px
        // screen with an 80 px status bar at density 3 gives 2400 − 80 − 750 = 1570 px.
        binding.vpGenerateInputType.layoutParams.height =
            ScreenUtils.getScreenHeight() - BarUtils.getStatusBarHeight() - SizeUtils.dp2px(250f)
        binding.vpGenerateInputType.adapter = pagerAdapter
        TabLayoutMediator(binding.tlGenerateInputType, binding.vpGenerateInputType) { tab, position: Int ->
            configureTab(tab, position)
        }.attach()
        // Select the first page after a short delay
        MainHandler.getHandler().postDelayed({
            // This only refreshes page 0 through the adapter; it does not change the pager's
            // current item.
            selectFirstPage()
        }, 500L)
    }

    private fun selectFirstPage() {
        pagerAdapter?.refresh(0)
    }

    private fun configureTab(tab: TabLayout.Tab, position: Int) {
        // The custom view is cast to YoloTextView below, so this layout's root must stay that type
        // or the cast throws ClassCastException.
        tab.setCustomView(R.layout.item_social_input_type_tab)

        if (position == 0) {
            // The comparison is exact and case-sensitive, so only "Facebook" gets the ID label on
            // the first tab. Every other type gets the username label there, and every later tab
            // is labelled as a URL.
            if (platformType == "Facebook") {
                (tab.customView as YoloTextView).text = context?.getString(R.string.generate_pager_tab_facebook_id)
            } else {
                (tab.customView as YoloTextView).text = context?.getString(R.string.generate_pager_tab_username)
            }
        } else {
            (tab.customView as YoloTextView).text = context?.getString(R.string.generate_pager_tab_url)
        }
    }
}
