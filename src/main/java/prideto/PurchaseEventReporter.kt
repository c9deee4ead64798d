/*
 * Turns Play Billing purchase outcomes into PurchasePageTracker events and hands qualifying orders
 * to PurchaseManager.verify on BillingManager's executor. Connection failures always log event 34.
 * Error callbacks log 34 when the response code is 1 and 32 otherwise. The two report methods act
 * only when the order id contains "GPA". They log 31 for purchase type "new" and 41 for "old",
 * read the first pricing phase's formatted price, and then submit a private save helper that
 * builds a PurchaseRequest. The reporter itself goes in as the last argument to verify. The empty
 * hooks do nothing unless a subclass overrides them.
 */
package prideto

import allegory.PurchaseRequest

import billing.BillingManager

import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase

import evberio.PurchasePageTracker

import selvera.PurchaseManager
import selvera.SubsCallback

abstract class PurchaseEventReporter : SubsCallback() {

    /**
     * The save helpers are private to the companion, so only the two report methods reach them,
     * and they run on the executor thread rather than the caller's.
     */
    companion object {
        /**
         * Records only the purchase's first product id, and stores a null order id as an empty
         * string. The final PurchaseRequest argument is 0 here and 1 in saveInAppOrder.
         */
        private fun saveSubscriptionOrder(
            purchase: Purchase,
            price: String,
            productDetail: ProductDetails,
            purchaseType: String,
            reporter: PurchaseEventReporter
        ) {
            val token = purchase.purchaseToken
            val productId = purchase.products.first()
            val orderId = purchase.orderId ?: ""
            val orderRecord = PurchaseRequest(productId, token, price, orderId, 0)
            // The reporter passed in is the instance whose report method submitted this task.
            PurchaseManager.verify(BillingManager.application, orderRecord, productDetail, purchaseType, reporter)
        }

        /**
         * Called only from reportInAppPurchase, through the executor.
         */
        private fun saveInAppOrder(
            purchase: Purchase,
            price: String,
            productDetail: ProductDetails,
            purchaseType: String,
            reporter: PurchaseEventReporter
        ) {
            val token = purchase.purchaseToken
            val productId = purchase.products.first()
            val orderId = purchase.orderId ?: ""
            val orderRecord = PurchaseRequest(productId, token, price, orderId, 1)
            PurchaseManager.verify(BillingManager.application, orderRecord, productDetail, purchaseType, reporter)
        }
    }

    /**
     * Any productType other than "inapp", including an unexpected string, is logged as "subs". The
     * code is always 1 and the message is fixed.
     */
    open fun reportConnectionFailed(productType: String, productId: String) {
        if (productType == "inapp") {
            PurchasePageTracker.logPageEvent(BillingManager.application, 34, "inapp", productId, 1, "google pay connection failed")
        } else {
            PurchasePageTracker.logPageEvent(BillingManager.application, 34, "subs", productId, 1, "google pay connection failed")
        }
    }

    /**
     * Only errorCode 1 shares event 34 with connection failures. Every other code, including 0,
     * goes to event 32.
     */
    open fun reportInAppError(errorCode: Int, errorMsg: String, productId: String) {
        if (errorCode == 1) {
            PurchasePageTracker.logPageEvent(BillingManager.application, 34, "inapp", productId, errorCode, errorMsg)
        } else {
            PurchasePageTracker.logPageEvent(BillingManager.application, 32, "inapp", productId, errorCode, errorMsg)
        }
    }

    /**
     * Same split as reportInAppError, but for "subs". shouldCheckDb is not read, and a null
     * debugMessage is passed to the tracker unchanged.
     */
    override fun onSubsFailure(
        responseCode: Int,
        debugMessage: String?,
        productId: String,
        shouldCheckDb: Boolean
    ) {
        if (responseCode == 1) {
            PurchasePageTracker.logPageEvent(BillingManager.application, 34, "subs", productId, responseCode, debugMessage)
        } else {
            PurchasePageTracker.logPageEvent(BillingManager.application, 32, "subs", productId, responseCode, debugMessage)
        }
    }

    /**
     * The default bodies of these hooks are empty, so calling them on this class has no effect.
     */
    open fun onQueryPurchaseHistoryError() {
    }

    open fun onQueryPurchasesError() {
    }

    open fun onCleanup() {
    }

    open fun onFinish() {
    }

    open fun reportSubscriptionPurchase(
        billingResult: BillingResult?,
        purchase: Purchase,
        productDetail: ProductDetails,
        purchaseType: String
    ) {
        val orderId = purchase.orderId
        // If the order id is null or lacks "GPA", the method logs nothing and saves nothing.
        if (orderId != null && orderId.contains("GPA")) {
            // A purchaseType other than "new" or "old" skips the page event but still reaches the
            // save below.
            if (purchaseType == "new") {
                PurchasePageTracker.logPageEvent(
                    BillingManager.application,
                    31, "subs", productDetail.productId
                )
            } else if (purchaseType == "old") {
                PurchasePageTracker.logPageEvent(
                    BillingManager.application,
                    41, "subs", productDetail.productId
                )
            }

            var formatPrice = ""
            val subOffers = productDetail.subscriptionOfferDetails
            // Without offers, for example when subscriptionOfferDetails is null or an empty list,
            // formatPrice stays "" and the order is saved with an empty price.
            if (subOffers != null && subOffers.size > 0) {
                val formatData = subOffers[0].pricingPhases.pricingPhaseList
                // Only the first offer's first pricing phase is read. Later phases and offers are
                // ignored.
                val price = formatData[0] as ProductDetails.PricingPhase
                formatPrice = price.formattedPrice
            }
            // The save is only queued here, so this method returns before verify runs.
            // billingResult is never read.
            BillingManager.getExecutor().submit {
                // The lambda has no receiver, so this still refers to the reporter, and that
                // reporter becomes the last argument to verify.
                saveSubscriptionOrder(purchase, formatPrice, productDetail, purchaseType, this)
            }
        }
    }

    /**
     * Follows the same steps as reportSubscriptionPurchase, but uses "inapp" events and
     * saveInAppOrder.
     */
    open fun reportInAppPurchase(
        productDetails: ProductDetails,
        purchase: Purchase,
        purchaseType: String
    ) {
        val orderId = purchase.orderId
        if (orderId != null && orderId.contains("GPA")) {
            if (purchaseType == "new") {
                PurchasePageTracker.logPageEvent(
                    BillingManager.application,
                    31, "inapp", productDetails.productId
                )
            } else if (purchaseType == "old") {
                PurchasePageTracker.logPageEvent(
                    BillingManager.application,
                    41, "inapp", productDetails.productId
                )
            }

            // Stays empty when subscriptionOfferDetails returns null or an empty list.
            var price = ""
            val productDetailsList = productDetails.subscriptionOfferDetails
            if (productDetailsList != null && productDetailsList.size > 0) {
                val formatData = productDetailsList[0].pricingPhases.pricingPhaseList
                val priceDetail = formatData[0] as ProductDetails.PricingPhase
                price = priceDetail.formattedPrice
            }
            // As in the subscription path, the save is queued on the executor and this method
            // returns before it runs.
            BillingManager.getExecutor().submit {
                saveInAppOrder(purchase, price, productDetails, purchaseType, this)
            }
        }
    }
}
