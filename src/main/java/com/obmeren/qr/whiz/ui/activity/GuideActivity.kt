/*
 * Runs a two-page onboarding whose progress bars animate in sequence: when the first bar
 * completes, the pager moves to page 1 and the second bar starts. On entry it records that the
 * guide has been shown and logs an event. The public checkAndNavigate leads to MainActivity either
 * at once on first launch, or after a loading dialog and a polling loop. That loop waits through
 * up to three one-second checks for a cached interstitial ad whose interval has expired. The
 * handler, the guideStep counter and the loading dialog are the state that loop shares.
 */
package com.obmeren.qr.whiz.ui.activity

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.activity.addCallback
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.blankj.utilcode.util.BarUtils
import com.obmeren.qr.whiz.base.BaseActivity
import com.obmeren.qr.whiz.helper.VersionInfoHelper
import com.obmeren.qr.whiz.ui.dialog.LoadingDialog
import spinoff.Logger
import admanager.InterstitialAdManager
import mnemonic.CacheManager as SpUtils
import green.EventTracker as Stats
import databinding.ActivityGuideBinding
import quataza.showDialog

class GuideActivity : BaseActivity<ActivityGuideBinding>() {

    private var loadingDialog: com.obmeren.qr.whiz.ui.dialog.LoadingDialog? = null
    private val tag = GuideActivity::class.java.simpleName
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Counts one-second polls in delayNextStep; it is never reset, so the three-poll limit applies
     * across calls.
     */
    private var guideStep = 0

    override fun inflateBinding(): ActivityGuideBinding {
        return ActivityGuideBinding.inflate(layoutInflater)
    }

    override fun initView(savedInstanceState: Bundle?) {
        BarUtils.setStatusBarColor(this, Color.parseColor("#FFD2EAFA"))

        // disable manual swipe
        binding.viewPager.isUserInputEnabled = false
        // With swiping off, page 1 is reached only through setCurrentItem, from startAnim1 or
        // setPage.
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)

                if(position == 1){
                    startAnim2()
                }
            }
        })
        binding.viewPager.adapter = GuidePagerAdapter(this)

        SpUtils.put("sp_key_common_show_guide", true)
        Stats.logEvent("01_guide_page")


        // The callback is registered disabled, so it intercepts nothing unless something enables
        // it.
        onBackPressedDispatcher.addCallback(enabled = false) {}

        startAnim1()
    }

    private fun startAnim1() {
        binding.progressBar1.startAnim {
            // when first animation ends, switch viewpager to second page and start anim2
            binding.viewPager.setCurrentItem(1)
            startAnim2()
        }
    }

    private fun startAnim2() {
        // Clears the first bar before the second one starts.
        binding.progressBar1.reset()

        // The empty completion block means the second bar finishing triggers nothing here.
        binding.progressBar2.startAnim {}
    }

    private fun delayNextStep() {
        // Example: with no ready ad, checks run at 1, 2 and 3 seconds with guideStep at 1, 2 and
        // 3, and the third check goes to main anyway. A ready ad at any check leaves early.
        handler.postDelayed({
            guideStep++
            if (InterstitialAdManager.isAnyCached(applicationContext) && InterstitialAdManager.isIntervalExpired()) {
                goToMain()
            }else{
                if (guideStep < 3) {
                    delayNextStep()
                } else {
                    // give up waiting after three attempts
                    goToMain()
                }
            }
        }, 1000)
    }

    /**
     * Moving to position 1 fires onPageSelected, which starts the second bar.
     */
    fun setPage(position: Int) {
        binding.viewPager.setCurrentItem(position)
    }

    /**
     * On first launch navigation is immediate; otherwise the loading dialog covers the wait for an
     * ad.
     */
    fun checkAndNavigate() {
        // check if should show LoadingDialog
        if (VersionInfoHelper.isFirstLaunch()) {
            goToMain()
        } else {
            showLoading()
            delayNextStep()
        }
    }

    private fun goToMain() {
        dismissLoading()
        // Follows the same branch as checkAndNavigate: the cold-start interstitial flag is true
        // only when this is not the first launch.
        val showColdStart = !VersionInfoHelper.isFirstLaunch()
        Logger.log(tag, "show cold start: $showColdStart")
        val intent = Intent(this, MainActivity::class.java)
        intent.putExtra("from_source", "guide")
        intent.putExtra("show_cold_start_inter", showColdStart)
        startActivity(intent)
        // Finishing removes the guide from the back stack.
        finish()
    }

    private fun showLoading() {
        loadingDialog = LoadingDialog.newInstance()
        // Not cancelable, so the user cannot dismiss it while the wait runs.
        loadingDialog?.setCancelable(false)
        loadingDialog?.showDialog(supportFragmentManager)
    }

    private fun dismissLoading() {
        // dismissAllowingStateLoss avoids the exception a plain dismiss throws after the activity
        // state has been saved.
        loadingDialog?.dismissAllowingStateLoss()
        loadingDialog = null
    }

    companion object {
        private var showColdStart = false

        fun setShowColdStart(showColdStart: Boolean) {
            this.showColdStart = showColdStart
        }

        // Set when the user leaves the camera page with Skip instead of granting the permission.
        private var skipped = false

        fun setSkipped(skipped: Boolean) {
            this.skipped = skipped
        }
    }

    class GuidePagerAdapter(private val activity: FragmentActivity) : FragmentStateAdapter(activity) {
        /**
         * With two items, createFragment is asked only for positions 0 and 1; the else branch
         * returns an empty Fragment.
         */
        override fun getItemCount() = 2

        override fun createFragment(position: Int): Fragment {
            return when (position) {
                0 -> com.obmeren.qr.whiz.ui.fragment.guide.Guide1Fragment()
                1 -> com.obmeren.qr.whiz.ui.fragment.guide.Guide2Fragment()
                else -> Fragment()
            }
        }
    }
}
