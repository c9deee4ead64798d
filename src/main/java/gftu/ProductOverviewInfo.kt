/*
 * Read-only nullable key/value pair that Gson fills from JSON fields "key" and "value".
 */
package gftu

import com.google.gson.annotations.SerializedName

data class ProductOverviewInfo(
    @SerializedName("key")
    val key: String? = "",
    @SerializedName("value")
    val value: String? = ""
) {
}
