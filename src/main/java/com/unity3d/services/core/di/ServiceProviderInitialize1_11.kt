package com.unity3d.services.core.di

import com.unity3d.services.core.domain.ISDKDispatchers

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

import prolonge.clinician_2
import prolonge.convalescent_2
import prolonge.tattered_2

import visual.goldarn_2

/**
 * Same lookups as ServiceProviderInitialize1_10, but it builds the scope through the module's
 * getTokenCoroutineScope. Keep the "sdk" and "public_job" names matched to their registrations.
 */
internal class ServiceProviderInitialize1_11(val module: UnityAdsModule, val registry: ServicesRegistry) : Lambda<tattered_2>(0), Function0<tattered_2> {
    override fun invoke(): tattered_2 {
        val dispatchers = registry.resolveService(ServiceKey("", goldarn_2.ridable(ISDKDispatchers::class.java))) as ISDKDispatchers
        val sdkContext = registry.resolveService(ServiceKey("sdk", goldarn_2.ridable(convalescent_2::class.java))) as convalescent_2
        val publicJob = registry.resolveService(ServiceKey("public_job", goldarn_2.ridable(clinician_2::class.java))) as clinician_2
        return module.getTokenCoroutineScope(dispatchers, sdkContext, publicJob)
    }
}
