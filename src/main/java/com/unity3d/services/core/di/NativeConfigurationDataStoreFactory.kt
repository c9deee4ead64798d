/*
 * Creates the native configuration DataStore through the module's two-argument
 * nativeConfigurationDataStore. It passes the registry's Context and the dispatcher named
 * io_dispatcher, both resolved when invoke runs.
 */
package com.unity3d.services.core.di

import android.content.Context

import androidx.datastore.core.DataStore

import com.unity3d.ads.datastore.ByteStringStoreOuterClass

import kotlinx.coroutines.CoroutineDispatcher

internal class NativeConfigurationDataStoreFactory(private val moduleInstance: UnityAdsModule,
        private val registry: ServicesRegistry) :
        Function0<DataStore<ByteStringStoreOuterClass.ByteStringStore>> {
    override fun invoke(): DataStore<ByteStringStoreOuterClass.ByteStringStore> {
        // With two arguments, this call resolves to the store-creating overload, not the
        // one-argument wrapper used by NativeConfigurationDataSourceFactory.
        return moduleInstance.nativeConfigurationDataStore(
            registry.resolveService(ServiceKey("",
                Context::class)) as Context,
            registry.resolveService(ServiceKey("io_dispatcher",
                CoroutineDispatcher::class)) as CoroutineDispatcher
        )
    }
}
