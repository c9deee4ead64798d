package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.CacheRepository
import com.unity3d.ads.core.domain.ClearCache
import com.unity3d.ads.core.domain.CommonClearCache
import com.unity3d.ads.core.domain.SendDiagnosticEvent

import visual.goldarn_2

/**
 * Builds a ClearCache over the same cache repository and diagnostic sender that CacheFileFactory84
 * resolves.
 */
internal class ClearCacheFactory85 constructor(
    private val registry: ServicesRegistry
) : Function0<ClearCache> {
    /**
     * The arguments are positional, so their order must match the CommonClearCache constructor.
     */
    override fun invoke(): ClearCache = CommonClearCache(
        registry.resolveService<CacheRepository>(ServiceKey("", goldarn_2.ridable(CacheRepository::class.java))),
        registry.resolveService<SendDiagnosticEvent>(ServiceKey("", goldarn_2.ridable(SendDiagnosticEvent::class.java))),
        
    )
}
