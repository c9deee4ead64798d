/*
 * Receives subscription validation results from the purchase client built in PurchaseConnector. It
 * ignores a null map and checks each entry's success flag, keyed by the ID the client supplies.
 */
package jaldebex

import com.appsflyer.api.PurchaseClient
import com.appsflyer.internal.models.SubscriptionValidationResult

class SubscriptionValidationListener : PurchaseClient.SubscriptionPurchaseValidationResultListener {
    override fun onResponse(data: Map<String, SubscriptionValidationResult>?) {
        if (data == null) {
            return
        }
        data.forEach { (id, validateResult) ->
            if (validateResult.success) {
                //  consider as valid subscription
                "[PurchaseConnector]: Subscription with ID $id was validated successfully, purchase: ${validateResult.subscriptionPurchase}"
            } else {
                "[PurchaseConnector]: Subscription with ID $id wasn't validated successfully, failureData: ${validateResult.failureData}"
            }
        }
    }

    /**
     * Invoked when the validation request itself fails, not when a single subscription fails.
     * errorCode may be null.
     */
    override fun onFailure(error: String, errorCode: Throwable?) {
        "[PurchaseConnector]: Validation fail: $error"
    }

}
