/*
 * Builds the asynchronous header bidding token use case. On each call, invoke looks up five
 * collaborators in the registry and passes them, in constructor order, to
 * CommonInitAwaitingGetHeaderBiddingToken.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.ads.core.domain.AwaitInitialization
import com.unity3d.ads.core.domain.CommonInitAwaitingGetHeaderBiddingToken
import com.unity3d.ads.core.domain.GetAsyncHeaderBiddingToken
import com.unity3d.ads.core.domain.GetHeaderBiddingToken
import com.unity3d.ads.core.domain.GetInitializationState
import com.unity3d.ads.core.domain.SendDiagnosticEvent

internal class AsyncHeaderBiddingTokenFactory(private val registry: ServicesRegistry) :
        Function0<GetAsyncHeaderBiddingToken> {
    override fun invoke(): GetAsyncHeaderBiddingToken {
        // The lookups happen when invoke runs, not when the factory is created, so every key must
        // be resolvable by then. Each `as` cast throws ClassCastException if the object registered
        // under that key has a different type.
        return CommonInitAwaitingGetHeaderBiddingToken(
            registry.resolveService(ServiceKey("",
                GetHeaderBiddingToken::class)) as GetHeaderBiddingToken,
            registry.resolveService(ServiceKey("",
                SendDiagnosticEvent::class)) as SendDiagnosticEvent,
            registry.resolveService(ServiceKey("",
                GetInitializationState::class)) as GetInitializationState,
            registry.resolveService(ServiceKey("",
                AwaitInitialization::class)) as AwaitInitialization,
            registry.resolveService(ServiceKey("",
                SessionRepository::class)) as SessionRepository
        )
    }
}
