// Stand-in for the Unity Ads SDK (com.unity3d.ads:unity-ads, not served here; the ad service is not
// rebuilt): its configuration reader.
package com.unity3d.services.core.configuration

class ConfigurationReader
