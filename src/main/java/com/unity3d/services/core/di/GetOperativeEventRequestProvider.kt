/*
 * Builds GetOperativeEventRequest from four unnamed registry entries, each selected only by the
 * type of its constructor parameter.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.domain.events.GetOperativeEventRequest

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

import kotlin.jvm.internal.Reflection

internal class GetOperativeEventRequestProvider(@JvmField val registry: ServicesRegistry) : Lambda<GetOperativeEventRequest>(0), Function0<GetOperativeEventRequest> {
    /**
     * If two of these parameters share a type, both resolve to the same key, because no name sets
     * them apart.
     */
    override fun invoke(): GetOperativeEventRequest = GetOperativeEventRequest(
        service(),
        service(),
        service(),
        service(),
    )

    // Resolves a dependency from the registry by its type and optional name
    private inline fun <reified T : Any> service(named: String = ""): T =
        registry.resolveService(ServiceKey(named, Reflection.getOrCreateKotlinClass(T::class.java)))
}
