/*
 * Creates an InitializeStateConfig from two registry lookups: the SDK dispatchers and an
 * InitializeStateConfigWithLoader.
 */
package com.unity3d.services.core.di

import com.unity3d.services.core.domain.ISDKDispatchers
import com.unity3d.services.core.domain.task.InitializeStateConfig
import com.unity3d.services.core.domain.task.InitializeStateConfigWithLoader

internal class InitializeStateConfigFactory (
    private val registry: ServicesRegistry
) : Function0<InitializeStateConfig> {
    /**
     * Both lookups repeat on every call, so each invoke yields a new InitializeStateConfig holding
     * whatever the registry returns at that moment.
     */
    override fun invoke(): InitializeStateConfig = InitializeStateConfig(
        dispatchers = registry.resolveService(
            ServiceKey(named = "", type = ISDKDispatchers::class)
        ),
        initializeStateConfigWithLoader = registry.resolveService(
            ServiceKey(named = "", type = InitializeStateConfigWithLoader::class)
        )
    )
}
