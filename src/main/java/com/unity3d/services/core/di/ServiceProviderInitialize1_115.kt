/*
 * Produces a HandleGatewayUniversalResponse when invoked. It resolves SessionRepository and
 * DeviceInfoRepository from the registry and passes them to AndroidHandleGatewayUniversalResponse.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.DeviceInfoRepository
import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.ads.core.domain.AndroidHandleGatewayUniversalResponse
import com.unity3d.ads.core.domain.HandleGatewayUniversalResponse

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

import kotlin.jvm.internal.Reflection

internal class ServiceProviderInitialize1_115(val registry: ServicesRegistry) : Lambda<HandleGatewayUniversalResponse>(0), Function0<HandleGatewayUniversalResponse> {
    override fun invoke(): HandleGatewayUniversalResponse {
        val sessionRepository = registry.resolveService(ServiceKey("", Reflection.getOrCreateKotlinClass(SessionRepository::class.java))) as SessionRepository
        // The device repository is resolved inline after the session repository, following
        // Kotlin's left-to-right argument order. Either cast throws on a null or wrongly typed
        // registry result.
        return AndroidHandleGatewayUniversalResponse(sessionRepository, registry.resolveService(ServiceKey("", Reflection.getOrCreateKotlinClass(DeviceInfoRepository::class.java))) as DeviceInfoRepository)
    }
}
