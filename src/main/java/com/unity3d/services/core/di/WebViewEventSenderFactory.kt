/*
 * Returns whatever event sender SharedInstances.getWebViewEventSender provides, rather than
 * constructing one. It needs no registry.
 */
package com.unity3d.services.core.di

import com.unity3d.services.core.webview.bridge.IEventSender
import com.unity3d.services.core.webview.bridge.SharedInstances

internal object WebViewEventSenderFactory : Function0<IEventSender> {
    override fun invoke(): IEventSender {
        return SharedInstances.getWebViewEventSender()
    }
}
