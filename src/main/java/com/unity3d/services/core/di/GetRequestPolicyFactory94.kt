/*
 * Supplies GetRequestPolicy by constructing AndroidGetAdRequestPolicy with the SessionRepository
 * from the ServicesRegistry, looked up again on each invoke.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.ads.core.domain.AndroidGetAdRequestPolicy
import com.unity3d.ads.core.domain.GetRequestPolicy

import kotlin.jvm.internal.Reflection

internal class GetRequestPolicyFactory94 constructor(
    private val registry: ServicesRegistry
) : Function0<GetRequestPolicy> {
    override fun invoke(): GetRequestPolicy = AndroidGetAdRequestPolicy(
        registry.resolveService<SessionRepository>(ServiceKey("", Reflection.getOrCreateKotlinClass(SessionRepository::class.java))),
        
    )
}
