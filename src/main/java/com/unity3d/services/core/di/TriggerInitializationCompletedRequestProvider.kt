/*
 * Provides TriggerInitializationCompletedRequest by constructing
 * AndroidTriggerInitializationCompletedRequest from four registry entries. The second is fetched
 * under init_req, the same name InitializeBoldSDKProvider uses for its fourth argument.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.domain.AndroidTriggerInitializationCompletedRequest
import com.unity3d.ads.core.domain.TriggerInitializationCompletedRequest

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

import kotlin.jvm.internal.Reflection

internal class TriggerInitializationCompletedRequestProvider(@JvmField val registry: ServicesRegistry) : Lambda<TriggerInitializationCompletedRequest>(0), Function0<TriggerInitializationCompletedRequest> {
    /**
     * The remaining three arguments are resolved by type under the default name, in left-to-right
     * order.
     */
    override fun invoke(): TriggerInitializationCompletedRequest = AndroidTriggerInitializationCompletedRequest(
        service(),
        service("init_req"),
        service(),
        service(),
    )

    // Resolves a dependency from the registry by its type and optional name
    private inline fun <reified T : Any> service(named: String = ""): T =
        registry.resolveService(ServiceKey(named, Reflection.getOrCreateKotlinClass(T::class.java)))
}
