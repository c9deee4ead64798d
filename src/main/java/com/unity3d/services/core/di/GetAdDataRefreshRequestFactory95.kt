package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.CampaignRepository
import com.unity3d.ads.core.data.repository.DeviceInfoRepository
import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.ads.core.domain.AndroidGetAdDataRefreshRequest
import com.unity3d.ads.core.domain.GetAdDataRefreshRequest
import com.unity3d.ads.core.domain.GetUniversalRequestForPayLoad

import visual.goldarn_2

/**
 * Builds the ad data refresh request. It resolves the universal request builder plus the session,
 * device info and campaign repositories, all under the unnamed key.
 */
internal class GetAdDataRefreshRequestFactory95 constructor(
    private val registry: ServicesRegistry
) : Function0<GetAdDataRefreshRequest> {
    /**
     * The arguments are positional, so their order must match the AndroidGetAdDataRefreshRequest
     * constructor. Its first four parameters follow the same order as AndroidGetAdRequest in
     * GetAdRequestFactory98.
     */
    override fun invoke(): GetAdDataRefreshRequest = AndroidGetAdDataRefreshRequest(
        registry.resolveService<GetUniversalRequestForPayLoad>(ServiceKey("", goldarn_2.ridable(GetUniversalRequestForPayLoad::class.java))),
        registry.resolveService<SessionRepository>(ServiceKey("", goldarn_2.ridable(SessionRepository::class.java))),
        registry.resolveService<DeviceInfoRepository>(ServiceKey("", goldarn_2.ridable(DeviceInfoRepository::class.java))),
        registry.resolveService<CampaignRepository>(ServiceKey("", goldarn_2.ridable(CampaignRepository::class.java))),
        
    )
}
