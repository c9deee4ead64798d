/*
 * Holds one ingredient entry parsed by Gson from JSON, each property bound to the key in its
 * @SerializedName; only the percentages are numeric, so flags and rank stay as text.
 */
package com.obmeren.qr.whiz.data.response

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Every property defaults to null, so a missing key leaves it null.
 */
data class Ingredient(

    @SerializedName("ciqual_food_code")
    var ciqualFoodCode: String? = null,

    @SerializedName("ciqual_proxy_food_code")
    var ciqualProxyFoodCode: String? = null,

    @SerializedName("from_palm_oil")
    var fromPalmOil: String? = null,

    @SerializedName("has_sub_ingredients")
    var hasSubIngredients: String? = null,

    @SerializedName("id")
    var id: String? = null,

    @SerializedName("percent")
    var percent: Double? = null,

    @SerializedName("percent_estimate")
    var percentEstimate: Double? = null,

    @SerializedName("rank")
    var rank: String? = null,

    @SerializedName("text")
    var text: String? = null,

    @SerializedName("vegan")
    var vegan: String? = null,

    @SerializedName("vegetarian")
    var vegetarian: String? = null

) : Serializable
