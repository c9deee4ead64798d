/*
 * Produces a GetWebViewBridgeUseCase when invoked. It resolves a CoroutineDispatcher from the
 * registry and hands it to CommonGetWebViewBridgeUseCase.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.domain.CommonGetWebViewBridgeUseCase
import com.unity3d.ads.core.domain.GetWebViewBridgeUseCase

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

import kotlinx.coroutines.CoroutineDispatcher

import kotlin.jvm.internal.Reflection

internal class ServiceProviderInitialize1_108(val registry: ServicesRegistry) : Lambda<GetWebViewBridgeUseCase>(0), Function0<GetWebViewBridgeUseCase> {
    override fun invoke(): GetWebViewBridgeUseCase {
        // The dispatcher is looked up under the "default_dispatcher" qualifier, so a dispatcher
        // registered under any other qualifier is not used here.
        return CommonGetWebViewBridgeUseCase(registry.resolveService(ServiceKey("default_dispatcher", Reflection.getOrCreateKotlinClass(CoroutineDispatcher::class.java))) as CoroutineDispatcher)
    }
}
