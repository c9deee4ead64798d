/*
 * Holds one price point read by Gson: its date, price, symbol and unit, all kept as strings.
 */
package com.obmeren.qr.whiz.data.response

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class HistoryPrice(
    @SerializedName("date")
    var date: String = "",
    @SerializedName("price")
    var price: String = "",
    @SerializedName("symbol")
    var symbol: String = "",
    @SerializedName("unit")
    var unit: String = ""
) : Serializable
