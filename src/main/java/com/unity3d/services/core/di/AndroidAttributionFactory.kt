/*
 * Builds an AndroidAttribution from three registry lookups, each keyed by its type: the Android
 * Context, the SDK dispatchers and the session repository.
 */
package com.unity3d.services.core.di

import android.content.Context

import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.ads.core.domain.attribution.AndroidAttribution
import com.unity3d.services.core.domain.ISDKDispatchers

internal class AndroidAttributionFactory (
    private val registry: ServicesRegistry
) : Function0<AndroidAttribution> {
    /**
     * The ISDKDispatchers service is passed as the scope argument. All three lookups run when
     * invoke is called, not when the factory is constructed, since the factory keeps only the
     * registry.
     */
    override fun invoke(): AndroidAttribution = AndroidAttribution(
        context = registry.resolveService(
        ServiceKey(named = "", type = Context::class)
    ),
        scope = registry.resolveService(
            ServiceKey(named = "", type = ISDKDispatchers::class)
        ),
        sessionRepository = registry.resolveService(
            ServiceKey(named = "", type = SessionRepository::class)
        )
    )
}
