// Stand-in for the Unity Ads SDK (com.unity3d.ads:unity-ads, not served here; the ad service is not
// rebuilt): its gateway client, which the di factories only look up.
package com.unity3d.ads.gatewayclient

interface GatewayClient
