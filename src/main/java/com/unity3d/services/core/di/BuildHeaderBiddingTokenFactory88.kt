/*
 * Supplies a BuildHeaderBiddingToken by pulling nine dependencies out of the ServicesRegistry and
 * passing them to the AndroidBuildHeaderBiddingToken constructor. Each lookup builds a ServiceKey
 * from the same string qualifier plus the KClass of the requested type, so the key is only as
 * specific as that type. Some of these inputs, such as GetClientInfo and GetInitializationData,
 * are types that sibling factories in this package build, so resolving this token can set off
 * those construction chains as well.
 */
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

import kotlin.jvm.internal.Reflection

internal class BuildHeaderBiddingTokenFactory88 constructor(
    private val registry: ServicesRegistry
) : Function0<BuildHeaderBiddingToken> {
    /**
     * Kotlin evaluates these arguments left to right and passes them by position, so the order of
     * lookups must follow the AndroidBuildHeaderBiddingToken parameter list; each call to invoke
     * repeats all nine lookups.
     */
    override fun invoke(): BuildHeaderBiddingToken = AndroidBuildHeaderBiddingToken(
        registry.resolveService<GetByteStringId>(ServiceKey("", Reflection.getOrCreateKotlinClass(GetByteStringId::class.java))),
        registry.resolveService<GetClientInfo>(ServiceKey("", Reflection.getOrCreateKotlinClass(GetClientInfo::class.java))),
        registry.resolveService<GetSharedDataTimestamps>(ServiceKey("", Reflection.getOrCreateKotlinClass(GetSharedDataTimestamps::class.java))),
        registry.resolveService<GetLimitedSessionToken>(ServiceKey("", Reflection.getOrCreateKotlinClass(GetLimitedSessionToken::class.java))),
        registry.resolveService<GetInitializationData>(ServiceKey("", Reflection.getOrCreateKotlinClass(GetInitializationData::class.java))),
        registry.resolveService<DeviceInfoRepository>(ServiceKey("", Reflection.getOrCreateKotlinClass(DeviceInfoRepository::class.java))),
        registry.resolveService<SessionRepository>(ServiceKey("", Reflection.getOrCreateKotlinClass(SessionRepository::class.java))),
        registry.resolveService<CampaignRepository>(ServiceKey("", Reflection.getOrCreateKotlinClass(CampaignRepository::class.java))),
        registry.resolveService<TcfRepository>(ServiceKey("", Reflection.getOrCreateKotlinClass(TcfRepository::class.java))),
        
    )
}
