/*
 * Produces a CoroutineScope by handing UnityAdsModule.showCoroutineScope three dependencies looked
 * up in the ServicesRegistry.
 */
package com.unity3d.services.core.di

import com.unity3d.services.core.domain.ISDKDispatchers

import kotlinx.coroutines.Job
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope

import kotlin.jvm.internal.Reflection

internal class CoroutineScopeFactory9 constructor(
    private val module: UnityAdsModule,
    private val registry: ServicesRegistry
) : Function0<CoroutineScope> {
    /**
     * Here two keys carry their own qualifiers, "sdk" for the exception handler and "public_job"
     * for the Job, so they pick those bindings and not a CoroutineExceptionHandler or Job
     * registered under another string.
     */
    override fun invoke(): CoroutineScope = module.showCoroutineScope(
        registry.resolveService<ISDKDispatchers>(ServiceKey("", Reflection.getOrCreateKotlinClass(ISDKDispatchers::class.java))),
        registry.resolveService<CoroutineExceptionHandler>(ServiceKey("sdk", Reflection.getOrCreateKotlinClass(CoroutineExceptionHandler::class.java))),
        registry.resolveService<Job>(ServiceKey("public_job", Reflection.getOrCreateKotlinClass(Job::class.java))),
        
    )
}
