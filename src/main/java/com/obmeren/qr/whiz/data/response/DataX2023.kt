/*
 * Holds a points breakdown with counts, maxima and reasons, where components carries the negative
 * and positive entries.
 */
package com.obmeren.qr.whiz.data.response

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class DataX2023(
    @SerializedName("components")
    var components: Components? = null,
    @SerializedName("count_proteins")
    var countProteins: String? = null,
    @SerializedName("count_proteins_reason")
    var countProteinsReason: String? = null,
    @SerializedName("negative_points")
    var negativePoints: String? = null,
    @SerializedName("negative_points_max")
    var negativePointsMax: String? = null,
    @SerializedName("positive_nutrients")
    var positiveNutrients: List<String>? = null,
    @SerializedName("positive_points")
    var positivePoints: String? = null,
    @SerializedName("positive_points_max")
    var positivePointsMax: String? = null
) : Serializable
