// Stand-in for the Unity Ads SDK (com.unity3d.ads:unity-ads, not served here; the ad service is not
// rebuilt): its metrics sender, which the di factories only look up.
package com.unity3d.services.core.request.metrics

interface SDKMetricsSender
