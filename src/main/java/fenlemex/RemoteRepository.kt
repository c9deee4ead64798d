/*
 * Gathers the remote calls for coupons, product info, scan guides and app config, each passing
 * straight through to a RemoteDataSource. getInstance builds one shared instance lazily.
 */
package fenlemex

import epu.CouponParams
import epu.ProductInfoParams
import epu.ScanGuideParams
import visibly.RemoteDataSource

class RemoteRepository(private val remoteDataSource: RemoteDataSource) {

    fun getCouponDetail(params: CouponParams) = remoteDataSource.getCouponDetail(params)
    fun getCoupon() = remoteDataSource.getCoupon()
    fun getProductInfo(params: ProductInfoParams) = remoteDataSource.getProductInfo(params)
    fun getScanGuide(params: ScanGuideParams) = remoteDataSource.getScanGuide(params)

    fun getAppConfig() = remoteDataSource.getAppConfig()

    companion object {
        @Volatile
        private var INSTANCE: RemoteRepository? = null

        fun getInstance(
            remoteDataSource: RemoteDataSource = RemoteDataSource.getInstance(),
        ): RemoteRepository {
            // Double-checked locking: the argument is used only on first creation, and later calls
            // return the existing instance.
            return INSTANCE ?: synchronized(this) {
                INSTANCE ?: RemoteRepository(remoteDataSource).also { INSTANCE = it }
            }
        }
    }
}
