/*
 * Builds an AndroidGetAdRequest, exposed as GetAdRequest, from six registry lookups. It takes the
 * same first four dependencies as GetAdDataRefreshRequestFactory95, then adds
 * WebviewConfigurationDataSource and TcfRepository. Every key shares one string qualifier and
 * differs only by KClass, so one binding per type is what gets injected.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.datasource.WebviewConfigurationDataSource
import com.unity3d.ads.core.data.repository.CampaignRepository
import com.unity3d.ads.core.data.repository.DeviceInfoRepository
import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.ads.core.data.repository.TcfRepository
import com.unity3d.ads.core.domain.AndroidGetAdRequest
import com.unity3d.ads.core.domain.GetAdRequest
import com.unity3d.ads.core.domain.GetUniversalRequestForPayLoad

import kotlin.jvm.internal.Reflection

internal class GetAdRequestFactory98 constructor(
    private val registry: ServicesRegistry
) : Function0<GetAdRequest> {
    /**
     * Arguments are evaluated left to right and passed by position, so the six lookups must stay
     * in the AndroidGetAdRequest parameter order; each invoke performs all of them again.
     */
    override fun invoke(): GetAdRequest = AndroidGetAdRequest(
        registry.resolveService<GetUniversalRequestForPayLoad>(ServiceKey("", Reflection.getOrCreateKotlinClass(GetUniversalRequestForPayLoad::class.java))),
        registry.resolveService<SessionRepository>(ServiceKey("", Reflection.getOrCreateKotlinClass(SessionRepository::class.java))),
        registry.resolveService<DeviceInfoRepository>(ServiceKey("", Reflection.getOrCreateKotlinClass(DeviceInfoRepository::class.java))),
        registry.resolveService<CampaignRepository>(ServiceKey("", Reflection.getOrCreateKotlinClass(CampaignRepository::class.java))),
        registry.resolveService<WebviewConfigurationDataSource>(ServiceKey("", Reflection.getOrCreateKotlinClass(WebviewConfigurationDataSource::class.java))),
        registry.resolveService<TcfRepository>(ServiceKey("", Reflection.getOrCreateKotlinClass(TcfRepository::class.java))),
        
    )
}
