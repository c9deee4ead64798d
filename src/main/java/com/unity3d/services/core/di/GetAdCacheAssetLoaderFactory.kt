/*
 * Produces the ad cache asset loader by passing the registry's Android Context to
 * provideGetAdCacheAssetLoader. The Context is fetched on every invoke, never stored in the
 * factory.
 */
package com.unity3d.services.core.di

import android.content.Context

import com.unity3d.ads.adplayer.GetAdAssetLoader
import com.unity3d.ads.adplayer.provideGetAdCacheAssetLoader

internal class GetAdCacheAssetLoaderFactory(private val registry: ServicesRegistry) :
        Function0<GetAdAssetLoader> {
    override fun invoke(): GetAdAssetLoader {
        return provideGetAdCacheAssetLoader(
            registry.resolveService(ServiceKey("",
                Context::class)) as Context
        )
    }
}
