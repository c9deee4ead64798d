/*
 * Creates a new HandleInvocationsFromAdViewer on each call. As an object with no registry, it
 * takes no dependencies.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.domain.HandleInvocationsFromAdViewer

internal object HandleInvocationsFromAdViewerFactory : Function0<HandleInvocationsFromAdViewer> {
    override fun invoke(): HandleInvocationsFromAdViewer {
        return HandleInvocationsFromAdViewer()
    }
}
