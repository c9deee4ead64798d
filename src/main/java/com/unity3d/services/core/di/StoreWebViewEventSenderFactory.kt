/*
 * Creates a StoreWebViewEventSender around the IEventSender resolved from the registry, so the
 * store sender depends only on that interface.
 */
package com.unity3d.services.core.di

import com.unity3d.services.core.webview.bridge.IEventSender
import com.unity3d.services.store.StoreWebViewEventSender

internal class StoreWebViewEventSenderFactory (
    private val registry: ServicesRegistry
) : Function0<StoreWebViewEventSender> {
    override fun invoke(): StoreWebViewEventSender = StoreWebViewEventSender(
        eventSender = registry.resolveService(
            ServiceKey(named = "", type = IEventSender::class)
        )
    )
}
