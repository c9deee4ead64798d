/*
 * Produces a GetLimitedSessionToken when invoked. It resolves DeviceInfoRepository,
 * SessionRepository and MediationRepository from the registry and passes them to
 * AndroidGetLimitedSessionToken.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.DeviceInfoRepository
import com.unity3d.ads.core.data.repository.MediationRepository
import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.ads.core.domain.AndroidGetLimitedSessionToken
import com.unity3d.ads.core.domain.GetLimitedSessionToken

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

import kotlin.jvm.internal.Reflection

internal class ServiceProviderInitialize1_102(val registry: ServicesRegistry) : Lambda<GetLimitedSessionToken>(0), Function0<GetLimitedSessionToken> {
    override fun invoke(): GetLimitedSessionToken {
        val deviceInfoRepository = registry.resolveService(ServiceKey("", Reflection.getOrCreateKotlinClass(DeviceInfoRepository::class.java))) as DeviceInfoRepository
        // The session and mediation repositories are resolved inline, in left-to-right argument
        // order after the device repository. If any lookup fails its cast, the later lookups never
        // run and no token use case is created.
        return AndroidGetLimitedSessionToken(deviceInfoRepository, registry.resolveService(ServiceKey("", Reflection.getOrCreateKotlinClass(SessionRepository::class.java))) as SessionRepository, registry.resolveService(ServiceKey("", Reflection.getOrCreateKotlinClass(MediationRepository::class.java))) as MediationRepository)
    }
}
