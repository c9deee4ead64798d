/*
 * Receives in-app purchase validation results from the purchase client that PurchaseConnector
 * builds. It ignores a null map and checks each entry's success flag by purchase token.
 */
package jaldebex

import com.appsflyer.api.PurchaseClient
import com.appsflyer.internal.models.InAppPurchaseValidationResult

class InAppValidationListener : PurchaseClient.InAppPurchaseValidationResultListener {
    override fun onResponse(data: Map<String, InAppPurchaseValidationResult>?) {
        if (data == null) {
            return
        }
        data.forEach { (purchaseToken, validationResult) ->
            if (validationResult.success) {
                //  consider as valid for reward product
                "[PurchaseConnector]: Product with Purchase Token $purchaseToken was validated successfully, purchase: ${validationResult.productPurchase}"
            } else {
                "[PurchaseConnector]: Subscription with Purchase Token $purchaseToken wasn't validated successfully, failureData: ${validationResult.failureData}"
            }
        }

    }

    /**
     * Called when the validation request as a whole fails, not for a single token. errorCode may
     * be null.
     */
    override fun onFailure(error: String, errorCode: Throwable?) {
        "[PurchaseConnector]: Validation fail: $error"
    }

}
