/*
 * Hands TriggerInitializeListener its only dependency, the CoroutineDispatcher registered as
 * main_dispatcher, fetched from the registry on each invoke.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.domain.TriggerInitializeListener

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

import kotlinx.coroutines.CoroutineDispatcher

import kotlin.jvm.internal.Reflection

internal class TriggerInitializeListenerProvider(@JvmField val registry: ServicesRegistry) : Lambda<TriggerInitializeListener>(0), Function0<TriggerInitializeListener> {
    /**
     * LegacyShowUseCaseProvider asks for the same named dispatcher, so both receive whatever the
     * registry maps to that key.
     */
    override fun invoke(): TriggerInitializeListener = TriggerInitializeListener(
        service<CoroutineDispatcher>("main_dispatcher"),
    )

    // Resolves a dependency from the registry by its type and optional name
    private inline fun <reified T : Any> service(named: String = ""): T =
        registry.resolveService(ServiceKey(named, Reflection.getOrCreateKotlinClass(T::class.java)))
}
