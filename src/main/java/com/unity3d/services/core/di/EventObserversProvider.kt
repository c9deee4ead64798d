/*
 * Constructs EventObservers from three registry lookups, whose types come from the constructor's
 * parameter types and which all use the default name.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.domain.events.EventObservers

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

import kotlin.jvm.internal.Reflection

internal class EventObserversProvider(@JvmField val registry: ServicesRegistry) : Lambda<EventObservers>(0), Function0<EventObservers> {
    /**
     * Kotlin evaluates arguments left to right, so the three resolutions run in parameter order on
     * each invoke.
     */
    override fun invoke(): EventObservers = EventObservers(
        service(),
        service(),
        service(),
    )

    // Resolves a dependency from the registry by its type and optional name
    private inline fun <reified T : Any> service(named: String = ""): T =
        registry.resolveService(ServiceKey(named, Reflection.getOrCreateKotlinClass(T::class.java)))
}
