/*
 * Assembles an AndroidGetWebViewContainerUseCase from the registry, supplying the Android Context,
 * the web view client, the error-diagnostics sender and two coroutine dispatchers. The lookups run
 * each time invoke is called, in the order the arguments are written.
 */
package com.unity3d.services.core.di

import android.content.Context

import com.unity3d.ads.adplayer.AndroidWebViewClient
import com.unity3d.ads.core.domain.AndroidGetWebViewContainerUseCase
import com.unity3d.ads.core.domain.SendWebViewClientErrorDiagnostics

import kotlinx.coroutines.CoroutineDispatcher

internal class AndroidGetWebViewContainerUseCaseFactory (
    private val registry: ServicesRegistry
) : Function0<AndroidGetWebViewContainerUseCase> {
    /**
     * Both dispatchers have the CoroutineDispatcher type, so only the names main_dispatcher and
     * default_dispatcher in their keys tell them apart. Swapping the two names would swap which
     * dispatcher each parameter receives.
     */
    override fun invoke(): AndroidGetWebViewContainerUseCase = AndroidGetWebViewContainerUseCase(
        context = registry.resolveService(
        ServiceKey(named = "", type = Context::class)
    ),
        androidWebViewClient = registry.resolveService(
            ServiceKey(named = "", type = AndroidWebViewClient::class)
        ),
        sendWebViewClientErrorDiagnostics = registry.resolveService(
            ServiceKey(named = "", type = SendWebViewClientErrorDiagnostics::class)
        ),
        mainDispatcher = registry.resolveService(
            ServiceKey(named = "main_dispatcher", type = CoroutineDispatcher::class)
        ),
        defaultDispatcher = registry.resolveService(
            ServiceKey(named = "default_dispatcher", type = CoroutineDispatcher::class)
        )
    )
}
