/*
 * Creates a CommonCoroutineTimer on the CoroutineDispatcher registered as default_dispatcher. That
 * name separates it from the main_dispatcher and io_dispatcher registrations that other factories
 * here request.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.utils.CommonCoroutineTimer
import com.unity3d.ads.core.utils.CoroutineTimer

import kotlinx.coroutines.CoroutineDispatcher

internal class CoroutineTimerFactory(private val registry: ServicesRegistry) :
        Function0<CoroutineTimer> {
    override fun invoke(): CoroutineTimer {
        return CommonCoroutineTimer(
            registry.resolveService(ServiceKey("default_dispatcher",
                CoroutineDispatcher::class)) as CoroutineDispatcher
        )
    }
}
