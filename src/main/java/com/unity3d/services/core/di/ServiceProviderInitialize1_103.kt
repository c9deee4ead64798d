/*
 * Produces a GetOpenGLRendererInfo when invoked. It resolves the SessionRepository from the
 * registry and wraps it in AndroidGetOpenGLRendererInfo.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.ads.core.domain.AndroidGetOpenGLRendererInfo
import com.unity3d.ads.core.domain.GetOpenGLRendererInfo

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

import kotlin.jvm.internal.Reflection

internal class ServiceProviderInitialize1_103(val registry: ServicesRegistry) : Lambda<GetOpenGLRendererInfo>(0), Function0<GetOpenGLRendererInfo> {
    override fun invoke(): GetOpenGLRendererInfo {
        // The cast throws if the registry hands back null or an object that is not a
        // SessionRepository.
        val sessionRepository = registry.resolveService(ServiceKey("", Reflection.getOrCreateKotlinClass(SessionRepository::class.java))) as SessionRepository
        return AndroidGetOpenGLRendererInfo(sessionRepository)
    }
}
