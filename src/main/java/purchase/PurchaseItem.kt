/*
 * Describes one purchasable product read from JSON through Gson keys, with prices, display text,
 * timing and product identifiers. The var properties can still be reassigned after parsing.
 * billingType is computed on each read from productType: "subscriptions" yields "subs", and any
 * other value, including "" or "Subscriptions", yields "inapp". Instances sit inside
 * ComboInfo.purchaseList, so their equals and hashCode decide when two ComboInfo lists match.
 */
package purchase

import com.google.gson.annotations.SerializedName

/**
 * price and rawPrice are typed Number, so their runtime class depends on how the item was built,
 * and both default to Int 0.
 */
class PurchaseItem(
    @SerializedName("price")
    val price: Number = 0,
    @SerializedName("raw_price")
    private var rawPrice: Number = 0,
    @SerializedName("discount")
    private var discount: String = "",
    @SerializedName("button_title")
    val buttonTitle: String = "",
    @SerializedName("type")
    var type: String = "",
    @SerializedName("is_hot")
    private var isHot: Int = 0,
    @SerializedName("is_trial")
    private var isTrial: Int = 0,
    @SerializedName("weight")
    private var weight: Int = 0,
    @SerializedName("start_time")
    private var startTime: String = "",
    @SerializedName("end_time")
    private var endTime: String = "",
    @SerializedName("product_name")
    private var productName: String = "",
    @SerializedName("product_id")
    val productId: String = "",
    @SerializedName("product_type")
    var productType: String = "",
    @SerializedName("duration")
    var duration: Int = 0,
    @SerializedName("promote_description")
    val promoteDescription: String = "",
    @SerializedName("client_product_title")
    val clientProductTitle: String = "",
    @SerializedName("strike_through_price")
    private var strikeThroughPrice: String = "",
    @SerializedName("converted_price")
    private var convertedPrice: String = "",
    @SerializedName("local_formatted_price")
    var localFormattedPrice: String = "",
    @SerializedName("google_product_name")
    var googleProductName: String = ""
) {

    companion object {}

    /**
     * Two items are equal only when none of the sixteen properties in the chain below differ, and
     * the negated chain of != stops at the first difference. price and rawPrice compare with the
     * Number's own equals, so Int 5 and Double 5.0 count as different.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PurchaseItem) return false

        return !(other.price != price || other.isHot != isHot || other.rawPrice != rawPrice || other.discount != discount ||
                other.buttonTitle != buttonTitle || other.type != type || other.weight != weight ||
                other.startTime != startTime || other.endTime != endTime || other.productId != productId ||
                other.productType != productType || other.duration != duration ||
                other.promoteDescription != promoteDescription || other.clientProductTitle != clientProductTitle ||
                other.strikeThroughPrice != strikeThroughPrice || other.convertedPrice != convertedPrice)

    }

    /**
     * Folds twenty properties into one Int with result = 31 * result + next. For a default item,
     * price 0 hashes to 0, and every empty string and zero adds 0, so the whole result is 0.
     */
    override fun hashCode(): Int {
        var result = price.hashCode()
        result = 31 * result + rawPrice.hashCode()
        result = 31 * result + discount.hashCode()
        result = 31 * result + buttonTitle.hashCode()
        result = 31 * result + type.hashCode()
        result = 31 * result + isHot.hashCode()
        result = 31 * result + isTrial.hashCode()
        result = 31 * result + weight.hashCode()
        result = 31 * result + startTime.hashCode()
        result = 31 * result + endTime.hashCode()
        result = 31 * result + productName.hashCode()
        result = 31 * result + productId.hashCode()
        result = 31 * result + productType.hashCode()
        result = 31 * result + duration.hashCode()
        result = 31 * result + promoteDescription.hashCode()
        result = 31 * result + clientProductTitle.hashCode()
        result = 31 * result + strikeThroughPrice.hashCode()
        result = 31 * result + convertedPrice.hashCode()
        result = 31 * result + localFormattedPrice.hashCode()
        result = 31 * result + googleProductName.hashCode()
        return result
    }

    // Google Play billing product type: "subs" for subscriptions, otherwise "inapp"
    val billingType: String get() = if (productType == "subscriptions") {
                                        "subs"
                                    } else {
                                        "inapp"
                                    }


    /**
     * Lists all twenty properties, private ones included, in declaration order.
     */
    override fun toString(): String {
        return "PurchaseItem(price=$price, rawPrice=$rawPrice, discount=$discount, buttonTitle=$buttonTitle, type=$type, isHot=$isHot, isTrial=$isTrial, weight=$weight, startTime=$startTime, endTime=$endTime, productName=$productName, productId=$productId, productType=$productType, duration=$duration, promoteDescription=$promoteDescription, clientProductTitle=$clientProductTitle, strikeThroughPrice=$strikeThroughPrice, convertedPrice=$convertedPrice, localFormattedPrice=$localFormattedPrice, googleProductName=$googleProductName)"
    }
}
