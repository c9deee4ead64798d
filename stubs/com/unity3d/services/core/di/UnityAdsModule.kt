// Stand-in for the Unity Ads SDK (com.unity3d.ads:unity-ads, not served here; the ad service is not
// rebuilt): the module whose providers the di factories call. Its stores
// keep their data in memory; its scopes are children of the public job.
package com.unity3d.services.core.di

import android.content.Context
import androidx.datastore.core.DataStore
import com.unity3d.ads.core.data.datasource.ByteStringDataSource
import com.unity3d.ads.datastore.ByteStringStoreOuterClass.ByteStringStore
import com.unity3d.services.core.domain.ISDKDispatchers
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

class UnityAdsModule {
    fun privacyDataStore(context: Context, dispatcher: CoroutineDispatcher): DataStore<ByteStringStore> = MemoryStore()
    fun privacyDataStore(privacyDataStore: DataStore<ByteStringStore>) = ByteStringDataSource(privacyDataStore)
    fun nativeConfigurationDataStore(context: Context, dispatcher: CoroutineDispatcher): DataStore<ByteStringStore> = MemoryStore()
    fun nativeConfigurationDataStore(dataStore: DataStore<ByteStringStore>) = ByteStringDataSource(dataStore)
    fun privacyFsmDataStore(context: Context, dispatcher: CoroutineDispatcher): DataStore<ByteStringStore> = MemoryStore()
    fun privacyFsmDataStore(dataStore: DataStore<ByteStringStore>) = ByteStringDataSource(dataStore)

    fun publicApiJob(dependency: Any): Job = SupervisorJob()
    fun transactionCoroutineScope(dispatchers: ISDKDispatchers, handler: CoroutineExceptionHandler, parent: Job) = scope(handler, parent)
    fun getTokenCoroutineScope(dispatchers: ISDKDispatchers, handler: CoroutineExceptionHandler, parent: Job) = scope(handler, parent)
    fun showCoroutineScope(dispatchers: ISDKDispatchers, handler: CoroutineExceptionHandler, parent: Job) = scope(handler, parent)
    fun omidCoroutineScope(dispatchers: ISDKDispatchers, handler: CoroutineExceptionHandler, parent: Job) = scope(handler, parent)

    private fun scope(handler: CoroutineExceptionHandler, parent: Job) = CoroutineScope(handler + SupervisorJob(parent))

    private class MemoryStore : DataStore<ByteStringStore> {
        private val state = MutableStateFlow(ByteStringStore())
        override val data: Flow<ByteStringStore> = state
        // The transform is applied straight to the current value, with no lock and no check for a
        // change, unlike androidx DataStore, which runs updateData calls one at a time as atomic
        // read-modify-write steps.
        override suspend fun updateData(transform: suspend (t: ByteStringStore) -> ByteStringStore) =
            transform(state.value).also { state.value = it }
    }
}
