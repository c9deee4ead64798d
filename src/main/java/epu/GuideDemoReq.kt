/*
 * Gson request body whose only field, country, is serialized as "country".
 */
package epu

import com.google.gson.annotations.SerializedName

data class GuideDemoReq(
    @SerializedName("country")
    private var country: String = ""
)
