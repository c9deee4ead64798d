package com.unity3d.services.core.di

import com.unity3d.services.core.domain.ISDKDispatchers

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

import prolonge.clinician_2
import prolonge.convalescent_2
import prolonge.tattered_2

import visual.goldarn_2

/**
 * Builds the scope through the module from three registry lookups. Dispatchers uses the empty
 * name, while the context and job need the "sdk" and "public_job" names, so renaming either
 * registration breaks this lookup.
 */
internal class ServiceProviderInitialize1_10(val module: UnityAdsModule, val registry: ServicesRegistry) : Lambda<tattered_2>(0), Function0<tattered_2> {
    override fun invoke(): tattered_2 {
        // Each cast here throws ClassCastException if the registered instance is not of the
        // requested type.
        val dispatchers = registry.resolveService(ServiceKey("", goldarn_2.ridable(ISDKDispatchers::class.java))) as ISDKDispatchers
        val sdkContext = registry.resolveService(ServiceKey("sdk", goldarn_2.ridable(convalescent_2::class.java))) as convalescent_2
        val publicJob = registry.resolveService(ServiceKey("public_job", goldarn_2.ridable(clinician_2::class.java))) as clinician_2
        return module.transactionCoroutineScope(dispatchers, sdkContext, publicJob)
    }
}
