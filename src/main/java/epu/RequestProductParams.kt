/*
 * Gson request body carrying a barcode, its type and a list of stores. Every field defaults to
 * empty.
 */
package epu

import com.google.gson.annotations.SerializedName

data class RequestProductParams(
    @SerializedName("barcode")
    var barcode: String = "",
    @SerializedName("barcode_type")
    var barcodeType: String = "",
    @SerializedName("stores")
    var stores: MutableList<String> = mutableListOf()
)
