/*
 * Creates an InitializeStateReset, resolving the SDK dispatchers from the registry each time
 * invoke is called.
 */
package com.unity3d.services.core.di

import com.unity3d.services.core.domain.ISDKDispatchers
import com.unity3d.services.core.domain.task.InitializeStateReset

internal class InitializeStateResetFactory (
    private val registry: ServicesRegistry
) : Function0<InitializeStateReset> {
    override fun invoke(): InitializeStateReset = InitializeStateReset(
        dispatchers = registry.resolveService(
            ServiceKey(named = "", type = ISDKDispatchers::class)
        )
    )
}
