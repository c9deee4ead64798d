/*
 * Wraps the JSON objects array and defaults to an empty list, not null.
 */
package obstructive

import com.google.gson.annotations.SerializedName

data class ObjectCountResp(
    @SerializedName("objects")
    val objects: List<ObjectCountItem> = ArrayList()
)
