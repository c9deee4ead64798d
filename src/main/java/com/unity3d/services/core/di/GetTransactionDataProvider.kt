/*
 * Provides the GetTransactionData abstraction by constructing the AndroidGetTransactionData
 * implementation and feeding it one unnamed registry dependency.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.domain.events.AndroidGetTransactionData
import com.unity3d.ads.core.domain.events.GetTransactionData

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

import kotlin.jvm.internal.Reflection

/**
 * Callers typed against GetTransactionData receive the Android implementation, so switching
 * implementations means editing only the constructor call in invoke.
 */
internal class GetTransactionDataProvider(@JvmField val registry: ServicesRegistry) : Lambda<GetTransactionData>(0), Function0<GetTransactionData> {
    override fun invoke(): GetTransactionData = AndroidGetTransactionData(
        service(),
    )

    // Resolves a dependency from the registry by its type and optional name
    private inline fun <reified T : Any> service(named: String = ""): T =
        registry.resolveService(ServiceKey(named, Reflection.getOrCreateKotlinClass(T::class.java)))
}
