/*
 * Supplies GetDiagnosticEventRequest with its one dependency, which is looked up in the
 * ServicesRegistry by the constructor parameter's type under the default name.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.domain.events.GetDiagnosticEventRequest

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

import kotlin.jvm.internal.Reflection

internal class GetDiagnosticEventRequestProvider(@JvmField val registry: ServicesRegistry) : Lambda<GetDiagnosticEventRequest>(0), Function0<GetDiagnosticEventRequest> {
    /**
     * A new instance is constructed on every call, even though its dependency comes from the
     * registry.
     */
    override fun invoke(): GetDiagnosticEventRequest = GetDiagnosticEventRequest(
        service(),
    )

    // Resolves a dependency from the registry by its type and optional name
    private inline fun <reified T : Any> service(named: String = ""): T =
        registry.resolveService(ServiceKey(named, Reflection.getOrCreateKotlinClass(T::class.java)))
}
