/*
 * Holds five JSON fields as nullable strings, including points and points_max, so any numeric use
 * must parse them first.
 */
package com.obmeren.qr.whiz.data.response

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Positive(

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
) :Serializable
