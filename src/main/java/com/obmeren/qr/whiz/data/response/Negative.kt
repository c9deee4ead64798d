/*
 * Holds one scored entry parsed by Gson; points, maximum and value arrive as strings and need
 * parsing before arithmetic.
 */
package com.obmeren.qr.whiz.data.response

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Negative(

    @SerializedName("id")
    var id: String? = null,

    @SerializedName("points")
    var points: String? = null,

    @SerializedName("points_max")
    var pointsMax: String? = null,

    @SerializedName("unit")
    var unit: String? = null,

    @SerializedName("value")
    var value: String? = null

) : Serializable
