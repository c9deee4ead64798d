/*
 * Holds one score block parsed by Gson, mapping snake_case JSON keys onto fields and nesting a
 * DataX2023; it can be passed through Java serialization.
 */
package com.obmeren.qr.whiz.data.response

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Every value, score included, is a nullable string that defaults to null.
 */
data class X2023(
    @SerializedName("category_available")
    var categoryAvailable: String? = null,
    @SerializedName("data")
    var data: DataX2023? = null,
    @SerializedName("grade")
    var grade: String? = null,
    @SerializedName("nutrients_available")
    var nutrientsAvailable: String? = null,
    @SerializedName("nutriscore_applicable")
    var nutriscoreApplicable: String? = null,
    @SerializedName("nutriscore_computed")
    var nutriscoreComputed: String? = null,
    @SerializedName("score")
    var score: String? = null
):Serializable
