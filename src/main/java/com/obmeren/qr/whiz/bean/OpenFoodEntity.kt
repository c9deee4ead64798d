/*
 * Bundles a food product's text fields, a numeric score and a mutable list of Item entries into
 * one Serializable value.
 */
package com.obmeren.qr.whiz.bean

import java.io.Serializable

/**
 * Every string field is nullable but defaults to an empty string, so readers still need to handle
 * null.
 */
data class OpenFoodEntity(
    var imageUrl: String? = "",
    var productName: String? = "",
    var brands: String? = "",
    var code: String? = "",
    var nutriscoreGrade: String? = "",
    var novaGroups: String? = "",
    var foodSCORE: String? = "",
    var calories: String? = "",
    var foodSCOREValue: Int? = 0,
    var items: MutableList<Item> = mutableListOf()
) : Serializable
