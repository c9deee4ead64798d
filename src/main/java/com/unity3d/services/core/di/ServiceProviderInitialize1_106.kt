/*
 * Produces a GetUniversalRequestSharedData when invoked. It resolves five services untyped:
 * timestamps, session, device info, limited session token and developer consent. It casts each one
 * only while passing it to AndroidGetUniversalRequestSharedData.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.DeveloperConsentRepository
import com.unity3d.ads.core.data.repository.DeviceInfoRepository
import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.ads.core.domain.AndroidGetUniversalRequestSharedData
import com.unity3d.ads.core.domain.GetLimitedSessionToken
import com.unity3d.ads.core.domain.GetSharedDataTimestamps
import com.unity3d.ads.core.domain.GetUniversalRequestSharedData

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

import kotlin.jvm.internal.Reflection

internal class ServiceProviderInitialize1_106(val registry: ServicesRegistry) : Lambda<GetUniversalRequestSharedData>(0), Function0<GetUniversalRequestSharedData> {
    override fun invoke(): GetUniversalRequestSharedData {
        // Each lookup uses Any as its type argument, so no cast happens yet. All five services are
        // resolved, in this order, before any type mismatch can surface.
        val getSharedDataTimestamps = registry.resolveService<Any>(ServiceKey("", Reflection.getOrCreateKotlinClass(GetSharedDataTimestamps::class.java)))
        val sessionRepository = registry.resolveService<Any>(ServiceKey("", Reflection.getOrCreateKotlinClass(SessionRepository::class.java)))
        val deviceInfoRepository = registry.resolveService<Any>(ServiceKey("", Reflection.getOrCreateKotlinClass(DeviceInfoRepository::class.java)))
        // If the registry builds GetLimitedSessionToken with the provider in
        // ServiceProviderInitialize1_102, that lookup resolves the session and device repositories
        // again, along with MediationRepository.
        val getLimitedSessionToken = registry.resolveService<Any>(ServiceKey("", Reflection.getOrCreateKotlinClass(GetLimitedSessionToken::class.java)))
        val developerConsentRepository = registry.resolveService<Any>(ServiceKey("", Reflection.getOrCreateKotlinClass(DeveloperConsentRepository::class.java)))
        // The casts run here, in argument order. A null or wrongly typed result from any lookup
        // throws at its position, after every lookup has already run.
        return AndroidGetUniversalRequestSharedData(
        getSharedDataTimestamps as GetSharedDataTimestamps, sessionRepository as SessionRepository, deviceInfoRepository as DeviceInfoRepository, getLimitedSessionToken as GetLimitedSessionToken, developerConsentRepository as DeveloperConsentRepository)
    }
}
