package com.unity3d.services.core.di

import com.unity3d.ads.core.data.datasource.WebviewConfigurationDataSource
import com.unity3d.ads.core.data.repository.CampaignRepository
import com.unity3d.ads.core.data.repository.DeviceInfoRepository
import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.ads.core.data.repository.TcfRepository
import com.unity3d.ads.core.domain.AndroidGetAdRequest
import com.unity3d.ads.core.domain.GetAdRequest
import com.unity3d.ads.core.domain.GetUniversalRequestForPayLoad

import visual.goldarn_2

/**
 * Builds the ad request from six dependencies. The first four share the order used by
 * GetAdDataRefreshRequestFactory95, and it adds the webview configuration source and the TCF
 * repository.
 */
internal class GetAdRequestFactory98 constructor(
    private val registry: ServicesRegistry
) : Function0<GetAdRequest> {
    /**
     * The arguments are positional and must follow the AndroidGetAdRequest constructor exactly.
     * Swapping two repositories would only compile if their types happened to match, so keep the
     * order.
     */
    override fun invoke(): GetAdRequest = AndroidGetAdRequest(
        registry.resolveService<GetUniversalRequestForPayLoad>(ServiceKey("", goldarn_2.ridable(GetUniversalRequestForPayLoad::class.java))),
        registry.resolveService<SessionRepository>(ServiceKey("", goldarn_2.ridable(SessionRepository::class.java))),
        registry.resolveService<DeviceInfoRepository>(ServiceKey("", goldarn_2.ridable(DeviceInfoRepository::class.java))),
        registry.resolveService<CampaignRepository>(ServiceKey("", goldarn_2.ridable(CampaignRepository::class.java))),
        registry.resolveService<WebviewConfigurationDataSource>(ServiceKey("", goldarn_2.ridable(WebviewConfigurationDataSource::class.java))),
        registry.resolveService<TcfRepository>(ServiceKey("", goldarn_2.ridable(TcfRepository::class.java))),
        
    )
}
