/*
 * Produces a GetLatestWebViewConfiguration when invoked. It resolves the
 * WebviewConfigurationDataSource from the registry and passes it to the
 * GetLatestWebViewConfiguration constructor.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.datasource.WebviewConfigurationDataSource
import com.unity3d.ads.core.domain.GetLatestWebViewConfiguration

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

import kotlin.jvm.internal.Reflection

internal class ServiceProviderInitialize1_110(val registry: ServicesRegistry) : Lambda<GetLatestWebViewConfiguration>(0), Function0<GetLatestWebViewConfiguration> {
    override fun invoke(): GetLatestWebViewConfiguration {
        // The cast throws if the registry yields null or an object that is not a
        // WebviewConfigurationDataSource, so the use case is never built without its data source.
        return GetLatestWebViewConfiguration(registry.resolveService(ServiceKey("", Reflection.getOrCreateKotlinClass(WebviewConfigurationDataSource::class.java))) as WebviewConfigurationDataSource)
    }
}
