/*
 * Builds an AdPlayerScope and hands it the coroutine dispatcher that the registry holds under the
 * name default_dispatcher.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.adplayer.AdPlayerScope

import kotlinx.coroutines.CoroutineDispatcher

internal class AdPlayerScopeFactory (
    private val registry: ServicesRegistry
) : Function0<AdPlayerScope> {
    override fun invoke(): AdPlayerScope = AdPlayerScope(
        dispatcher = registry.resolveService(
            ServiceKey(named = "default_dispatcher", type = CoroutineDispatcher::class)
        )
    )
}
