/*
 * Forwards purchase outcomes to an optional PurchaseEventReporter; each method returns at once
 * when the reporter is null, so callers can pass null freely.
 */
package selvera

import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.BillingResult
import prideto.PurchaseEventReporter

object PurchaseNotifier {

    fun notifyFailure(
        callback: PurchaseEventReporter?, productType: String, productId: String, responseCode: Int, errMsg: String
    ) {
        if (callback == null) return
        // Only "inapp" reaches reportInAppError; any other type, including "", goes to
        // onSubsFailure with onCleanup false.
        if (productType == "inapp") {
            callback.reportInAppError(responseCode, errMsg, productId)
        } else {
            callback.onSubsFailure(responseCode, errMsg, productId, false)
        }
    }

    fun notifyPurchased(
        callback: PurchaseEventReporter?, result: BillingResult?, purchase: Purchase, productDetail: ProductDetails, purchaseType: String
    ) {
        if (callback == null) return
        // The billing result is passed on unchanged, even when it is null.
        callback.reportSubscriptionPurchase(result, purchase, productDetail, purchaseType)
    }

    fun notifyVerified(
        callback: PurchaseEventReporter?, productDetails: ProductDetails, purchase: Purchase, purchaseType: String
    ) {
        if (callback == null) return
        callback.reportInAppPurchase(productDetails, purchase, purchaseType)
    }

    fun notifyCleanup(callback: PurchaseEventReporter?) {
        if (callback == null) return
        callback.onCleanup()
    }

    fun notifyFinish(callback: PurchaseEventReporter?) {
        if (callback == null) return
        callback.onFinish()
    }

}
