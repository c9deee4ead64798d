/*
 * Produces a GetPrivacyUpdateRequest when invoked. It resolves GetUniversalRequestForPayLoad from
 * the registry and passes it to the GetPrivacyUpdateRequest constructor.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.domain.GetPrivacyUpdateRequest
import com.unity3d.ads.core.domain.GetUniversalRequestForPayLoad

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

import kotlin.jvm.internal.Reflection

internal class ServiceProviderInitialize1_113(val registry: ServicesRegistry) : Lambda<GetPrivacyUpdateRequest>(0), Function0<GetPrivacyUpdateRequest> {
    override fun invoke(): GetPrivacyUpdateRequest {
        // The cast throws if the registry returns null or an object of another type.
        return GetPrivacyUpdateRequest(registry.resolveService(ServiceKey("", Reflection.getOrCreateKotlinClass(GetUniversalRequestForPayLoad::class.java))) as GetUniversalRequestForPayLoad)
    }
}
