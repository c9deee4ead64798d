package repository

import avo.DefaultEncryptedHttpEnvironment
import com.obmeren.qr.whiz.data.response.ProductInfoResponse
import kotlinx.coroutines.flow.Flow
import request.ProductInfoRequest
import retrofit2.http.Body
import retrofit2.http.POST
import valdalor.ServiceCache

/**
 * The product back end: looks a code up and answers its food, book or other-product page with
 * prices. The flow fails when the back end knows no such product.
 */
interface ProductApi {
    /**
     * The relative path resolves against the base URL that the environment gives this class.
     */
    @POST("prod/api/product/info")
    fun requestProductInfo(@Body request: ProductInfoRequest): Flow<ProductInfoResponse>

    companion object {
        // Built on DefaultEncryptedHttpEnvironment, so requests use that environment's client.
        fun create(): ProductApi =
            ServiceCache.instance(DefaultEncryptedHttpEnvironment::class.java).create(ProductApi::class.java)
    }
}
