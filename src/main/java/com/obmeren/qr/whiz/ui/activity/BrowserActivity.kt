/*
 * Shows a web page in a WebView with a title bar and a close button. start packs the title, URL
 * and ad flag into intent extras, and the lazy properties read them back once the activity runs.
 * initView may show an ad, then sets up the WebView and loads the URL. LinkViewClient keeps links
 * starting with "http" inside the WebView and hands other links to ExternalLinks.
 * ProgressChromeClient drives the progress bar and can replace an empty title with the page's own.
 */
package com.obmeren.qr.whiz.ui.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient

import miteto.BrowserWebView
import miteto.ExternalLinks

import com.blankj.utilcode.util.BarUtils
import com.obmeren.qr.whiz.ad.AdShowManager
import com.obmeren.qr.whiz.base.BaseActivity

import dallatix.BrowserBinding

class BrowserActivity : BaseActivity<BrowserBinding>() {

    companion object {
        fun start(context: Context, url: String, title: String, showAd: Boolean) {
            // Any exception from building or starting the intent is caught and printed, so the
            // caller gets no error and no screen opens.
            kotlin.runCatching {
                val intent = Intent(context, BrowserActivity::class.java)
                intent.putExtra("browser_title", title)
                intent.putExtra("browser_url", url)
                intent.putExtra("show_ad", showAd)
                context.startActivity(intent)
            }.onFailure { it.printStackTrace() }
        }
    }

    /**
     * Missing extras become empty strings; an empty title lets onReceivedTitle fill in the page
     * title later.
     */
    private val websiteTitle: String by lazy { intent.getStringExtra("browser_title").orEmpty() }

    private val websiteUrl: String by lazy { intent.getStringExtra("browser_url").orEmpty() }

    /**
     * Defaults to false when the extra is absent, so no ad is shown.
     */
    private val showAd: Boolean by lazy { intent.getBooleanExtra("show_ad", false) }

    override fun inflateBinding(): BrowserBinding {
        return BrowserBinding.inflate(layoutInflater)
    }

    override fun initView(savedInstanceState: Bundle?) {
        BarUtils.setStatusBarColor(this, Color.TRANSPARENT)
        // Pushes the close button down by the status bar height so it stays clear of the
        // transparent status bar.
        BarUtils.addMarginTopEqualStatusBarHeight(binding.closeButton)
        if (showAd) {
            AdShowManager.showAd(this, "ad_scenes_open_browser")
        }
        binding.tvTitle.text = websiteTitle
        // The WebView is set up before loadPage so the clients are in place for the first load.
        setupWebView()
        loadPage()
    }

    private fun loadPage() {
        // With no URL nothing is loaded, and the title shows only what was passed in.
        if (TextUtils.isEmpty(websiteUrl)) {
            return
        }
        binding.webView.loadUrl(websiteUrl)
    }

    override fun onDestroy() {
        // Releases the WebView's resources when the screen closes.
        binding.webView.destroy()
        super.onDestroy()
    }

    private fun setupWebView() {
        binding.closeButton.setOnClickListener { finish() }
        val web = binding.webView
        web.scrollBarStyle = View.SCROLLBARS_INSIDE_OVERLAY
        web.isVerticalScrollBarEnabled = true
        web.isHorizontalScrollBarEnabled = false
        web.setBackgroundColor(Color.WHITE)
        BrowserWebView.setUp(web, LinkViewClient(), ProgressChromeClient())
    }

    private inner class LinkViewClient : WebViewClient() {
        override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
            if (!TextUtils.isEmpty(url)) {
                // The load is posted to the main looper instead of running inside the callback, so
                // it happens after shouldOverrideUrlLoading returns.
                val handler = Handler(Looper.getMainLooper())
                handler.post {
                    // Failures while loading or opening the link are swallowed.
                    runCatching {
                        if (url?.startsWith("http") == true) {
                            view?.loadUrl(url)
                        } else {
                            ExternalLinks.open(this@BrowserActivity,url.orEmpty())
                        }
                    }
                }
            }
            // A non-empty URL is handled only by the posted load, so the WebView does not also
            // load it itself.
            return !TextUtils.isEmpty(url) || super.shouldOverrideUrlLoading(view, url)
        }
    }

    private inner class ProgressChromeClient : WebChromeClient() {

        override fun onProgressChanged(view: WebView?, newProgress: Int) {
            super.onProgressChanged(view, newProgress)
            binding.progressBar.progress = newProgress
            // Once progress reaches 100 the bar is hidden, and this class never shows it again.
            if (newProgress >= 100) {
                binding.progressBar.visibility = View.GONE
            }
        }

        override fun onReceivedTitle(view: WebView?, title: String?) {
            super.onReceivedTitle(view, title)
            // A title passed to start is kept; the page title is used only when none was given.
            if (websiteTitle.isEmpty() && title != null) {
                binding.tvTitle.text = title
            }
        }
    }
}
