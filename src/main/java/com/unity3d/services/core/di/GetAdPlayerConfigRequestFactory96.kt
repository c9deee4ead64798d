/*
 * Creates an AndroidGetAdPlayerConfigRequest, exposed as GetAdPlayerConfigRequest, whose only
 * input is the GetUniversalRequestForPayLoad resolved from the registry on each invoke.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.domain.AndroidGetAdPlayerConfigRequest
import com.unity3d.ads.core.domain.GetAdPlayerConfigRequest
import com.unity3d.ads.core.domain.GetUniversalRequestForPayLoad

import kotlin.jvm.internal.Reflection

internal class GetAdPlayerConfigRequestFactory96 constructor(
    private val registry: ServicesRegistry
) : Function0<GetAdPlayerConfigRequest> {
    override fun invoke(): GetAdPlayerConfigRequest = AndroidGetAdPlayerConfigRequest(
        registry.resolveService<GetUniversalRequestForPayLoad>(ServiceKey("", Reflection.getOrCreateKotlinClass(GetUniversalRequestForPayLoad::class.java))),
        
    )
}
