package obstructive

import com.google.gson.annotations.SerializedName

/**
 * Response holding the photo upload URL and the URL to view it
 */
data class GetUploadPhotoUrlResp(
    @SerializedName("upload_url")
    val uploadUrl: String = "",
    
    @SerializedName("view_url")
    val accessUrl: String = ""
)
