// Stand-in for the Unity Ads SDK (com.unity3d.ads:unity-ads, not served here; the ad service is not
// rebuilt): its managers, which the di factories only look up.
package com.unity3d.ads.core.data.manager

interface OmidManager
interface TransactionEventManager
