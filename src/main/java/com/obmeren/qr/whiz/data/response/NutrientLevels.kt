/*
 * Gson fills four nullable string fields from JSON; the key "saturated-fat" has a hyphen, so
 * SerializedName maps it onto saturatedFat.
 */
package com.obmeren.qr.whiz.data.response

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class NutrientLevels(

    @SerializedName("fat")
    var fat: String? = null,

    @SerializedName("salt")
    var salt: String? = null,

    @SerializedName("saturated-fat")
    var saturatedFat: String? = null,

    @SerializedName("sugars")
    var sugars: String? = null
) : Serializable
