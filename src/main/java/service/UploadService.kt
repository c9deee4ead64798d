package service

import adjutancy.brawny_2
import avo.DefaultEncryptedHttpEnvironment
import epu.UploadPhotoParams
import obstructive.GetUploadPhotoUrlResp
import retrofit2.http.Body
import retrofit2.http.POST
import valdalor.ServiceCache

/**
 * The upload back end: asks where a picture may be put (a signed address that takes the bytes by
 * PUT) and the public address it will have there. The answer comes whole, with its code.
 */
interface UploadService {
    @POST("prod/api/upload/url")
    suspend fun upload(@Body request: UploadPhotoParams): brawny_2<GetUploadPhotoUrlResp>

    companion object {
        fun create(): UploadService =
            ServiceCache.instance(DefaultEncryptedHttpEnvironment::class.java).create(UploadService::class.java)
    }
}
