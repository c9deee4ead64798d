/*
 * Produces a GetCachedAsset when invoked. It resolves the CacheRepository and the Android Context
 * from the registry and passes them straight to the GetCachedAsset constructor.
 */
package com.unity3d.services.core.di

import android.content.Context

import com.unity3d.ads.core.data.repository.CacheRepository
import com.unity3d.ads.core.domain.GetCachedAsset

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

import kotlin.jvm.internal.Reflection

internal class ServiceProviderInitialize1_107(val registry: ServicesRegistry) : Lambda<GetCachedAsset>(0), Function0<GetCachedAsset> {
    override fun invoke(): GetCachedAsset {
        // Kotlin evaluates arguments left to right, so the repository is resolved before the
        // Context. Either cast throws if the registry returns null or another type.
        return GetCachedAsset(registry.resolveService(ServiceKey("", Reflection.getOrCreateKotlinClass(CacheRepository::class.java))) as CacheRepository, registry.resolveService(ServiceKey("", Reflection.getOrCreateKotlinClass(Context::class.java))) as Context)
    }
}
