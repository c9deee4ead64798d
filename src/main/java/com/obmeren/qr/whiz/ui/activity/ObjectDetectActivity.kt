/*
 * Shows a visual search for an image in a WebView. A local file path from the intent is previewed
 * under a scan animation and uploaded through the view model, while an http URL is searched
 * directly. The view model's upload flow moves the screen from the loading state either to a retry
 * panel or to the results page. Every search URL is wrapped in a Google Lens upload-by-url query.
 * The entrance extra picks the enter ad scene and whether the event is logged and the detect info
 * inserted.
 */
package com.obmeren.qr.whiz.ui.activity

import adconfig.AdUnitIds as AdUnitConfig
import green.EventTracker as EventLogger
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.addCallback
import androidx.activity.viewModels
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.lifecycleScope
import normerio.AdBanners as BannerAdLoader
import com.alphamobile.qr.whiz.R
import com.bumptech.glide.Glide
import com.google.android.gms.ads.AdView
import com.obmeren.qr.whiz.ad.AdShowManager
import com.obmeren.qr.whiz.base.BaseActivity
import com.obmeren.qr.whiz.helper.ScanBarcodeManager
import com.obmeren.qr.whiz.viewModel.ObjectCountViewModel
import java.io.File
import kotlinx.coroutines.launch
import dallatix.ObjectDetectBinding
import imageload.roundedCornerOptions
import soltevan.setTouchFeedback as applyClickEffect
import soltevan.throttleDefault as isFastClick

class ObjectDetectActivity : BaseActivity<ObjectDetectBinding>() {

    private val viewModel: ObjectCountViewModel by viewModels()

    /**
     * A missing extra becomes an empty string, which does not start with "http" and so takes the
     * local-file branch and is uploaded.
     */
    private val imageUrl by lazy { intent.getStringExtra("image_url") ?: "" }

    private val entrance by lazy { intent.getStringExtra("entrance") ?: "" }

    override fun inflateBinding() = ObjectDetectBinding.inflate(layoutInflater)

    override fun initView(savedInstanceState: Bundle?) {
        com.blankj.utilcode.util.BarUtils.setStatusBarColor(this, 0)
        com.blankj.utilcode.util.BarUtils.setStatusBarLightMode(this, true)
        // Only the entrance "home_demo" uses the demo enter ad scene; every other entrance,
        // including none, uses the object scene.
        if (isDemo()) {
            AdShowManager.showDemoEnterAd(this, "ad_scenes_demo_enter_result")
        } else {
            AdShowManager.showEnterAd(this, "ad_scenes_object_enter_result")
        }
        // Opening from history skips this event, just as it skips the insert in the remote-URL
        // branch below.
        if (!isHistory()) {
            EventLogger.logEvent("identify_product")
        }
        loadAd()
        // Keep the title bar below the system bars, except in landscape
        ViewCompat.setOnApplyWindowInsetsListener(binding.titleBar) { v, insets ->
            val isLand = resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(0, if (isLand) 0 else systemBars.top, 0, 0)
            insets
        }
        initView()
        initEvent()
        // The prefix check matches both http and https; anything else is treated as a file path,
        // previewed with rounded corners while the scan animation runs until the upload flow
        // answers.
        if (!imageUrl.startsWith("http")) {
            binding.loadingLayout.visibility = View.VISIBLE
            Glide.with(binding.previewImage)
                .load(File(imageUrl))
                .apply(roundedCornerOptions(200))
                .into(binding.previewImage)
            binding.scanAnimationView.start()
        } else {
            binding.loadingLayout.visibility = View.GONE
        }
        // Back first walks the WebView's own page history, and only when there is none does it
        // show the exit ad and close, matching the back button.
        onBackPressedDispatcher.addCallback {
            if (binding.webView.canGoBack()) {
                binding.webView.goBack()
            } else {
                exitPage()
                finish()
            }
        }
        // A remote URL needs no upload, so it is inserted (unless from history) and searched at
        // once, inside lifecycleScope so the work ends with the activity.
        if (imageUrl.startsWith("http")) {
            lifecycleScope.launch {
                if (!isHistory()) {
                    ScanBarcodeManager.insertObjectDetectInfo(imageUrl, imageUrl)
                }
                loadSearchUrl(imageUrl)
            }
        } else {
            openResult()
        }
    }

    private fun initView() {
        binding.backButton.setOnClickListener { onBackClick(it) }
        binding.tryAgainButton.applyClickEffect()
        binding.tryAgainButton.setOnClickListener { onTryAgainClick(it) }
        setupWebView()
    }

    private fun initEvent() {
        // Runs for the activity's lifetime and reacts to every emission, including those from
        // retries; each pair holds the source in first and the URL to search in second.
        lifecycleScope.launch {
            viewModel.uploadResultFlow.collect { data ->
                // An empty url means the upload gave no result
                if (data.second.isEmpty()) {
                    // On failure the loading layout stays visible behind the retry panel, so the
                    // user can only retry or leave.
                    binding.scanAnimationView.stop()
                    showResultPanel()
                } else {
                    // The uploaded result is inserted without the history check used for remote
                    // URLs.
                    ScanBarcodeManager.insertObjectDetectInfo(data.first, data.second)
                    binding.scanAnimationView.stop()
                    binding.loadingLayout.visibility = View.GONE
                    loadSearchUrl(data.second)
                }
            }
        }
    }

    private fun setupWebView() {
        binding.webView.run {
            val webSettings = settings
            webSettings.javaScriptEnabled = true
            webSettings.defaultTextEncodingName = "utf-8"
            webSettings.setNeedInitialFocus(true)
            webSettings.setSupportZoom(false)
            webSettings.builtInZoomControls = false
            webSettings.displayZoomControls = false
            webSettings.setSupportMultipleWindows(false)
            webSettings.javaScriptCanOpenWindowsAutomatically = true
            webSettings.useWideViewPort = true
            webSettings.loadWithOverviewMode = true
            webSettings.textZoom = 100
            webSettings.defaultFontSize = 16
            webSettings.minimumFontSize = 12
            webSettings.databaseEnabled = true
            webSettings.domStorageEnabled = true
            webSettings.savePassword = false
            webSettings.setGeolocationEnabled(false)
            // Lets a secure results page still load plain-http resources instead of blocking them.
            webSettings.mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
            binding.webView.setLayerType(View.LAYER_TYPE_HARDWARE, null)
            webSettings.loadsImagesAutomatically = true
            webSettings.blockNetworkImage = false
            webSettings.allowFileAccess = true
            webSettings.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
            // Setting any WebViewClient keeps link clicks inside this WebView instead of handing
            // them to an external browser, which is what lets back navigation step through them.
            binding.webView.webViewClient = ResultWebViewClient()
            binding.webView.webChromeClient =
                object : WebChromeClient() {
                    override fun onProgressChanged(view: WebView?, newProgress: Int) {
                        super.onProgressChanged(view, newProgress)
                        // The bar is hidden once a page reports full progress; the value is still
                        // written so the last state is consistent.
                        if (newProgress == 100) {
                            binding.progressBar.visibility = View.INVISIBLE
                        }
                        binding.progressBar.progress = newProgress
                    }
                }
        }
    }

    private class ResultWebViewClient : WebViewClient() {

    }

    private fun loadSearchUrl(url: String) {
        binding.webView.loadUrl("https://lens.google.com/uploadbyurl?url=${
            com.blankj.utilcode.util.EncodeUtils.urlEncode(
                url
            )
        }")
    }

    private fun openResult() {
        // The panel is dismissed before each upload so a retry starts from the loading state; the
        // result flow decides whether it reappears.
        hideResultPanel()
        viewModel.uploadImage(imageUrl)
    }

    private fun showResultPanel() {
        binding.retryLayout.visibility = View.VISIBLE
        // The panel is made visible first, then slides in over 400 ms with a linear interpolator.
        val moveAnimation = AnimationUtils.loadAnimation(applicationContext, R.anim.dialog_translate_enter)
        moveAnimation.duration = 400
        moveAnimation.interpolator = LinearInterpolator()
        binding.retryLayout.startAnimation(moveAnimation)
    }

    private fun hideResultPanel() {
        // Skips the exit animation when the panel is already gone, as on the first upload;
        // otherwise it is set to GONE only after the 200 ms slide-out ends.
        if (binding.retryLayout.visibility == View.GONE) return
        val exitAni = AnimationUtils.loadAnimation(applicationContext, R.anim.dialog_translate_out)
        exitAni.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(p0: Animation?) {}

            override fun onAnimationEnd(p0: Animation?) {
                binding.retryLayout.visibility = View.GONE
            }

            override fun onAnimationRepeat(p0: Animation?) {}
        })
        exitAni.duration = 200
        exitAni.interpolator = LinearInterpolator()
        binding.retryLayout.startAnimation(exitAni)
    }

    private fun loadAd() {
        val adView = AdView(this)
        val bannerView = adView
        val adUnitId = "ad_scenes_indentify_result_banner"
        val container = binding.bannerAdContainer
        val size = BannerAdLoader.inlineAdaptiveSize(
            BannerAdLoader.availableWidthDp(
                applicationContext,
                0
            ), 100
        )
        val adUnitName = AdUnitConfig.bannerHighId
        val placementName = "banner_small_h"
        val backupAdUnitId = AdUnitConfig.bannerMidId
        val backupPlacementName = "banner_small_m"
        // Hands the banner view, its container and size, a primary unit with its placement, the
        // scene id, and a backup unit with its placement to the loader.
        BannerAdLoader.loadBanner(
            bannerView,
            container,
            size,
            adUnitName,
            placementName,
            adUnitId,
            backupAdUnitId,
            backupPlacementName,
        )
    }

    private fun exitPage() {
        AdShowManager.showExitAd(this, "ad_scenes_exit_object_result_page")
    }

    private fun onBackClick(view: View) {
        exitPage()
        finish()
    }

    private fun onTryAgainClick(view: View) {
        // Repeated taps within the throttle window are ignored so one tap cannot start several
        // uploads.
        if (view.isFastClick()) return
        openResult()
    }

    override fun onDestroy() {
        // The banner is released through its container before the base class tears down the
        // activity.
        BannerAdLoader.destroyBanner(binding.bannerAdContainer)
        super.onDestroy()
    }

    private fun isHistory() = entrance == "history"

    private fun isDemo() = entrance == "home_demo"

    companion object {
        /**
         * Both extras are read lazily by the activity, so callers must pass them here before it
         * starts.
         */
        fun start(context: Context, imageUrl: String, entrance: String) {
            Intent(context, ObjectDetectActivity::class.java).apply {
                putExtra("image_url", imageUrl)
                putExtra("entrance", entrance)
            }.also { context.startActivity(it) }
        }
    }
}
