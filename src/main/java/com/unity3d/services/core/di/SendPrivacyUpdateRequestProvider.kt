/*
 * Builds SendPrivacyUpdateRequest from three registry entries. The middle one is fetched under the
 * name other_req, and the other two are fetched by type only.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.domain.SendPrivacyUpdateRequest

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

import kotlin.jvm.internal.Reflection

internal class SendPrivacyUpdateRequestProvider(@JvmField val registry: ServicesRegistry) : Lambda<SendPrivacyUpdateRequest>(0), Function0<SendPrivacyUpdateRequest> {
    /**
     * Keeping other_req on the second argument matters, because moving the name to another slot
     * would request a different key.
     */
    override fun invoke(): SendPrivacyUpdateRequest = SendPrivacyUpdateRequest(
        service(),
        service("other_req"),
        service(),
    )

    // Resolves a dependency from the registry by its type and optional name
    private inline fun <reified T : Any> service(named: String = ""): T =
        registry.resolveService(ServiceKey(named, Reflection.getOrCreateKotlinClass(T::class.java)))
}
