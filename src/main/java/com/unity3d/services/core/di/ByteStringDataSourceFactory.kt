/*
 * Turns the DataStore registered as privacy.pb into a ByteStringDataSource through the module's
 * privacyDataStore overload.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.datasource.ByteStringDataSource

import androidx.datastore.core.DataStore

internal class ByteStringDataSourceFactory (
    private val module: UnityAdsModule,
    private val registry: ServicesRegistry
) : Function0<ByteStringDataSource> {
    /**
     * The KClass in the key drops DataStore's type argument, so only the name selects this store.
     */
    override fun invoke(): ByteStringDataSource = module.privacyDataStore(
        privacyDataStore = registry.resolveService(
            ServiceKey(named = "privacy.pb", type = DataStore::class)
        )
    )
}
