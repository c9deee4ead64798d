package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.CampaignRepository
import com.unity3d.ads.core.data.repository.DeviceInfoRepository
import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.ads.core.data.repository.TcfRepository
import com.unity3d.ads.core.domain.AndroidBuildHeaderBiddingToken
import com.unity3d.ads.core.domain.BuildHeaderBiddingToken
import com.unity3d.ads.core.domain.GetByteStringId
import com.unity3d.ads.core.domain.GetClientInfo
import com.unity3d.ads.core.domain.GetInitializationData
import com.unity3d.ads.core.domain.GetLimitedSessionToken
import com.unity3d.ads.core.domain.GetSharedDataTimestamps

import visual.goldarn_2

/**
 * Builds the header bidding token builder, which has the most dependencies of these factories. It
 * needs nine services, all resolved under the unnamed key. If any one of them is not registered,
 * building the token builder cannot complete.
 */
internal class BuildHeaderBiddingTokenFactory88 constructor(
    private val registry: ServicesRegistry
) : Function0<BuildHeaderBiddingToken> {
    /**
     * The nine arguments are positional and several share the repository style of type. Reordering
     * them, or adding a parameter to AndroidBuildHeaderBiddingToken, means editing this list in
     * exactly the constructor order. GetInitializationData here comes from
     * GetInitializationDataFactory89.
     */
    override fun invoke(): BuildHeaderBiddingToken = AndroidBuildHeaderBiddingToken(
        registry.resolveService<GetByteStringId>(ServiceKey("", goldarn_2.ridable(GetByteStringId::class.java))),
        registry.resolveService<GetClientInfo>(ServiceKey("", goldarn_2.ridable(GetClientInfo::class.java))),
        registry.resolveService<GetSharedDataTimestamps>(ServiceKey("", goldarn_2.ridable(GetSharedDataTimestamps::class.java))),
        registry.resolveService<GetLimitedSessionToken>(ServiceKey("", goldarn_2.ridable(GetLimitedSessionToken::class.java))),
        registry.resolveService<GetInitializationData>(ServiceKey("", goldarn_2.ridable(GetInitializationData::class.java))),
        registry.resolveService<DeviceInfoRepository>(ServiceKey("", goldarn_2.ridable(DeviceInfoRepository::class.java))),
        registry.resolveService<SessionRepository>(ServiceKey("", goldarn_2.ridable(SessionRepository::class.java))),
        registry.resolveService<CampaignRepository>(ServiceKey("", goldarn_2.ridable(CampaignRepository::class.java))),
        registry.resolveService<TcfRepository>(ServiceKey("", goldarn_2.ridable(TcfRepository::class.java))),
        
    )
}
