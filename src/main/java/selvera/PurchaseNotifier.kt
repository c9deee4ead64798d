package selvera

import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.lamergeyer_2
import prideto.PurchaseCallback

/**
 * Every method here does nothing when the callback is null.
 */
object PurchaseNotifier {

    fun notifyFailure(
        callback: PurchaseCallback?, productType: String, productId: String, responseCode: Int, errMsg: String
    ) {
        if (callback == null) return
        // Any product type other than "inapp" is reported as a subscription failure, with
        // onCleanup false.
        if (productType == "inapp") {
            callback.onInappFailure(responseCode, errMsg, productId)
        } else {
            callback.onSubsFailure(responseCode, errMsg, productId, false)
        }
    }

    fun notifyPurchased(
        callback: PurchaseCallback?, result: lamergeyer_2?, purchase: Purchase, productDetail: ProductDetails, purchaseType: String
    ) {
        if (callback == null) return
        callback.onPurchased(result, purchase, productDetail, purchaseType)
    }

    fun notifyVerified(
        callback: PurchaseCallback?, productDetails: ProductDetails, purchase: Purchase, purchaseType: String
    ) {
        if (callback == null) return
        callback.onPurchaseVerified(productDetails, purchase, purchaseType)
    }

    fun notifyCleanup(callback: PurchaseCallback?) {
        if (callback == null) return
        callback.onCleanup()
    }

    fun notifyFinish(callback: PurchaseCallback?) {
        if (callback == null) return
        callback.onFinish()
    }

}
