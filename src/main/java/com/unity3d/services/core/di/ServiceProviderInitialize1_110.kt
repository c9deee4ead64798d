package com.unity3d.services.core.di

import com.unity3d.ads.core.data.datasource.WebviewConfigurationDataSource
import com.unity3d.ads.core.domain.GetLatestWebViewConfiguration

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

import visual.goldarn_2

/**
 * Wraps the webview configuration data source, resolved under the empty name, in the
 * latest-configuration use case and casts it on every invoke.
 */
internal class ServiceProviderInitialize1_110(val registry: ServicesRegistry) : Lambda<GetLatestWebViewConfiguration>(0), Function0<GetLatestWebViewConfiguration> {
    override fun invoke(): GetLatestWebViewConfiguration {
        return GetLatestWebViewConfiguration(registry.resolveService(ServiceKey("", goldarn_2.ridable(WebviewConfigurationDataSource::class.java))) as WebviewConfigurationDataSource)
    }
}
