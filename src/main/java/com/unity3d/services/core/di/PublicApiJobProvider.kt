package com.unity3d.services.core.di

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

import prolonge.clinician_2

import visual.goldarn_2

/**
 * Delegates to UnityAdsModule.publicApiJob. The "public_job" key used by
 * OmidCoroutineScopeProvider must resolve to the value this factory produces.
 */
internal class PublicApiJobProvider(@JvmField val moduleInstance: UnityAdsModule, @JvmField val registry: ServicesRegistry) : Lambda<clinician_2>(0), Function0<clinician_2> {
    /**
     * Its single dependency is resolved by type under the empty name.
     */
    override fun invoke(): clinician_2 = moduleInstance.publicApiJob(
        service(),
    )

    // Resolves a dependency from the registry by its type and optional name
    private inline fun <reified T : Any> service(named: String = ""): T =
        registry.resolveService(ServiceKey(named, goldarn_2.ridable(T::class.java)))
}
