/*
 * Builds an AndroidGetAdPlayerContext from the registry's DeviceInfoRepository and
 * SessionRepository.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.DeviceInfoRepository
import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.ads.core.domain.AndroidGetAdPlayerContext

import kotlin.jvm.internal.Reflection

/**
 * The factory's type parameter is the concrete AndroidGetAdPlayerContext, not an interface, so
 * callers get that class directly.
 */
internal class GetAdPlayerContextFactory97 constructor(
    private val registry: ServicesRegistry
) : Function0<AndroidGetAdPlayerContext> {
    override fun invoke(): AndroidGetAdPlayerContext = AndroidGetAdPlayerContext(
        registry.resolveService<DeviceInfoRepository>(ServiceKey("", Reflection.getOrCreateKotlinClass(DeviceInfoRepository::class.java))),
        registry.resolveService<SessionRepository>(ServiceKey("", Reflection.getOrCreateKotlinClass(SessionRepository::class.java))),
        
    )
}
