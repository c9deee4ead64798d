/*
 * Produces a GetRequestPolicy when invoked. It resolves the SessionRepository from the registry
 * and wraps it in GetInitRequestPolicy.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.ads.core.domain.GetInitRequestPolicy
import com.unity3d.ads.core.domain.GetRequestPolicy

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

import kotlin.jvm.internal.Reflection

internal class ServiceProviderInitialize1_109(val registry: ServicesRegistry) : Lambda<GetRequestPolicy>(0), Function0<GetRequestPolicy> {
    override fun invoke(): GetRequestPolicy {
        // ServiceProviderInitialize1_111 and ServiceProviderInitialize1_112 also return
        // GetRequestPolicy from a SessionRepository, so the return type alone does not tell these
        // three providers apart.
        return GetInitRequestPolicy(registry.resolveService(ServiceKey("", Reflection.getOrCreateKotlinClass(SessionRepository::class.java))) as SessionRepository)
    }
}
