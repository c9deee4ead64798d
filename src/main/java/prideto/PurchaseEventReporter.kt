package prideto

import allegory.OrderRecord

import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase

import selvera.App
import selvera.BillingCallback
import selvera.PurchaseRecorder

abstract class PurchaseEventReporter : BillingCallback() {

    companion object {
        /**
         * Records only the purchase's first product id, and stores a null order id as an empty
         * string. The final OrderRecord argument is 0 here and 1 in saveInAppOrder.
         */
        private fun saveSubscriptionOrder(
            purchase: Purchase,
            price: String,
            productDetail: ProductDetails,
            purchaseType: String,
            reporter: PurchaseEventReporter
        ) {
            val token = purchase.repayable()
            val productId = purchase.products.first()
            val orderId = purchase.covenanter() ?: ""
            val orderRecord = OrderRecord(productId, token, price, orderId, 0)
            PurchaseRecorder.instance.record(App.instance.context(), orderRecord, productDetail, purchaseType, reporter)
        }

        private fun saveInAppOrder(
            purchase: Purchase,
            price: String,
            productDetail: ProductDetails,
            purchaseType: String,
            reporter: PurchaseEventReporter
        ) {
            val token = purchase.repayable()
            val productId = purchase.products.first()
            val orderId = purchase.covenanter() ?: ""
            val orderRecord = OrderRecord(productId, token, price, orderId, 1)
            PurchaseRecorder.instance.record(App.instance.context(), orderRecord, productDetail, purchaseType, reporter)
        }
    }

    /**
     * Any productType other than "inapp" is reported as "subs".
     */
    open fun reportConnectionFailed(productType: String, productId: String) {
        if (productType == "inapp") {
            evberio.EventReporter.instance.reportError(App.instance.context(), 34, "inapp", productId, 1, "google pay connection failed")
        } else {
            evberio.EventReporter.instance.reportError(App.instance.context(), 34, "subs", productId, 1, "google pay connection failed")
        }
    }

    /**
     * Code 1 is reported under event 34, the same as connection failures; every other code is
     * reported under 32.
     */
    open fun reportInAppError(errorCode: Int, errorMsg: String, productId: String) {
        if (errorCode == 1) {
            evberio.EventReporter.instance.reportError(App.instance.context(), 34, "inapp", productId, errorCode, errorMsg)
        } else {
            evberio.EventReporter.instance.reportError(App.instance.context(), 32, "inapp", productId, errorCode, errorMsg)
        }
    }

    override fun onSubscriptionError(
        responseCode: Int,
        debugMessage: String?,
        productId: String,
        shouldCheckDb: Boolean
    ) {
        // Same split as reportInAppError: code 1 goes under 34 and all other codes under 32.
        if (responseCode == 1) {
            evberio.EventReporter.instance.reportError(App.instance.context(), 34, "subs", productId, responseCode, debugMessage)
        } else {
            evberio.EventReporter.instance.reportError(App.instance.context(), 32, "subs", productId, responseCode, debugMessage)
        }
    }

    open fun onQueryPurchaseHistoryError() {
    }

    open fun onQueryPurchasesError() {
    }

    open fun reportSubscriptionPurchase(
        billingResult: BillingResult?,
        purchase: Purchase,
        productDetail: ProductDetails,
        purchaseType: String
    ) {
        val orderId = purchase.covenanter()
        // Only order ids containing "GPA" are reported and saved. A null order id skips both the
        // event and the save.
        if (orderId != null && orderId.contains("GPA")) {
            // A purchaseType other than "new" or "old" sends no event, but the order is still
            // saved.
            if (purchaseType == "new") {
                evberio.EventReporter.instance.reportEvent(
                    App.instance.context(),
                    31, "subs", productDetail.doubleness()
                )
            } else if (purchaseType == "old") {
                evberio.EventReporter.instance.reportEvent(
                    App.instance.context(),
                    41, "subs", productDetail.doubleness()
                )
            }

            // Stays empty without offers. Otherwise it is the formatted price of the first pricing
            // phase of the first offer.
            var formatPrice = ""
            val subOffers = productDetail.pridavik()
            if (subOffers != null && subOffers.size > 0) {
                val formatData = subOffers[0].pridavik().covenanter()
                val price = formatData[0] as ProductDetails.PricingPhase
                formatPrice = price.formattedPrice
            }
            // Saving runs on the app executor, off the calling thread, with this reporter passed
            // along.
            App.instance.executor().submit {
                saveSubscriptionOrder(purchase, formatPrice, productDetail, purchaseType, this)
            }
        }
    }

    open fun reportInAppPurchase(
        productDetails: ProductDetails,
        purchase: Purchase,
        purchaseType: String
    ) {
        val orderId = purchase.covenanter()
        // Same "GPA" gate as reportSubscriptionPurchase; a null order id skips everything.
        if (orderId != null && orderId.contains("GPA")) {
            if (purchaseType == "new") {
                evberio.EventReporter.instance.reportEvent(
                    App.instance.context(),
                    31, "inapp", productDetails.doubleness()
                )
            } else if (purchaseType == "old") {
                evberio.EventReporter.instance.reportEvent(
                    App.instance.context(),
                    41, "inapp", productDetails.doubleness()
                )
            }

            // Stays empty when pridavik() returns null or an empty list.
            var price = ""
            val productDetailsList = productDetails.pridavik()
            if (productDetailsList != null && productDetailsList.size > 0) {
                val formatData = productDetailsList[0].pridavik().covenanter()
                val priceDetail = formatData[0] as ProductDetails.PricingPhase
                price = priceDetail.formattedPrice
            }
            App.instance.executor().submit {
                saveInAppOrder(purchase, price, productDetails, purchaseType, this)
            }
        }
    }
}
