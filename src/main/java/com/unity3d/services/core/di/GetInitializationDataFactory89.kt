/*
 * Builds an AndroidGetInitializationData from a GetInitializationRequestPayload and a
 * GetUniversalRequestSharedData taken from the registry. The payload type is one that
 * GetInitializationRequestPayloadFactory90 builds.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.domain.AndroidGetInitializationData
import com.unity3d.ads.core.domain.GetInitializationData
import com.unity3d.ads.core.domain.GetInitializationRequestPayload
import com.unity3d.ads.core.domain.GetUniversalRequestSharedData

import kotlin.jvm.internal.Reflection

internal class GetInitializationDataFactory89 constructor(
    private val registry: ServicesRegistry
) : Function0<GetInitializationData> {
    /**
     * The payload lookup must stay first to match the constructor's positional order.
     */
    override fun invoke(): GetInitializationData = AndroidGetInitializationData(
        registry.resolveService<GetInitializationRequestPayload>(ServiceKey("", Reflection.getOrCreateKotlinClass(GetInitializationRequestPayload::class.java))),
        registry.resolveService<GetUniversalRequestSharedData>(ServiceKey("", Reflection.getOrCreateKotlinClass(GetUniversalRequestSharedData::class.java))),
        
    )
}
