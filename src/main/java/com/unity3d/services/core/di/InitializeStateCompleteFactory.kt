/*
 * Creates an InitializeStateComplete whose only dependency, the SDK dispatchers, is looked up in
 * the registry each time invoke runs.
 */
package com.unity3d.services.core.di

import com.unity3d.services.core.domain.ISDKDispatchers
import com.unity3d.services.core.domain.task.InitializeStateComplete

internal class InitializeStateCompleteFactory (
    private val registry: ServicesRegistry
) : Function0<InitializeStateComplete> {
    override fun invoke(): InitializeStateComplete = InitializeStateComplete(
        dispatchers = registry.resolveService(
            ServiceKey(named = "", type = ISDKDispatchers::class)
        )
    )
}
