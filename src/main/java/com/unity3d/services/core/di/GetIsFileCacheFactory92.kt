/*
 * Builds a CommonGetIsFileCache from the registry's CacheRepository and SendDiagnosticEvent. This
 * is the same dependency pair that CacheFileFactory84 and ClearCacheFactory85 use.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.CacheRepository
import com.unity3d.ads.core.domain.CommonGetIsFileCache
import com.unity3d.ads.core.domain.GetIsFileCache
import com.unity3d.ads.core.domain.SendDiagnosticEvent

import kotlin.jvm.internal.Reflection

internal class GetIsFileCacheFactory92 constructor(
    private val registry: ServicesRegistry
) : Function0<GetIsFileCache> {
    /**
     * Both services are resolved anew per call and passed by position.
     */
    override fun invoke(): GetIsFileCache = CommonGetIsFileCache(
        registry.resolveService<CacheRepository>(ServiceKey("", Reflection.getOrCreateKotlinClass(CacheRepository::class.java))),
        registry.resolveService<SendDiagnosticEvent>(ServiceKey("", Reflection.getOrCreateKotlinClass(SendDiagnosticEvent::class.java))),
        
    )
}
