/*
 * Wires GetOperativeEventApi from two registry lookups, each keyed by the default name plus the
 * Kotlin class inferred for that constructor slot.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.domain.events.GetOperativeEventApi

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

import kotlin.jvm.internal.Reflection

internal class GetOperativeEventApiProvider(@JvmField val registry: ServicesRegistry) : Lambda<GetOperativeEventApi>(0), Function0<GetOperativeEventApi> {
    /**
     * Changing the constructor's parameter types changes the keys looked up here, without any edit
     * to this file.
     */
    override fun invoke(): GetOperativeEventApi = GetOperativeEventApi(
        service(),
        service(),
    )

    // Resolves a dependency from the registry by its type and optional name
    private inline fun <reified T : Any> service(named: String = ""): T =
        registry.resolveService(ServiceKey(named, Reflection.getOrCreateKotlinClass(T::class.java)))
}
