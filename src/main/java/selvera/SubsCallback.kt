/*
 * Abstract receiver for subscription failures and verification results; when omitted, productId
 * defaults to "" and onCleanup to false.
 */
package selvera

import com.android.billingclient.api.ProductDetails
import allegory.PurchaseRequest

abstract class SubsCallback {
    abstract fun onSubsFailure(
        responseCode: Int, debugMessage: String?, productId: String = "", onCleanup: Boolean = false
    )

    abstract fun onVerifyResult(
        verifyResultCode: Int, verifyResultMsg: String, request: PurchaseRequest?, productDetails: ProductDetails?, purchaseType: String
    )
}
