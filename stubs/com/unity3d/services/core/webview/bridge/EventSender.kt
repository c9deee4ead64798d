// Stand-in for the Unity Ads SDK (com.unity3d.ads:unity-ads, not served here; the ad service is not
// rebuilt): its web-view event sender and the shared instance of it.
package com.unity3d.services.core.webview.bridge

interface IEventSender

object SharedInstances {
    private val webViewEventSender = object : IEventSender {}

    fun getWebViewEventSender(): IEventSender = webViewEventSender
}
