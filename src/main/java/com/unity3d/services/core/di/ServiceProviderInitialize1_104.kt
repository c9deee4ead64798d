/*
 * Produces a new AndroidGetSharedDataTimestamps on each invoke. It needs no registry lookups, so
 * the provider takes no constructor arguments.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.domain.AndroidGetSharedDataTimestamps
import com.unity3d.ads.core.domain.GetSharedDataTimestamps

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

internal class ServiceProviderInitialize1_104 : Lambda<GetSharedDataTimestamps>(0), Function0<GetSharedDataTimestamps> {
    override fun invoke(): GetSharedDataTimestamps {
        return AndroidGetSharedDataTimestamps()
    }

    /**
     * The provider holds no state, so one shared instance can serve every caller that needs this
     * factory.
     */
    companion object {
        @JvmField
        val INSTANCE: ServiceProviderInitialize1_104 = ServiceProviderInitialize1_104()
    }
}
