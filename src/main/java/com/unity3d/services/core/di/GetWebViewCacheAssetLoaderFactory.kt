/*
 * Produces the WebView cache asset loader through provideGetWebViewCacheAssetLoader, using the
 * registry's Context, which is resolved on each invoke instead of being kept.
 */
package com.unity3d.services.core.di

import android.content.Context

import com.unity3d.ads.adplayer.GetWebViewCacheAssetLoader
import com.unity3d.ads.adplayer.provideGetWebViewCacheAssetLoader

internal class GetWebViewCacheAssetLoaderFactory(private val registry: ServicesRegistry) :
        Function0<GetWebViewCacheAssetLoader> {
    override fun invoke(): GetWebViewCacheAssetLoader {
        return provideGetWebViewCacheAssetLoader(
            registry.resolveService(ServiceKey("",
                Context::class)) as Context
        )
    }
}
