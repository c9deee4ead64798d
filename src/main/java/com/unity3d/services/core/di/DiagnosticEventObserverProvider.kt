/*
 * Builds a DiagnosticEventObserver by pulling each of its six constructor arguments out of the
 * ServicesRegistry. The registry can then hold this zero-argument factory and call it whenever the
 * observer is needed.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.domain.events.DiagnosticEventObserver

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

import kotlinx.coroutines.CoroutineDispatcher

import kotlin.jvm.internal.Reflection

internal class DiagnosticEventObserverProvider(@JvmField val registry: ServicesRegistry) : Lambda<DiagnosticEventObserver>(0), Function0<DiagnosticEventObserver> {
    /**
     * Each argument's class key is inferred from the matching constructor parameter. Only the
     * third is keyed by a name, so it gets the dispatcher registered as default_dispatcher rather
     * than an unnamed one.
     */
    override fun invoke(): DiagnosticEventObserver = DiagnosticEventObserver(
        service(),
        service(),
        service<CoroutineDispatcher>("default_dispatcher"),
        service(),
        service(),
        service(),
    )

    // Resolves a dependency from the registry by its type and optional name
    private inline fun <reified T : Any> service(named: String = ""): T =
        registry.resolveService(ServiceKey(named, Reflection.getOrCreateKotlinClass(T::class.java)))
}
