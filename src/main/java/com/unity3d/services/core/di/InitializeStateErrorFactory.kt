/*
 * Creates an InitializeStateError, resolving the SDK dispatchers from the registry each time
 * invoke is called.
 */
package com.unity3d.services.core.di

import com.unity3d.services.core.domain.ISDKDispatchers
import com.unity3d.services.core.domain.task.InitializeStateError

internal class InitializeStateErrorFactory (
    private val registry: ServicesRegistry
) : Function0<InitializeStateError> {
    override fun invoke(): InitializeStateError = InitializeStateError(
        dispatchers = registry.resolveService(
            ServiceKey(named = "", type = ISDKDispatchers::class)
        )
    )
}
