/*
 * Wraps the DataStore registered as privacy_fsm.pb in a ByteStringDataSource, using the module's
 * one-argument privacyFsmDataStore overload.
 */
package com.unity3d.services.core.di

import androidx.datastore.core.DataStore

import com.unity3d.ads.core.data.datasource.ByteStringDataSource
import com.unity3d.ads.datastore.ByteStringStoreOuterClass

internal class PrivacyFsmDataSourceFactory(private val moduleInstance: UnityAdsModule,
        private val registry: ServicesRegistry) : Function0<ByteStringDataSource> {
    override fun invoke(): ByteStringDataSource {
        // The key can only carry the raw DataStore class, so the type argument goes unchecked at
        // runtime. The suppression covers that unchecked cast.
        @Suppress("UNCHECKED_CAST")
        return moduleInstance.privacyFsmDataStore(
            registry.resolveService(ServiceKey("privacy_fsm.pb",
                DataStore::class)) as DataStore<ByteStringStoreOuterClass.ByteStringStore>
        )
    }
}
