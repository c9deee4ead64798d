/*
 * Wraps the DataStore registered as native_configuration.pb in a ByteStringDataSource, using the
 * module's one-argument nativeConfigurationDataStore overload.
 */
package com.unity3d.services.core.di

import androidx.datastore.core.DataStore

import com.unity3d.ads.core.data.datasource.ByteStringDataSource
import com.unity3d.ads.datastore.ByteStringStoreOuterClass

internal class NativeConfigurationDataSourceFactory(private val moduleInstance: UnityAdsModule,
        private val registry: ServicesRegistry) : Function0<ByteStringDataSource> {
    override fun invoke(): ByteStringDataSource {
        // A class key can only name the raw DataStore type, so the ByteStringStore type argument
        // is not checked at runtime. The suppression covers that unchecked cast.
        @Suppress("UNCHECKED_CAST")
        return moduleInstance.nativeConfigurationDataStore(
            registry.resolveService(ServiceKey("native_configuration.pb",
                DataStore::class)) as DataStore<ByteStringStoreOuterClass.ByteStringStore>
        )
    }
}
