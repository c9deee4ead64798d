package miteto

import android.annotation.SuppressLint
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient

/**
 * Prepares the in-app browser's WebView: pages run their scripts and storage, links go through
 * the given client, and progress and title through the chrome client.
 */
object rgs_2 {
    @SuppressLint("SetJavaScriptEnabled")
    fun covenanter(webView: WebView, client: WebViewClient, chromeClient: WebChromeClient) {
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        webView.webViewClient = client
        webView.webChromeClient = chromeClient
    }
}
