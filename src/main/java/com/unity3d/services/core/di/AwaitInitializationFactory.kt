/*
 * Builds CommonAwaitInitialization from the registry's SessionRepository, which is looked up each
 * time invoke is called rather than held by the factory.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.ads.core.domain.AwaitInitialization
import com.unity3d.ads.core.domain.CommonAwaitInitialization

internal class AwaitInitializationFactory(private val registry: ServicesRegistry) : Function0<AwaitInitialization> {
    override fun invoke(): AwaitInitialization {
        return CommonAwaitInitialization(
            registry.resolveService(ServiceKey("",
                SessionRepository::class)) as SessionRepository
        )
    }
}
