/*
 * Gathers the result of a lookup for one barcode: the code and its type, optional sections of
 * product details, a list of price offers and a list of past prices.
 */
package com.obmeren.qr.whiz.data.response

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Each section and list defaults to null rather than empty, so callers must null-check before
 * reading.
 */
data class ProductInfoResponse(
    @SerializedName("barcode")
    var barcode: String? = "",
    @SerializedName("barcode_type")
    var barcodeType: String? = "",
    @SerializedName("other_product")
    var otherProduct: OtherProductInfo? = null,
    @SerializedName("google_book")
    var googleBook: GoogleBookInfo? = null,
    @SerializedName("price_check")
    var priceCheck: List<PriceCheckRespV2>? = null,
    @SerializedName("open_food")
    var openFood: OpenFoodResponse? = null,
    @SerializedName("price_history")
    var priceHistory: List<HistoryPrice>? = null
) : Serializable
