// Stand-in for the Unity Ads SDK (com.unity3d.ads:unity-ads, not served here; the ad service is not
// rebuilt): the stored record of its data stores.
package com.unity3d.ads.datastore

object ByteStringStoreOuterClass {
    class ByteStringStore
}
