package fenlemex

import avo.DefaultEncryptedHttpEnvironment
import com.google.gson.annotations.SerializedName
import epu.UploadPhotoParams
import obstructive.GetUploadPhotoUrlResp
import retrofit2.http.Body
import retrofit2.http.POST
import valdalor.ServiceCache

/**
 * The upload back end: for a picture to send, it answers where to PUT its bytes and the address the
 * picture can then be read at.
 */
interface UploadApi {
    /**
     * The answer's code is read from the body. A non-zero code arrives as a result, not as an
     * exception.
     */
    @POST("prod/api/file/upload_url")
    suspend fun upload(@Body request: UploadPhotoParams): UploadUrlResult

    companion object {
        /**
         * The service is built from the instance ServiceCache holds for
         * DefaultEncryptedHttpEnvironment, so it uses that environment's encryption.
         */
        fun create(): UploadApi =
            ServiceCache.instance(DefaultEncryptedHttpEnvironment::class.java).create(UploadApi::class.java)
    }
}

/** The answer: code 0 with the two addresses, or another code with none. */
class UploadUrlResult(
    @SerializedName("error")
    val code: Int = -1,
    @SerializedName("data")
    val data: GetUploadPhotoUrlResp? = null
)

/** The tree's answer type names the readable address accessUrl. */
val GetUploadPhotoUrlResp.fileUrl: String get() = accessUrl
