package request

import com.google.gson.annotations.SerializedName

/**
 * The product lookup's request: the scanned code and its barcode format name.
 */
class ProductInfoRequest {
    /**
     * Defaults are "" rather than null, so Gson always writes both keys.
     */
    @SerializedName("code")
    var code: String = ""

    @SerializedName("barcode_type")
    var barcodeType: String = ""
}
