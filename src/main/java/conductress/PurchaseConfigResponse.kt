package conductress

import com.google.gson.annotations.SerializedName
import purchase.ComboInfo
import purchase.PopUpBean
import purchase.PurchasePageBean

/**
 * The purchase config that PurchaseConfigManager fetches and caches, bundled as
 * assets/iap_purchase_config.json: the paywall's plan groups, the pop-up's, and one more group.
 */
class PurchaseConfigResponse(
    @SerializedName("first")
    val first: PurchasePageBean = PurchasePageBean(),
    @SerializedName("second")
    val second: PopUpBean = PopUpBean(),
    @SerializedName("third")
    val third: ComboInfo = ComboInfo(),
)
