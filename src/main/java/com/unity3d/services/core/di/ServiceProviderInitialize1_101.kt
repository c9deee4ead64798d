/*
 * Produces a GetInitializationRequest when invoked. It resolves GetInitializationRequestPayload
 * and GetUniversalRequestForPayLoad from the registry and passes them to
 * AndroidGetInitializationRequest.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.domain.AndroidGetInitializationRequest
import com.unity3d.ads.core.domain.GetInitializationRequest
import com.unity3d.ads.core.domain.GetInitializationRequestPayload
import com.unity3d.ads.core.domain.GetUniversalRequestForPayLoad

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

import kotlin.jvm.internal.Reflection

internal class ServiceProviderInitialize1_101(val registry: ServicesRegistry) : Lambda<GetInitializationRequest>(0), Function0<GetInitializationRequest> {
    override fun invoke(): GetInitializationRequest {
        val getInitializationRequestPayload = registry.resolveService(ServiceKey("", Reflection.getOrCreateKotlinClass(GetInitializationRequestPayload::class.java))) as GetInitializationRequestPayload
        // The second dependency is resolved inside the argument list, after the payload service. A
        // registry result that is null or of another type fails its cast here rather than inside
        // the constructor.
        return AndroidGetInitializationRequest(getInitializationRequestPayload, registry.resolveService(ServiceKey("", Reflection.getOrCreateKotlinClass(GetUniversalRequestForPayLoad::class.java))) as GetUniversalRequestForPayLoad)
    }
}
