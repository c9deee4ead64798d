/*
 * Creates a StoreMonitor with the StoreExceptionHandler held by the registry, which is looked up
 * by the interface type rather than a concrete class.
 */
package com.unity3d.services.core.di

import com.unity3d.services.store.StoreMonitor
import com.unity3d.services.store.core.StoreExceptionHandler

internal class StoreMonitorFactory (
    private val registry: ServicesRegistry
) : Function0<StoreMonitor> {
    override fun invoke(): StoreMonitor = StoreMonitor(
        storeExceptionHandler = registry.resolveService(
            ServiceKey(named = "", type = StoreExceptionHandler::class)
        )
    )
}
