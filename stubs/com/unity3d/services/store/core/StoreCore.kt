// Stand-in for the Unity Ads SDK (com.unity3d.ads:unity-ads, not served here; the ad service is not
// rebuilt): its store exception handlers and store listener factory.
package com.unity3d.services.store.core

import com.unity3d.services.store.StoreWebViewEventSender

interface StoreExceptionHandler
class GatewayStoreExceptionHandler : StoreExceptionHandler
class StoreEventListenerFactory(storeWebViewEventSender: StoreWebViewEventSender)
