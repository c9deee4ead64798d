package com.obmeren.qr.whiz.data.response

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Open Food Facts nutriments, per 100 g with their units; only the ones the detail pages show.
 */
data class Nutriments(
    @SerializedName("carbohydrates_100g") var carbohydrates100g: String? = null,
    @SerializedName("carbohydrates_unit") var carbohydratesUnit: String? = null,
    @SerializedName("energy-kcal_100g") var energyKcal100g: String? = null,
    @SerializedName("energy-kcal_unit") var energyKcalUnit: String? = null,
    @SerializedName("fat_100g") var fat100g: String? = null,
    @SerializedName("fat_unit") var fatUnit: String? = null,
    @SerializedName("fiber_100g") var fiber100g: String? = null,
    @SerializedName("fiber_unit") var fiberUnit: String? = null,
    @SerializedName("fruits-vegetables-nuts-estimate-from-ingredients_100g") var fruitsVegetablesNutsEstimateFromIngredients100g: String? = null,
    @SerializedName("proteins_100g") var proteins100g: String? = null,
    @SerializedName("proteins_unit") var proteinsUnit: String? = null,
    @SerializedName("salt_100g") var salt100g: String? = null,
    @SerializedName("salt_unit") var saltUnit: String? = null,
    @SerializedName("saturated-fat_100g") var saturatedFat100g: String? = null,
    @SerializedName("saturated-fat_unit") var saturatedFatUnit: String? = null,
    @SerializedName("sugars_100g") var sugars100g: String? = null,
    @SerializedName("sugars_unit") var sugarsUnit: String? = null,
    @SerializedName("vitamin-a") var vitaminA: String? = null,
    @SerializedName("vitamin-a_100g") var vitaminA100g: String? = null,
    @SerializedName("vitamin-a_unit") var vitaminAUnit: String? = null,
    @SerializedName("vitamin-b1") var vitaminB1: String? = null,
    @SerializedName("vitamin-b1_100g") var vitaminB1100g: String? = null,
    @SerializedName("vitamin-b1_unit") var vitaminB1Unit: String? = null,
    @SerializedName("vitamin-c") var vitaminC: String? = null,
    @SerializedName("vitamin-c_100g") var vitaminC100g: String? = null,
    @SerializedName("vitamin-c_unit") var vitaminCUnit: String? = null,
    @SerializedName("vitamin-d") var vitaminD: String? = null,
    @SerializedName("vitamin-d_100g") var vitaminD100g: String? = null,
    @SerializedName("vitamin-d_unit") var vitaminDUnit: String? = null,
    @SerializedName("vitamin-e") var vitaminE: String? = null,
    @SerializedName("vitamin-e_100g") var vitaminE100g: String? = null,
    @SerializedName("vitamin-e_unit") var vitaminEUnit: String? = null
) : Serializable
