/*
 * Exposes coupon fetching by delegating to an AppRemoteDataSource, and keeps one shared repository
 * that is created lazily through getInstance.
 */
package fenlemex

import visibly.AppRemoteDataSource

class AppRepository(private val remoteDataSource: AppRemoteDataSource) {

    fun getCoupon() = remoteDataSource.getCoupon()

    companion object {
        @Volatile
        private var INSTANCE: AppRepository? = null

        fun getInstance(
            remoteDataSource: AppRemoteDataSource = AppRemoteDataSource.getInstance(),
        ): AppRepository {
            // The remoteDataSource argument is used only on first creation; later calls ignore it.
            return INSTANCE ?: synchronized(this) {
                INSTANCE ?: AppRepository(remoteDataSource).also { INSTANCE = it }
            }
        }
    }
}
