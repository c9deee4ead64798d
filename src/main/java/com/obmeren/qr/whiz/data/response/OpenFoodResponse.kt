/*
 * Holds one food product record decoded from JSON by Gson, where each property is filled from the
 * key named in its SerializedName annotation rather than from its Kotlin name. The scalar fields
 * and string lists sit beside nested score, nutrient and ingredient objects, all nullable, so a
 * key that is absent leaves its property null.
 */
package com.obmeren.qr.whiz.data.response

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Since every parameter has a default, Kotlin also emits a no-argument constructor, which Gson can
 * use so that absent keys get these null defaults. Counts such as ingredients_n and nova_groups
 * are typed as String, and Gson's string reading also accepts a JSON number, giving its text. Java
 * serialization of an instance succeeds only if every non-null nested object is serializable as
 * well.
 */
data class OpenFoodResponse(
    @SerializedName("allergens") var allergens: String? = null,
    @SerializedName("brands") var brands: String? = null,
    @SerializedName("categories") var categories: String? = null,
    @SerializedName("code") var code: String? = null,
    @SerializedName("countries") var countries: String? = null,
    @SerializedName("countries_tags") var countriesTags: List<String>? = null,
    @SerializedName("generic_name") var genericName: String? = null,
    @SerializedName("generic_name_en") var genericNameEn: String? = null,
    @SerializedName("image_ingredients_url") var imageIngredientsUrl: String? = null,
    @SerializedName("image_url") var imageUrl: String? = null,
    @SerializedName("ingredients") var ingredients: List<Ingredient>? = null,
    @SerializedName("ingredients_analysis") var ingredientsAnalysis: IngredientsAnalysis? = null,
    @SerializedName("ingredients_analysis_tags") val ingredientsAnalysisTags: List<String>? = null,
    @SerializedName("ecoscore_data") var ecoscoreData: EcoscoreData? = null,
    @SerializedName("ingredients_n") var ingredientsN: String? = null,
    @SerializedName("ingredients_text") var ingredientsText: String? = null,
    @SerializedName("nova_groups") var novaGroups: String? = null,
    @SerializedName("nova_groups_markers") var novaGroupsMarkers: NovaGroupsMarkers? = null,
    @SerializedName("nova_groups_tags") var novaGroupsTags: List<String>? = null,
    @SerializedName("nutrient_levels") val nutrientLevels: NutrientLevels? = null,
    @SerializedName("nutriments") var nutriments: Nutriments? = null,
    @SerializedName("nutriscore") val nutriscore: Nutriscore? = null,
    @SerializedName("nutriscore_data") val nutriscoreData: NutriscoreData? = null,
    @SerializedName("nutriscore_grade") var nutriscoreGrade: String? = null,
    @SerializedName("nutrition_score_warning_fruits_vegetables_nuts_estimate_from_ingredients") var nutritionScoreWarningFruitsVegetablesNutsEstimateFromIngredients: String? = null,
    @SerializedName("nutrition_score_warning_fruits_vegetables_nuts_estimate_from_ingredients_value") var nutritionScoreWarningFruitsVegetablesNutsEstimateFromIngredientsValue: String? = null,
    @SerializedName("product_name") var productName: String? = null,
    @SerializedName("product_name_en") var productNameEn: String? = null,
    @SerializedName("quantity") var quantity: String? = null,
    @SerializedName("serving_size") var servingSize: String? = null,
    @SerializedName("traces") var traces: List<String>? = null
): Serializable
