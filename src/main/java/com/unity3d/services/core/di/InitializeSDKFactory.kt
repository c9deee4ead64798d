/*
 * Builds the InitializeSDK task. It pulls the following from the registry: the SDK dispatchers,
 * the loader for the config file in local storage, and one object for each initialization state
 * (reset, error, config, create, load cache, load web and complete). Every dependency is resolved
 * by its type alone.
 */
package com.unity3d.services.core.di

import com.unity3d.services.core.domain.ISDKDispatchers
import com.unity3d.services.core.domain.task.ConfigFileFromLocalStorage
import com.unity3d.services.core.domain.task.InitializeSDK
import com.unity3d.services.core.domain.task.InitializeStateComplete
import com.unity3d.services.core.domain.task.InitializeStateConfig
import com.unity3d.services.core.domain.task.InitializeStateCreate
import com.unity3d.services.core.domain.task.InitializeStateError
import com.unity3d.services.core.domain.task.InitializeStateLoadCache
import com.unity3d.services.core.domain.task.InitializeStateLoadWeb
import com.unity3d.services.core.domain.task.InitializeStateReset

/**
 * Holds only the registry reference, so nothing is looked up until invoke runs, and registrations
 * made after construction are still seen.
 */
internal class InitializeSDKFactory (
    private val registry: ServicesRegistry
) : Function0<InitializeSDK> {
    /**
     * Kotlin evaluates named arguments in the order they are written, so the registry is queried
     * from dispatchers down to initializeStateComplete. Reordering these lines changes the lookup
     * order but not which object reaches which parameter.
     */
    override fun invoke(): InitializeSDK = InitializeSDK(
        dispatchers = registry.resolveService(
            ServiceKey(named = "", type = ISDKDispatchers::class)
        ),
        configFileFromLocalStorage = registry.resolveService(
            ServiceKey(named = "", type = ConfigFileFromLocalStorage::class)
        ),
        initializeStateReset = registry.resolveService(
            ServiceKey(named = "", type = InitializeStateReset::class)
        ),
        initializeStateError = registry.resolveService(
            ServiceKey(named = "", type = InitializeStateError::class)
        ),
        initializeStateConfig = registry.resolveService(
            ServiceKey(named = "", type = InitializeStateConfig::class)
        ),
        initializeStateCreate = registry.resolveService(
            ServiceKey(named = "", type = InitializeStateCreate::class)
        ),
        initializeStateLoadCache = registry.resolveService(
            ServiceKey(named = "", type = InitializeStateLoadCache::class)
        ),
        initializeStateLoadWeb = registry.resolveService(
            ServiceKey(named = "", type = InitializeStateLoadWeb::class)
        ),
        initializeStateComplete = registry.resolveService(
            ServiceKey(named = "", type = InitializeStateComplete::class)
        )
    )
}
