/*
 * Provides GetTransactionRequest by constructing CommonGetTransactionRequest with a single
 * dependency resolved from the ServicesRegistry by type.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.domain.events.CommonGetTransactionRequest
import com.unity3d.ads.core.domain.events.GetTransactionRequest

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

import kotlin.jvm.internal.Reflection

internal class GetTransactionRequestProvider(@JvmField val registry: ServicesRegistry) : Lambda<GetTransactionRequest>(0), Function0<GetTransactionRequest> {
    /**
     * The declared return type is the interface. The key inferred for the argument therefore comes
     * from CommonGetTransactionRequest's constructor, not from GetTransactionRequest.
     */
    override fun invoke(): GetTransactionRequest = CommonGetTransactionRequest(
        service(),
    )

    // Resolves a dependency from the registry by its type and optional name
    private inline fun <reified T : Any> service(named: String = ""): T =
        registry.resolveService(ServiceKey(named, Reflection.getOrCreateKotlinClass(T::class.java)))
}
