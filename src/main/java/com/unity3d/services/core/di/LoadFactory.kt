/*
 * Assembles AndroidLoad from eight registry services, fetched on each invoke and passed in
 * constructor order. They are a default dispatcher, builders for the ad request and the ad player
 * config request, a request policy, the gateway response handler, the session repository, the
 * gateway client and the ad repository.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.AdRepository
import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.ads.core.domain.AndroidLoad
import com.unity3d.ads.core.domain.GetAdPlayerConfigRequest
import com.unity3d.ads.core.domain.GetAdRequest
import com.unity3d.ads.core.domain.GetRequestPolicy
import com.unity3d.ads.core.domain.HandleGatewayAdResponse
import com.unity3d.ads.core.domain.Load
import com.unity3d.ads.gatewayclient.GatewayClient

import kotlinx.coroutines.CoroutineDispatcher

internal class LoadFactory(private val registry: ServicesRegistry) : Function0<Load> {
    override fun invoke(): Load {
        // The request policy is looked up under the name ad_req, which selects one
        // GetRequestPolicy registration. Any other name would select a different registration.
        return AndroidLoad(
            registry.resolveService(ServiceKey("default_dispatcher",
                CoroutineDispatcher::class)) as CoroutineDispatcher,
            registry.resolveService(ServiceKey("",
                GetAdRequest::class)) as GetAdRequest,
            registry.resolveService(ServiceKey("",
                GetAdPlayerConfigRequest::class)) as GetAdPlayerConfigRequest,
            registry.resolveService(ServiceKey("ad_req",
                GetRequestPolicy::class)) as GetRequestPolicy,
            registry.resolveService(ServiceKey("",
                HandleGatewayAdResponse::class)) as HandleGatewayAdResponse,
            registry.resolveService(ServiceKey("",
                SessionRepository::class)) as SessionRepository,
            registry.resolveService(ServiceKey("",
                GatewayClient::class)) as GatewayClient,
            registry.resolveService(ServiceKey("",
                AdRepository::class)) as AdRepository
        )
    }
}
