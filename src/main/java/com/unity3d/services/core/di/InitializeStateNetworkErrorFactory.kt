/*
 * Builds InitializeStateNetworkError from the registry's ISDKDispatchers, which is looked up again
 * each time invoke runs.
 */
package com.unity3d.services.core.di

import com.unity3d.services.core.domain.ISDKDispatchers
import com.unity3d.services.core.domain.task.InitializeStateNetworkError

internal class InitializeStateNetworkErrorFactory(private val registry: ServicesRegistry) :
        Function0<InitializeStateNetworkError> {
    override fun invoke(): InitializeStateNetworkError {
        return InitializeStateNetworkError(
            registry.resolveService(ServiceKey("",
                ISDKDispatchers::class)) as ISDKDispatchers
        )
    }
}
