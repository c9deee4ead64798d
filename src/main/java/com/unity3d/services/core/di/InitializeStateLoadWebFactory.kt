/*
 * Builds an InitializeStateLoadWeb from three registry lookups: the SDK dispatchers, the
 * network-error state and the HttpClient.
 */
package com.unity3d.services.core.di

import com.unity3d.services.core.domain.ISDKDispatchers
import com.unity3d.services.core.domain.task.InitializeStateLoadWeb
import com.unity3d.services.core.domain.task.InitializeStateNetworkError
import com.unity3d.services.core.network.core.HttpClient

internal class InitializeStateLoadWebFactory (
    private val registry: ServicesRegistry
) : Function0<InitializeStateLoadWeb> {
    /**
     * The lookups run on each invoke in argument order, so the HttpClient is fetched last, after
     * the dispatchers and the network-error state.
     */
    override fun invoke(): InitializeStateLoadWeb = InitializeStateLoadWeb(
        dispatchers = registry.resolveService(
            ServiceKey(named = "", type = ISDKDispatchers::class)
        ),
        initializeStateNetworkError = registry.resolveService(
            ServiceKey(named = "", type = InitializeStateNetworkError::class)
        ),
        httpClient = registry.resolveService(
            ServiceKey(named = "", type = HttpClient::class)
        )
    )
}
