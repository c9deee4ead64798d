// Stand-in for the Unity Ads SDK (com.unity3d.ads:unity-ads, not served here; the ad service is not
// rebuilt): its data sources.
package com.unity3d.ads.core.data.datasource

import androidx.datastore.core.DataStore
import com.unity3d.ads.datastore.ByteStringStoreOuterClass.ByteStringStore

class ByteStringDataSource(val dataStore: DataStore<ByteStringStore>)
interface WebviewConfigurationDataSource
