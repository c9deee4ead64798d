/*
 * Assembles CommonGetAdPlayer from seven registry services: device info, session and open
 * measurement repositories, the ad viewer request executor, the diagnostic sender, the default
 * dispatcher and the ad player scope. All seven are resolved again on every invoke, and a new
 * instance is constructed each time.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.adplayer.AdPlayerScope
import com.unity3d.ads.core.data.repository.DeviceInfoRepository
import com.unity3d.ads.core.data.repository.OpenMeasurementRepository
import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.ads.core.domain.CommonGetAdPlayer
import com.unity3d.ads.core.domain.ExecuteAdViewerRequest
import com.unity3d.ads.core.domain.GetAdPlayer
import com.unity3d.ads.core.domain.SendDiagnosticEvent

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope

internal class GetAdPlayerFactory(private val registry: ServicesRegistry) : Function0<GetAdPlayer> {
    override fun invoke(): GetAdPlayer {
        // The arguments are positional, so they must follow the constructor's parameter order. The
        // dispatcher is selected by the name default_dispatcher. The scope lookup is only cast to
        // CoroutineScope, so any object of that type registered under that key is accepted.
        return CommonGetAdPlayer(
            registry.resolveService(ServiceKey("",
                DeviceInfoRepository::class)) as DeviceInfoRepository,
            registry.resolveService(ServiceKey("",
                SessionRepository::class)) as SessionRepository,
            registry.resolveService(ServiceKey("",
                ExecuteAdViewerRequest::class)) as ExecuteAdViewerRequest,
            registry.resolveService(ServiceKey("",
                SendDiagnosticEvent::class)) as SendDiagnosticEvent,
            registry.resolveService(ServiceKey("default_dispatcher",
                CoroutineDispatcher::class)) as CoroutineDispatcher,
            // registered under the ad player scope key, passed on as a plain coroutine scope
            registry.resolveService(ServiceKey("",
                AdPlayerScope::class)) as CoroutineScope,
            registry.resolveService(ServiceKey("",
                OpenMeasurementRepository::class)) as OpenMeasurementRepository
        )
    }
}
