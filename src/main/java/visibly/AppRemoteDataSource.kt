package visibly

import avo.DefaultEncryptedHttpEnvironment
import com.obmeren.qr.whiz.data.response.CouponResponse
import kotlinx.coroutines.flow.Flow
import retrofit2.http.GET
import valdalor.ServiceCache

/**
 * The app's back end for the coupon page: the shops' coupon lists. The flow fails when the back
 * end can't be reached or answers an error.
 */
class AppRemoteDataSource {

    interface AppApi {
        /**
         * Retrofit resolves a path without a leading slash against the base URL of the environment
         * that ServiceCache supplies.
         */
        @GET("prod/api/coupon/list")
        fun getCoupon(): Flow<CouponResponse>
    }

    fun getCoupon(): Flow<CouponResponse> =
        ServiceCache.instance(DefaultEncryptedHttpEnvironment::class.java).create(AppApi::class.java).getCoupon()

    companion object {
        // One instance per process, shared by every caller of getInstance.
        private val instance = AppRemoteDataSource()

        fun getInstance(): AppRemoteDataSource = instance
    }
}
