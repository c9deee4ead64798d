// Stand-in for the Unity Ads SDK (com.unity3d.ads:unity-ads, not served here; the ad service is not
// rebuilt): its store monitor and store event sender.
package com.unity3d.services.store

import com.unity3d.services.core.webview.bridge.IEventSender
import com.unity3d.services.store.core.StoreExceptionHandler

class StoreMonitor(storeExceptionHandler: StoreExceptionHandler)
class StoreWebViewEventSender(eventSender: IEventSender)
