// Stand-in for the Unity Ads SDK (com.unity3d.ads:unity-ads, not served here; the ad service is not
// rebuilt): its HTTP client, which the di factories only look up.
package com.unity3d.services.core.network.core

interface HttpClient
