/*
 * Serializable pair of grade strings that Gson maps by name; both default to empty.
 */
package com.obmeren.qr.whiz.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class FoodNutriScoreGrade(
    @SerializedName("nutriscoreGrade")
    var nutriscoreGrade: String = "",
    @SerializedName("novaGroups")
    var novaGroups: String = ""
): Serializable
