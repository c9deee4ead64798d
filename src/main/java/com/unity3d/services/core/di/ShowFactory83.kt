/*
 * Builds an AndroidShow, exposed as Show, from three registry lookups: AdRepository,
 * GameServerIdReader and SendDiagnosticEvent. Each key pairs one shared string qualifier with the
 * requested KClass.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.configuration.GameServerIdReader
import com.unity3d.ads.core.data.repository.AdRepository
import com.unity3d.ads.core.domain.AndroidShow
import com.unity3d.ads.core.domain.SendDiagnosticEvent
import com.unity3d.ads.core.domain.Show

import kotlin.jvm.internal.Reflection

internal class ShowFactory83 constructor(
    private val registry: ServicesRegistry
) : Function0<Show> {
    /**
     * Kotlin evaluates these lookups left to right and passes them by position, so their order
     * must match AndroidShow's parameters; every call repeats all three.
     */
    override fun invoke(): Show = AndroidShow(
        registry.resolveService<AdRepository>(ServiceKey("", Reflection.getOrCreateKotlinClass(AdRepository::class.java))),
        registry.resolveService<GameServerIdReader>(ServiceKey("", Reflection.getOrCreateKotlinClass(GameServerIdReader::class.java))),
        registry.resolveService<SendDiagnosticEvent>(ServiceKey("", Reflection.getOrCreateKotlinClass(SendDiagnosticEvent::class.java))),
        
    )
}
