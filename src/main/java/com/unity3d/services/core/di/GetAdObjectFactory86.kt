/*
 * Creates a CommonGetAdObject backed by the AdRepository found in the ServicesRegistry, looked up
 * again on every invoke.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.AdRepository
import com.unity3d.ads.core.domain.CommonGetAdObject
import com.unity3d.ads.core.domain.GetAdObject

import kotlin.jvm.internal.Reflection

internal class GetAdObjectFactory86 constructor(
    private val registry: ServicesRegistry
) : Function0<GetAdObject> {
    override fun invoke(): GetAdObject = CommonGetAdObject(
        registry.resolveService<AdRepository>(ServiceKey("", Reflection.getOrCreateKotlinClass(AdRepository::class.java))),
        
    )
}
