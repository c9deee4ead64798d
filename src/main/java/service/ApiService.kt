package service

import avo.DefaultEncryptedHttpEnvironment
import epu.ObjectCountParams
import kotlinx.coroutines.flow.Flow
import obstructive.ObjectCountResp
import retrofit2.http.Body
import retrofit2.http.POST
import valdalor.ServiceCache

/**
 * The detection back end: finds the objects in an uploaded picture (by its public address) and
 * answers their boxes. The flow fails when the back end answers an error.
 */
interface ApiService {
    /**
     * The flow fails on an error answer, so collectors need to catch.
     */
    @POST("prod/api/object/detect")
    fun detect(@Body request: ObjectCountParams): Flow<ObjectCountResp>

    companion object {
        // Built on DefaultEncryptedHttpEnvironment, like ProductApi.
        fun create(): ApiService =
            ServiceCache.instance(DefaultEncryptedHttpEnvironment::class.java).create(ApiService::class.java)
    }
}
