/*
 * Builds an AndroidGetInitializationRequestPayload, exposed as GetInitializationRequestPayload,
 * from four registry lookups: GetClientInfo, the session and device-info repositories, and
 * LegacyUserConsentRepository. Its GetClientInfo argument is the type GetClientInfoFactory99
 * builds, so this factory sits mid-chain between that factory and GetInitializationDataFactory89.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.DeviceInfoRepository
import com.unity3d.ads.core.data.repository.LegacyUserConsentRepository
import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.ads.core.domain.AndroidGetInitializationRequestPayload
import com.unity3d.ads.core.domain.GetClientInfo
import com.unity3d.ads.core.domain.GetInitializationRequestPayload

import kotlin.jvm.internal.Reflection

internal class GetInitializationRequestPayloadFactory90 constructor(
    private val registry: ServicesRegistry
) : Function0<GetInitializationRequestPayload> {
    /**
     * All four lookups run again on every invoke and are passed by position in the order shown.
     */
    override fun invoke(): GetInitializationRequestPayload = AndroidGetInitializationRequestPayload(
        registry.resolveService<GetClientInfo>(ServiceKey("", Reflection.getOrCreateKotlinClass(GetClientInfo::class.java))),
        registry.resolveService<SessionRepository>(ServiceKey("", Reflection.getOrCreateKotlinClass(SessionRepository::class.java))),
        registry.resolveService<DeviceInfoRepository>(ServiceKey("", Reflection.getOrCreateKotlinClass(DeviceInfoRepository::class.java))),
        registry.resolveService<LegacyUserConsentRepository>(ServiceKey("", Reflection.getOrCreateKotlinClass(LegacyUserConsentRepository::class.java))),
        
    )
}
