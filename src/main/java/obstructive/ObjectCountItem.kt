/*
 * Gson-mapped item of a cls string and four float coordinates, each defaulting to empty or zero.
 */
package obstructive

import com.google.gson.annotations.SerializedName

data class ObjectCountItem(
    @SerializedName("cls")
    val cls: String = "",

    @SerializedName("x1")
    val x1: Float = 0f,

    @SerializedName("y1")
    val y1: Float = 0f,

    @SerializedName("x2")
    val x2: Float = 0f,

    @SerializedName("y2")
    val y2: Float = 0f
)
