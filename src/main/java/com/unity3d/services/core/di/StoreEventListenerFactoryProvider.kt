/*
 * Supplies a StoreEventListenerFactory built around the StoreWebViewEventSender found in the
 * registry. This class provides that factory type and is not the factory itself.
 */
package com.unity3d.services.core.di

import com.unity3d.services.store.StoreWebViewEventSender
import com.unity3d.services.store.core.StoreEventListenerFactory

internal class StoreEventListenerFactoryProvider (
    private val registry: ServicesRegistry
) : Function0<StoreEventListenerFactory> {
    override fun invoke(): StoreEventListenerFactory = StoreEventListenerFactory(
        storeWebViewEventSender = registry.resolveService(
            ServiceKey(named = "", type = StoreWebViewEventSender::class)
        )
    )
}
