/*
 * Builds a CommonClearCache from the registry's CacheRepository and SendDiagnosticEvent, the same
 * pair and order that CacheFileFactory84 and GetIsFileCacheFactory92 use.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.CacheRepository
import com.unity3d.ads.core.domain.ClearCache
import com.unity3d.ads.core.domain.CommonClearCache
import com.unity3d.ads.core.domain.SendDiagnosticEvent

import kotlin.jvm.internal.Reflection

internal class ClearCacheFactory85 constructor(
    private val registry: ServicesRegistry
) : Function0<ClearCache> {
    /**
     * Each invoke looks up both dependencies anew and passes them by position to the constructor.
     */
    override fun invoke(): ClearCache = CommonClearCache(
        registry.resolveService<CacheRepository>(ServiceKey("", Reflection.getOrCreateKotlinClass(CacheRepository::class.java))),
        registry.resolveService<SendDiagnosticEvent>(ServiceKey("", Reflection.getOrCreateKotlinClass(SendDiagnosticEvent::class.java))),
        
    )
}
