/*
 * Holds a nutrition score object parsed from JSON by Gson, where each nutrient appears as a triple
 * of plain, points and value fields, alongside summary grade, score and positive and negative
 * point fields. Every value stays a String, so any caller that needs numbers must parse them
 * itself; nothing here converts or validates.
 */
package com.obmeren.qr.whiz.data.response

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Because every constructor parameter has a default, Kotlin emits a no-argument constructor, so
 * Gson can build it with all fields null and then fill only the keys present. Absent keys stay
 * null. The fields are mutable vars, and Serializable allows Java serialization of the whole
 * object.
 */
data class NutriscoreData(
    @SerializedName("energy")
    var energy: String? = null,
    @SerializedName("energy_points")
    var energyPoints: String? = null,
    @SerializedName("energy_value")
    var energyValue: String? = null,
    @SerializedName("fiber")
    var fiber: String? = null,
    @SerializedName("fiber_points")
    var fiberPoints: String? = null,
    @SerializedName("fiber_value")
    var fiberValue: String? = null,
    @SerializedName("fruits_vegetables_nuts_colza_walnut_olive_oils")
    var fruitsVegetablesNutsColzaWalnutOliveOils: String? = null,
    @SerializedName("fruits_vegetables_nuts_colza_walnut_olive_oils_points")
    var fruitsVegetablesNutsColzaWalnutOliveOilsPoints: String? = null,
    @SerializedName("fruits_vegetables_nuts_colza_walnut_olive_oils_value")
    var fruitsVegetablesNutsColzaWalnutOliveOilsValue: String? = null,
    @SerializedName("grade")
    var grade: String? = null,
    @SerializedName("negative_points")
    var negativePoints: String? = null,
    @SerializedName("positive_points")
    var positivePoints: String? = null,
    @SerializedName("proteins")
    var proteins: String? = null,
    @SerializedName("proteins_points")
    var proteinsPoints: String? = null,
    @SerializedName("proteins_value")
    var proteinsValue: String? = null,
    @SerializedName("saturated_fat")
    var saturatedFat: String? = null,
    @SerializedName("saturated_fat_points")
    var saturatedFatPoints: String? = null,
    @SerializedName("saturated_fat_value")
    var saturatedFatValue: String? = null,
    @SerializedName("score")
    var score: String? = null,
    @SerializedName("sodium")
    var sodium: String? = null,
    @SerializedName("sodium_points")
    var sodiumPoints: String? = null,
    @SerializedName("sodium_value")
    var sodiumValue: String? = null,
    @SerializedName("sugars")
    var sugars: String? = null,
    @SerializedName("sugars_points")
    var sugarsPoints: String? = null,
    @SerializedName("sugars_value")
    var sugarsValue: String? = null
) : Serializable
