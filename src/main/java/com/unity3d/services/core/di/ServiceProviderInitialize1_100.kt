/*
 * Produces a GetInitializationCompletedRequest when invoked. It resolves
 * GetUniversalRequestForPayLoad and DeviceInfoRepository from the registry and passes them to
 * AndroidGetInitializationCompletedRequest.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.DeviceInfoRepository
import com.unity3d.ads.core.domain.AndroidGetInitializationCompletedRequest
import com.unity3d.ads.core.domain.GetInitializationCompletedRequest
import com.unity3d.ads.core.domain.GetUniversalRequestForPayLoad

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

import kotlin.jvm.internal.Reflection

internal class ServiceProviderInitialize1_100(val registry: ServicesRegistry) : Lambda<GetInitializationCompletedRequest>(0), Function0<GetInitializationCompletedRequest> {
    override fun invoke(): GetInitializationCompletedRequest {
        val getUniversalRequestForPayLoad = registry.resolveService(ServiceKey("", Reflection.getOrCreateKotlinClass(GetUniversalRequestForPayLoad::class.java))) as GetUniversalRequestForPayLoad
        // DeviceInfoRepository is resolved inline as the second argument. Kotlin evaluates
        // arguments left to right, so it is looked up after the payload dependency, and either
        // cast throws on a null or mismatched result.
        return AndroidGetInitializationCompletedRequest(getUniversalRequestForPayLoad, registry.resolveService(ServiceKey("", Reflection.getOrCreateKotlinClass(DeviceInfoRepository::class.java))) as DeviceInfoRepository)
    }
}
