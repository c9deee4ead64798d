/*
 * Produces a GetRequestPolicy when invoked. It resolves the SessionRepository from the registry
 * and wraps it in GetOperativeEventRequestPolicy.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.ads.core.domain.GetOperativeEventRequestPolicy
import com.unity3d.ads.core.domain.GetRequestPolicy

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

import kotlin.jvm.internal.Reflection

internal class ServiceProviderInitialize1_111(val registry: ServicesRegistry) : Lambda<GetRequestPolicy>(0), Function0<GetRequestPolicy> {
    override fun invoke(): GetRequestPolicy {
        // Only the concrete policy class differs from ServiceProviderInitialize1_109 and
        // ServiceProviderInitialize1_112. The dependency and its lookup key are the same.
        return GetOperativeEventRequestPolicy(registry.resolveService(ServiceKey("", Reflection.getOrCreateKotlinClass(SessionRepository::class.java))) as SessionRepository)
    }
}
