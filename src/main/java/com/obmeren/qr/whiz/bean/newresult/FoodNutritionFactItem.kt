/*
 * Holds one Serializable row with an icon and two name/value pairs.
 */
package com.obmeren.qr.whiz.bean.newresult

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class FoodNutritionFactItem(
    var icon: Int,
    @SerializedName("name")
    var name: String = "",
    @SerializedName("value")
    var value: String = "",
    var name2: String = "",
    var value2: String = ""
) : Serializable
