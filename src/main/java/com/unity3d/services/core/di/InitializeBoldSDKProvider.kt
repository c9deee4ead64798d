/*
 * Assembles AndroidInitializeBoldSDK, returned as InitializeBoldSDK, from fifteen registry
 * lookups. Two of them are keyed by name: the first argument is the CoroutineDispatcher registered
 * as default_dispatcher, and the fourth is the entry registered as init_req.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.domain.AndroidInitializeBoldSDK
import com.unity3d.ads.core.domain.InitializeBoldSDK

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

import kotlinx.coroutines.CoroutineDispatcher

import kotlin.jvm.internal.Reflection

internal class InitializeBoldSDKProvider(@JvmField val registry: ServicesRegistry) : Lambda<InitializeBoldSDK>(0), Function0<InitializeBoldSDK> {
    /**
     * The argument order must match the constructor exactly, because the named keys are tied to
     * positions and every other slot uses the default name.
     */
    override fun invoke(): InitializeBoldSDK = AndroidInitializeBoldSDK(
        service<CoroutineDispatcher>("default_dispatcher"),
        service(),
        service(),
        service("init_req"),
        service(),
        service(),
        service(),
        service(),
        service(),
        service(),
        service(),
        service(),
        service(),
        service(),
        service(),
    )

    // Resolves a dependency from the registry by its type and optional name
    private inline fun <reified T : Any> service(named: String = ""): T =
        registry.resolveService(ServiceKey(named, Reflection.getOrCreateKotlinClass(T::class.java)))
}
