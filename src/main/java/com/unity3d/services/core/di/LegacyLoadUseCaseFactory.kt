/*
 * Builds LegacyLoadUseCase from seven registry services. They are the Load use case,
 * initialization state and waiting, diagnostic reporting, and the session and ad repositories. All
 * of them are fetched when invoke is called and passed in constructor order.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.AdRepository
import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.ads.core.domain.AwaitInitialization
import com.unity3d.ads.core.domain.GetInitializationState
import com.unity3d.ads.core.domain.LegacyLoadUseCase
import com.unity3d.ads.core.domain.Load
import com.unity3d.ads.core.domain.SendDiagnosticEvent

import kotlinx.coroutines.CoroutineDispatcher

internal class LegacyLoadUseCaseFactory(private val registry: ServicesRegistry) :
        Function0<LegacyLoadUseCase> {
    override fun invoke(): LegacyLoadUseCase {
        // This factory asks for main_dispatcher, whereas LoadFactory and the timer factory ask for
        // default_dispatcher. Changing the name would hand the use case a different registered
        // dispatcher.
        return LegacyLoadUseCase(
            registry.resolveService(ServiceKey("main_dispatcher",
                CoroutineDispatcher::class)) as CoroutineDispatcher,
            registry.resolveService(ServiceKey("",
                Load::class)) as Load,
            registry.resolveService(ServiceKey("",
                SendDiagnosticEvent::class)) as SendDiagnosticEvent,
            registry.resolveService(ServiceKey("",
                GetInitializationState::class)) as GetInitializationState,
            registry.resolveService(ServiceKey("",
                AwaitInitialization::class)) as AwaitInitialization,
            registry.resolveService(ServiceKey("",
                SessionRepository::class)) as SessionRepository,
            registry.resolveService(ServiceKey("",
                AdRepository::class)) as AdRepository
        )
    }
}
