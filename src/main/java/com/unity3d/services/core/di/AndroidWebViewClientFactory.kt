/*
 * Creates an AndroidWebViewClient wired with the web view cache asset loader, the ad asset loader
 * and the cached-asset lookup, all taken from the registry.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.adplayer.AndroidWebViewClient
import com.unity3d.ads.adplayer.GetAdAssetLoader
import com.unity3d.ads.adplayer.GetWebViewCacheAssetLoader
import com.unity3d.ads.core.domain.GetCachedAsset

internal class AndroidWebViewClientFactory (
    private val registry: ServicesRegistry
) : Function0<AndroidWebViewClient> {
    /**
     * Each call builds a new client and fetches the three services from the registry at that
     * moment, not when the factory is made.
     */
    override fun invoke(): AndroidWebViewClient = AndroidWebViewClient(
        getWebViewCacheAssetLoader = registry.resolveService(
            ServiceKey(named = "", type = GetWebViewCacheAssetLoader::class)
        ),
        getAdAssetLoader = registry.resolveService(
            ServiceKey(named = "", type = GetAdAssetLoader::class)
        ),
        getCachedAsset = registry.resolveService(
            ServiceKey(named = "", type = GetCachedAsset::class)
        )
    )
}
