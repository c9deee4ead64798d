/*
 * Groups strings from a JSON analysis object by category, one nullable list per key, filled by
 * Gson.
 */
package com.obmeren.qr.whiz.data.response

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class IngredientsAnalysis(

    @SerializedName("en:maybe-vegan")
    var enMaybeVegan: List<String>? = null,

    @SerializedName("en:maybe-vegetarian")
    var enMaybeVegetarian: List<String>? = null,

    @SerializedName("en:palm-oil")
    var enPalmOil: List<String>? = null,

    @SerializedName("en:palm-oil-content-unknown")
    var enPalmOilContentUnknown: List<String>? = null,

    @SerializedName("en:vegan-status-unknown")
    var enVeganStatusUnknown: List<String>? = null,

    @SerializedName("en:vegetarian-status-unknown")
    var enVegetarianStatusUnknown: List<String>? = null

) : Serializable
