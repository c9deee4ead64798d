/*
 * Creates LegacyShowUseCase from seven registry entries. The first is the CoroutineDispatcher
 * registered as main_dispatcher, and the other six are resolved by type alone.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.domain.LegacyShowUseCase

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

import kotlinx.coroutines.CoroutineDispatcher

import kotlin.jvm.internal.Reflection

internal class LegacyShowUseCaseProvider(@JvmField val registry: ServicesRegistry) : Lambda<LegacyShowUseCase>(0), Function0<LegacyShowUseCase> {
    /**
     * The dispatcher's type is written explicitly, which fixes CoroutineDispatcher as the class
     * half of that named key.
     */
    override fun invoke(): LegacyShowUseCase = LegacyShowUseCase(
        service<CoroutineDispatcher>("main_dispatcher"),
        service(),
        service(),
        service(),
        service(),
        service(),
        service(),
    )

    // Resolves a dependency from the registry by its type and optional name
    private inline fun <reified T : Any> service(named: String = ""): T =
        registry.resolveService(ServiceKey(named, Reflection.getOrCreateKotlinClass(T::class.java)))
}
