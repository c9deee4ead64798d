/*
 * Gson-mapped flag read from is_new, false when the field is absent.
 */
package obstructive

import com.google.gson.annotations.SerializedName

data class VersionResponse(
    @SerializedName("is_new")
    val isNew: Boolean = false
)
