/*
 * Builds a CoroutineScope on demand from the same three services as ServiceProviderInitialize1_10.
 * It passes the SDK dispatchers, the "sdk" exception handler and the "public_job" Job to the
 * module's getTokenCoroutineScope factory instead.
 */
package com.unity3d.services.core.di

import com.unity3d.services.core.domain.ISDKDispatchers

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

import kotlinx.coroutines.Job
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope

import kotlin.jvm.internal.Reflection

internal class ServiceProviderInitialize1_11(val module: UnityAdsModule, val registry: ServicesRegistry) : Lambda<CoroutineScope>(0), Function0<CoroutineScope> {
    override fun invoke(): CoroutineScope {
        val dispatchers = registry.resolveService(ServiceKey("", Reflection.getOrCreateKotlinClass(ISDKDispatchers::class.java))) as ISDKDispatchers
        val sdkContext = registry.resolveService(ServiceKey("sdk", Reflection.getOrCreateKotlinClass(CoroutineExceptionHandler::class.java))) as CoroutineExceptionHandler
        // All three lookups finish, in this order, before the module is called. A null or
        // mismatched result stops the build at that lookup's cast.
        val publicJob = registry.resolveService(ServiceKey("public_job", Reflection.getOrCreateKotlinClass(Job::class.java))) as Job
        return module.getTokenCoroutineScope(dispatchers, sdkContext, publicJob)
    }
}
