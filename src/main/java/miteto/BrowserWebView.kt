package miteto

import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

/**
 * The in-app browser's web view set-up: scripts, storage and zoom for ordinary web pages, and the
 * page and progress clients.
 */
object BrowserWebView {
    fun setUp(webView: WebView, client: WebViewClient, chromeClient: WebChromeClient) {
        webView.settings.apply {
            javaScriptEnabled = true
            domStorageEnabled = true
            useWideViewPort = true
            loadWithOverviewMode = true
            setSupportZoom(true)
            builtInZoomControls = true
            // Pinch zoom stays on while the on-screen zoom buttons are hidden.
            displayZoomControls = false
            // Compatibility mode lets an HTTPS page load some HTTP content, as browsers do,
            // instead of blocking all of it.
            mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        }
        webView.webViewClient = client
        webView.webChromeClient = chromeClient
    }
}
