// Stand-in for the Unity Ads SDK (com.unity3d.ads:unity-ads, not served here; the ad service is not
// rebuilt): its ad-player scope, web view client and asset loaders.
package com.unity3d.ads.adplayer

import android.content.Context
import com.unity3d.ads.core.domain.GetCachedAsset
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob

class AdPlayerScope(dispatcher: CoroutineDispatcher) : CoroutineScope {
    override val coroutineContext = dispatcher + SupervisorJob()
}

class AndroidWebViewClient(
    getWebViewCacheAssetLoader: GetWebViewCacheAssetLoader,
    getAdAssetLoader: GetAdAssetLoader,
    getCachedAsset: GetCachedAsset,
)

class GetAdAssetLoader(val context: Context)
class GetWebViewCacheAssetLoader(val context: Context)

fun provideGetAdCacheAssetLoader(context: Context) = GetAdAssetLoader(context)
fun provideGetWebViewCacheAssetLoader(context: Context) = GetWebViewCacheAssetLoader(context)
