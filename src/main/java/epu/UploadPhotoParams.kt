/*
 * Gson request body with a business type and a suffix name, both empty by default.
 */
package epu

import com.google.gson.annotations.SerializedName

data class UploadPhotoParams(
    @SerializedName("business_type")
    var businessType: String = "",
    @SerializedName("suffix_name")
    var suffixName: String = ""
)
