/*
 * Builds an AndroidGetAdDataRefreshRequest, exposed as GetAdDataRefreshRequest, from four registry
 * lookups. These are the universal-request helper plus the session, device-info and campaign
 * repositories. GetAdRequestFactory98 resolves the same four types in the same order and then adds
 * two more.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.CampaignRepository
import com.unity3d.ads.core.data.repository.DeviceInfoRepository
import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.ads.core.domain.AndroidGetAdDataRefreshRequest
import com.unity3d.ads.core.domain.GetAdDataRefreshRequest
import com.unity3d.ads.core.domain.GetUniversalRequestForPayLoad

import kotlin.jvm.internal.Reflection

internal class GetAdDataRefreshRequestFactory95 constructor(
    private val registry: ServicesRegistry
) : Function0<GetAdDataRefreshRequest> {
    /**
     * Arguments are resolved in the order written and passed by position, so reordering these
     * lines must track the constructor's parameter order.
     */
    override fun invoke(): GetAdDataRefreshRequest = AndroidGetAdDataRefreshRequest(
        registry.resolveService<GetUniversalRequestForPayLoad>(ServiceKey("", Reflection.getOrCreateKotlinClass(GetUniversalRequestForPayLoad::class.java))),
        registry.resolveService<SessionRepository>(ServiceKey("", Reflection.getOrCreateKotlinClass(SessionRepository::class.java))),
        registry.resolveService<DeviceInfoRepository>(ServiceKey("", Reflection.getOrCreateKotlinClass(DeviceInfoRepository::class.java))),
        registry.resolveService<CampaignRepository>(ServiceKey("", Reflection.getOrCreateKotlinClass(CampaignRepository::class.java))),
        
    )
}
