/*
 * Delegates creation of a CoroutineScope to UnityAdsModule.omidCoroutineScope, passing it one
 * unnamed dependency plus the entries registered as sdk and public_job.
 */
package com.unity3d.services.core.di

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

import kotlinx.coroutines.CoroutineScope

import kotlin.jvm.internal.Reflection

/**
 * Holds the module instance as well as the registry, because the scope is produced by a module
 * method rather than by a constructor.
 */
internal class OmidCoroutineScopeProvider(@JvmField val moduleInstance: UnityAdsModule, @JvmField val registry: ServicesRegistry) : Lambda<CoroutineScope>(0), Function0<CoroutineScope> {
    override fun invoke(): CoroutineScope = moduleInstance.omidCoroutineScope(
        service(),
        service("sdk"),
        service("public_job"),
    )

    // Resolves a dependency from the registry by its type and optional name
    private inline fun <reified T : Any> service(named: String = ""): T =
        registry.resolveService(ServiceKey(named, Reflection.getOrCreateKotlinClass(T::class.java)))
}
