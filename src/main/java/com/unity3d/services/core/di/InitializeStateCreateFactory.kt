/*
 * Creates an InitializeStateCreate, resolving the SDK dispatchers from the registry each time
 * invoke is called.
 */
package com.unity3d.services.core.di

import com.unity3d.services.core.domain.ISDKDispatchers
import com.unity3d.services.core.domain.task.InitializeStateCreate

internal class InitializeStateCreateFactory (
    private val registry: ServicesRegistry
) : Function0<InitializeStateCreate> {
    override fun invoke(): InitializeStateCreate = InitializeStateCreate(
        dispatchers = registry.resolveService(
            ServiceKey(named = "", type = ISDKDispatchers::class)
        )
    )
}
