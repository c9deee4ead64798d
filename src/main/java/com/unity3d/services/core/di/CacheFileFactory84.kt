/*
 * Builds a CommonCacheFile from the CacheRepository and SendDiagnosticEvent held in the
 * ServicesRegistry, and resolves both again on every invoke.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.CacheRepository
import com.unity3d.ads.core.domain.CacheFile
import com.unity3d.ads.core.domain.CommonCacheFile
import com.unity3d.ads.core.domain.SendDiagnosticEvent

import kotlin.jvm.internal.Reflection

internal class CacheFileFactory84 constructor(
    private val registry: ServicesRegistry
) : Function0<CacheFile> {
    /**
     * Lookups are passed by position, so CacheRepository must stay first and SendDiagnosticEvent
     * second to match CommonCacheFile.
     */
    override fun invoke(): CacheFile = CommonCacheFile(
        registry.resolveService<CacheRepository>(ServiceKey("", Reflection.getOrCreateKotlinClass(CacheRepository::class.java))),
        registry.resolveService<SendDiagnosticEvent>(ServiceKey("", Reflection.getOrCreateKotlinClass(SendDiagnosticEvent::class.java))),
        
    )
}
