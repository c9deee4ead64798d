/*
 * Produces the Job returned by UnityAdsModule.publicApiJob, giving that method one dependency
 * looked up by its parameter type under the default name.
 */
package com.unity3d.services.core.di

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

import kotlinx.coroutines.Job

import kotlin.jvm.internal.Reflection

internal class PublicApiJobProvider(@JvmField val moduleInstance: UnityAdsModule, @JvmField val registry: ServicesRegistry) : Lambda<Job>(0), Function0<Job> {
    /**
     * Both the module and the registry must be supplied at construction, since invoke uses them
     * together.
     */
    override fun invoke(): Job = moduleInstance.publicApiJob(
        service(),
    )

    // Resolves a dependency from the registry by its type and optional name
    private inline fun <reified T : Any> service(named: String = ""): T =
        registry.resolveService(ServiceKey(named, Reflection.getOrCreateKotlinClass(T::class.java)))
}
