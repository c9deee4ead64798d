package allegory

import com.google.gson.annotations.SerializedName
import synenia.CommonParams

/**
 * The order sent to the server's purchase check (`/pay/gp`). PurchaseManager also keeps it as
 * JSON until the server has answered, so it can be sent again. productType is 0 for a
 * subscription and 1 for an in-app product. The network layer fills in the common fields (device,
 * attribution, app version) when it posts it.
 */
class PurchaseRequest(
    @SerializedName("product_id")
    var productId: String = "",
    @SerializedName("purchase_token")
    var purchaseToken: String = "",
    @SerializedName("price")
    var price: String = "",
    @SerializedName("order_id")
    var orderId: String = "",
    @SerializedName("product_type")
    var productType: Int = 0,
) : CommonParams() {
    /**
     * Not a constructor parameter, so it starts empty and is set after construction; Gson still
     * writes it.
     */
    @SerializedName("auth_token")
    var authToken: String = ""

    /**
     * A val: callers add entries to this map rather than replace it.
     */
    @SerializedName("extra_params")
    val extraParams: MutableMap<String, String> = mutableMapOf()
}
