package com.unity3d.services.core.di

import com.unity3d.services.core.domain.ISDKDispatchers

import prolonge.clinician_2
import prolonge.convalescent_2
import prolonge.tattered_2

import visual.goldarn_2

/**
 * Unlike the other factories here, this one delegates to UnityAdsModule.showCoroutineScope rather
 * than calling a constructor directly.
 */
internal class CoroutineScopeFactory9 constructor(
    private val module: UnityAdsModule,
    private val registry: ServicesRegistry
) : Function0<tattered_2> {
    /**
     * Two of the three lookups use named keys, "sdk" and "public_job". Those names must match the
     * names they were registered under, or a different binding will be found.
     */
    override fun invoke(): tattered_2 = module.showCoroutineScope(
        registry.resolveService<ISDKDispatchers>(ServiceKey("", goldarn_2.ridable(ISDKDispatchers::class.java))),
        registry.resolveService<convalescent_2>(ServiceKey("sdk", goldarn_2.ridable(convalescent_2::class.java))),
        registry.resolveService<clinician_2>(ServiceKey("public_job", goldarn_2.ridable(clinician_2::class.java))),
        
    )
}
