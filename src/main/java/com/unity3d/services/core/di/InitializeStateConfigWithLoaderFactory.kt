/*
 * Builds an InitializeStateConfigWithLoader from four registry lookups: the SDK dispatchers, the
 * network-error state, the token storage and the SDK metrics sender.
 */
package com.unity3d.services.core.di

import com.unity3d.services.ads.token.TokenStorage
import com.unity3d.services.core.domain.ISDKDispatchers
import com.unity3d.services.core.domain.task.InitializeStateConfigWithLoader
import com.unity3d.services.core.domain.task.InitializeStateNetworkError
import com.unity3d.services.core.request.metrics.SDKMetricsSender

internal class InitializeStateConfigWithLoaderFactory (
    private val registry: ServicesRegistry
) : Function0<InitializeStateConfigWithLoader> {
    /**
     * Each invoke constructs a new instance. The four services are fetched by type at that moment,
     * in the order written, rather than when the factory is created.
     */
    override fun invoke(): InitializeStateConfigWithLoader = InitializeStateConfigWithLoader(
        dispatchers = registry.resolveService(
            ServiceKey(named = "", type = ISDKDispatchers::class)
        ),
        initializeStateNetworkError = registry.resolveService(
            ServiceKey(named = "", type = InitializeStateNetworkError::class)
        ),
        tokenStorage = registry.resolveService(
            ServiceKey(named = "", type = TokenStorage::class)
        ),
        sdkMetricsSender = registry.resolveService(
            ServiceKey(named = "", type = SDKMetricsSender::class)
        )
    )
}
