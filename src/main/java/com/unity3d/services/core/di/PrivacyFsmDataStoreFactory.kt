/*
 * Creates the privacy FSM DataStore through the module's two-argument privacyFsmDataStore. It
 * passes the registry's Context and the io_dispatcher dispatcher, both resolved on each invoke.
 */
package com.unity3d.services.core.di

import android.content.Context

import androidx.datastore.core.DataStore

import com.unity3d.ads.datastore.ByteStringStoreOuterClass

import kotlinx.coroutines.CoroutineDispatcher

internal class PrivacyFsmDataStoreFactory(private val moduleInstance: UnityAdsModule,
        private val registry: ServicesRegistry) :
        Function0<DataStore<ByteStringStoreOuterClass.ByteStringStore>> {
    override fun invoke(): DataStore<ByteStringStoreOuterClass.ByteStringStore> {
        // With two arguments, this call selects the store-creating overload, not the one-argument
        // wrapper used by PrivacyFsmDataSourceFactory.
        return moduleInstance.privacyFsmDataStore(
            registry.resolveService(ServiceKey("",
                Context::class)) as Context,
            registry.resolveService(ServiceKey("io_dispatcher",
                CoroutineDispatcher::class)) as CoroutineDispatcher
        )
    }
}
