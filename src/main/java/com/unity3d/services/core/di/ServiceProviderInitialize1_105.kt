/*
 * Produces a GetUniversalRequestForPayLoad when invoked. It resolves GetUniversalRequestSharedData
 * from the registry and wraps it in AndroidGetUniversalRequestForPayLoad.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.domain.AndroidGetUniversalRequestForPayLoad
import com.unity3d.ads.core.domain.GetUniversalRequestForPayLoad
import com.unity3d.ads.core.domain.GetUniversalRequestSharedData

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

import kotlin.jvm.internal.Reflection

internal class ServiceProviderInitialize1_105(val registry: ServicesRegistry) : Lambda<GetUniversalRequestForPayLoad>(0), Function0<GetUniversalRequestForPayLoad> {
    override fun invoke(): GetUniversalRequestForPayLoad {
        // Resolving this service may in turn build its own dependencies, depending on how the
        // registry supplies GetUniversalRequestSharedData. The cast throws on a null or mismatched
        // result.
        val getUniversalRequestSharedData = registry.resolveService(ServiceKey("", Reflection.getOrCreateKotlinClass(GetUniversalRequestSharedData::class.java))) as GetUniversalRequestSharedData
        return AndroidGetUniversalRequestForPayLoad(getUniversalRequestSharedData)
    }
}
