/*
 * Forwards suspending product lookups with ProductParams to a ProductRemoteDataSource, held as one
 * lazily created shared instance.
 */
package fenlemex

import epu.ProductParams
import visibly.ProductRemoteDataSource

class ProductRepository(private val remoteDataSource: ProductRemoteDataSource) {

    suspend fun getProduct(params: ProductParams) =
        remoteDataSource.getProduct(params)

    companion object {
        @Volatile
        private var INSTANCE: ProductRepository? = null

        fun getInstance(
            remoteDataSource: ProductRemoteDataSource = ProductRemoteDataSource.getInstance(),
        ): ProductRepository =
            INSTANCE ?: synchronized(this) {
                // Checked again under the lock so that racing threads create only one repository.
                INSTANCE ?: ProductRepository(remoteDataSource).also { INSTANCE = it }
            }
    }
}
