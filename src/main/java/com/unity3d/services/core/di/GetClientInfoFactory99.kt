/*
 * Builds an AndroidGetClientInfo, exposed as GetClientInfo, from the session repository, the
 * mediation repository and the OmidManager in the ServicesRegistry. GetClientInfo is one of the
 * types that BuildHeaderBiddingTokenFactory88 and GetInitializationRequestPayloadFactory90
 * resolve.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.manager.OmidManager
import com.unity3d.ads.core.data.repository.MediationRepository
import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.ads.core.domain.AndroidGetClientInfo
import com.unity3d.ads.core.domain.GetClientInfo

import kotlin.jvm.internal.Reflection

internal class GetClientInfoFactory99 constructor(
    private val registry: ServicesRegistry
) : Function0<GetClientInfo> {
    /**
     * Dependencies are looked up on every call and passed by position.
     */
    override fun invoke(): GetClientInfo = AndroidGetClientInfo(
        registry.resolveService<SessionRepository>(ServiceKey("", Reflection.getOrCreateKotlinClass(SessionRepository::class.java))),
        registry.resolveService<MediationRepository>(ServiceKey("", Reflection.getOrCreateKotlinClass(MediationRepository::class.java))),
        registry.resolveService<OmidManager>(ServiceKey("", Reflection.getOrCreateKotlinClass(OmidManager::class.java))),
        
    )
}
