/*
 * Builds a CoroutineScope on demand. invoke resolves three services from the registry: the SDK
 * dispatchers, the exception handler under the "sdk" qualifier and the Job under the "public_job"
 * qualifier. It then passes all three to the module's transactionCoroutineScope factory.
 */
package com.unity3d.services.core.di

import com.unity3d.services.core.domain.ISDKDispatchers

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

import kotlinx.coroutines.Job
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope

import kotlin.jvm.internal.Reflection

internal class ServiceProviderInitialize1_10(val module: UnityAdsModule, val registry: ServicesRegistry) : Lambda<CoroutineScope>(0), Function0<CoroutineScope> {
    override fun invoke(): CoroutineScope {
        val dispatchers = registry.resolveService(ServiceKey("", Reflection.getOrCreateKotlinClass(ISDKDispatchers::class.java))) as ISDKDispatchers
        val sdkContext = registry.resolveService(ServiceKey("sdk", Reflection.getOrCreateKotlinClass(CoroutineExceptionHandler::class.java))) as CoroutineExceptionHandler
        // The lookups run in the written order before the module is called. A null or wrongly
        // typed registry result makes its cast throw, so no scope is built.
        val publicJob = registry.resolveService(ServiceKey("public_job", Reflection.getOrCreateKotlinClass(Job::class.java))) as Job
        return module.transactionCoroutineScope(dispatchers, sdkContext, publicJob)
    }
}
