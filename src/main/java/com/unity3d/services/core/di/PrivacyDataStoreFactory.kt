/*
 * Creates the DataStore of ByteStringStore records by passing the Android Context and the
 * dispatcher named io_dispatcher to the module's privacyDataStore overload.
 */
package com.unity3d.services.core.di

import android.content.Context

import com.unity3d.ads.datastore.ByteStringStoreOuterClass

import kotlinx.coroutines.CoroutineDispatcher

import androidx.datastore.core.DataStore

internal class PrivacyDataStoreFactory (
    private val module: UnityAdsModule,
    private val registry: ServicesRegistry
) : Function0<DataStore<ByteStringStoreOuterClass.ByteStringStore>> {
    /**
     * These arguments are positional, so their order must follow that overload's parameters:
     * Context first, then the dispatcher.
     */
    override fun invoke(): DataStore<ByteStringStoreOuterClass.ByteStringStore> = module.privacyDataStore(
        registry.resolveService(
            ServiceKey(named = "", type = Context::class)
        ),
        registry.resolveService(
            ServiceKey(named = "io_dispatcher", type = CoroutineDispatcher::class)
        )
    )
}
