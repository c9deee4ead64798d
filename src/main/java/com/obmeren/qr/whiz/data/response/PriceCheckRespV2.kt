/*
 * Describes one price offer for a product, read from JSON through the snake_case keys named in
 * each annotation.
 */
package com.obmeren.qr.whiz.data.response

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Every property defaults to an empty string yet stays nullable, and because all have defaults
 * Kotlin also generates a no-argument constructor; price is held as text, not a number.
 */
data class PriceCheckRespV2(
    @SerializedName("platform")
    var platform: String? = "",
    @SerializedName("price")
    var price: String? = "",
    @SerializedName("price_unit")
    var priceUnit: String? = "",
    @SerializedName("price_unit_symbol")
    var priceUnitSymbol: String? = "",
    @SerializedName("url")
    var url: String? = "",
    @SerializedName("title")
    var title: String? = "",
    @SerializedName("icon")
    var icon: String? = ""
) : Serializable
