/*
 * Creates an InitializeStateLoadCache whose only dependency, the SDK dispatchers, is resolved from
 * the registry each time invoke is called.
 */
package com.unity3d.services.core.di

import com.unity3d.services.core.domain.ISDKDispatchers
import com.unity3d.services.core.domain.task.InitializeStateLoadCache

internal class InitializeStateLoadCacheFactory (
    private val registry: ServicesRegistry
) : Function0<InitializeStateLoadCache> {
    override fun invoke(): InitializeStateLoadCache = InitializeStateLoadCache(
        dispatchers = registry.resolveService(
            ServiceKey(named = "", type = ISDKDispatchers::class)
        )
    )
}
