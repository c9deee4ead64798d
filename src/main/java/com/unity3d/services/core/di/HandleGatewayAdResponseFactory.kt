/*
 * Wires AndroidHandleGatewayAdResponse from eleven registry services and passes them positionally.
 * They include the ad, campaign and device info repositories, the WebView container and bridge use
 * cases, the operative event API and the latest WebView configuration. They also include the ad
 * player scope and the GetAdPlayer and HandleInvocationsFromAdViewer types that other factories
 * here produce.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.AdRepository
import com.unity3d.ads.core.data.repository.CampaignRepository
import com.unity3d.ads.core.data.repository.DeviceInfoRepository
import com.unity3d.ads.core.domain.AndroidGetWebViewContainerUseCase
import com.unity3d.ads.core.domain.AndroidHandleGatewayAdResponse
import com.unity3d.ads.core.domain.GetAdPlayer
import com.unity3d.ads.core.domain.GetLatestWebViewConfiguration
import com.unity3d.ads.core.domain.GetWebViewBridgeUseCase
import com.unity3d.ads.core.domain.HandleGatewayAdResponse
import com.unity3d.ads.core.domain.HandleInvocationsFromAdViewer
import com.unity3d.ads.core.domain.SendDiagnosticEvent
import com.unity3d.ads.core.domain.events.GetOperativeEventApi

import com.unity3d.ads.adplayer.AdPlayerScope

internal class HandleGatewayAdResponseFactory(private val registry: ServicesRegistry) :
        Function0<HandleGatewayAdResponse> {
    override fun invoke(): HandleGatewayAdResponse {
        // Unlike GetAdPlayerFactory, this factory casts the scope to AdPlayerScope itself, so the
        // constructor receives that specific type. All eleven lookups run on each invoke, so each
        // must be registered by then. A registration of the wrong type fails its cast with
        // ClassCastException.
        return AndroidHandleGatewayAdResponse(
            registry.resolveService(ServiceKey("",
                AdRepository::class)) as AdRepository,
            registry.resolveService(ServiceKey("",
                AndroidGetWebViewContainerUseCase::class)) as AndroidGetWebViewContainerUseCase,
            registry.resolveService(ServiceKey("",
                GetWebViewBridgeUseCase::class)) as GetWebViewBridgeUseCase,
            registry.resolveService(ServiceKey("",
                DeviceInfoRepository::class)) as DeviceInfoRepository,
            registry.resolveService(ServiceKey("",
                HandleInvocationsFromAdViewer::class)) as HandleInvocationsFromAdViewer,
            registry.resolveService(ServiceKey("",
                CampaignRepository::class)) as CampaignRepository,
            registry.resolveService(ServiceKey("",
                SendDiagnosticEvent::class)) as SendDiagnosticEvent,
            registry.resolveService(ServiceKey("",
                GetOperativeEventApi::class)) as GetOperativeEventApi,
            registry.resolveService(ServiceKey("",
                GetLatestWebViewConfiguration::class)) as GetLatestWebViewConfiguration,
            registry.resolveService(ServiceKey("",
                AdPlayerScope::class)) as AdPlayerScope,
            registry.resolveService(ServiceKey("",
                GetAdPlayer::class)) as GetAdPlayer
        )
    }
}
