/*
 * Sends purchases to a server for verification and passes the outcome to registered listeners and
 * an optional reporter. handlePurchase filters the order, picks a price and runs sendVerify on
 * BillingManager's executor; sendVerify builds a PurchaseRequest and calls verify. verify adds the
 * auth token and extra params, caches the request and product details as JSON, then posts the
 * request and hands the reply to onVerifyResponse. inProgress is set just before the post and
 * cleared at the end of onVerifyResponse, so verify calls made in between return without doing
 * anything. retryPending reads the cached pair back and sends it again.
 */
package selvera

import android.content.Context
import android.text.TextUtils
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.blankj.utilcode.util.NetworkUtils
import com.google.gson.Gson
import allegory.PurchaseRequest
import synenia.RequestManager
import com.google.gson.JsonObject
import billing.BillingManager
import callback.ResultListener
import mnemonic.CacheManager
import prideto.PurchaseEventReporter
import evberio.FollowUp
import evberio.PurchaseLogger
import evberio.PurchasePageTracker
import spinoff.AppEnvironment
import reticently.BaseResult
import norrilia.covenanter_2

object PurchaseManager {
    /**
     * Stays null unless assigned from outside; while null, notifyCodeListeners does nothing.
     */
    var codeListeners: ArrayList<ResultListener<Int>>? = null
    var purchaseListeners: ArrayList<ResultListener<Boolean>>? = null
    /**
     * While true, verify returns at its first line, before logging or caching, so a purchase
     * arriving then is neither sent nor stored.
     */
    var inProgress = false

    /**
     * The list is created on first use, and a listener that is already present is not added again.
     */
    fun addPurchaseListener(onFinishListener: ResultListener<Boolean>) {
        if (purchaseListeners == null) {
            purchaseListeners = ArrayList()
        }
        if (!purchaseListeners!!.contains(onFinishListener)) {
            purchaseListeners!!.add(onFinishListener)
        }
    }

    fun notifyPurchaseListeners(success: Boolean) {
        if (purchaseListeners == null) {
            return
        }
        for (onFinishListener in purchaseListeners!!) {
            onFinishListener.onResult(success)
        }
    }

    fun notifyCodeListeners(data: Int) {
        if (codeListeners == null) {
            return
        }
        for (onFinishListener in codeListeners!!) {
            onFinishListener.onResult(data)
        }
    }

    /**
     * Runs only when both cached values load and the token is non-empty; it always sends as "old"
     * with no callback, so only listeners hear the result.
     */
    fun retryPending(context: Context) {
        val request = loadPendingRequest()
        val productDetails = loadPendingDetails()
        if (request != null && productDetails != null) {
            if (!TextUtils.isEmpty(request.purchaseToken)) {
                verify(context, request, productDetails, "old", null)
            }
        }
    }

    /**
     * The first product id goes in the first constructor slot, and the order id, or "" when null,
     * goes in the fourth.
     */
    private fun sendVerify(purchase: Purchase, price: String, productDetail: ProductDetails, purchaseType: String) {
        val purchaseToken = purchase.purchaseToken
        val orderId = purchase.products.first()
        val customOrderId = purchase.orderId ?: ""
        val params = PurchaseRequest(orderId, purchaseToken, price, customOrderId, 0)
        verify(BillingManager.application, params, productDetail, purchaseType, null)
    }

    /**
     * Codes 82, 81 and 0 remove the cached order, so a later retryPending finds nothing to send;
     * any other code leaves it cached for a later retry.
     */
    private fun onVerifyResponse(
        context: Context,
        productType: String,
        request: PurchaseRequest,
        purchaseType: String,
        productDetails: ProductDetails,
        callback: PurchaseEventReporter?,
        response: BaseResult<JsonObject>
    ) {
        when (response.code) {
            // Listeners get true and the callback gets 0, but the reply is logged through the
            // error path.
            82 -> {
                CacheManager.remove("sp_iap_un_notify_server_order_info_str")
                CacheManager.remove("sp_iap_notify_status")
                PurchaseLogger.sendPurchaseErrorInfo(
                    context, productType, request.productId, request.purchaseToken, request.orderId, response.code, response.message, purchaseType
                )
                notifyPurchaseListeners(true)
                callback?.onVerifyResult(0, "", request, productDetails, purchaseType)
            }

            // Listeners get false and the callback gets -1003.
            81 -> {
                CacheManager.remove("sp_iap_un_notify_server_order_info_str")
                CacheManager.remove("sp_iap_notify_status")
                notifyPurchaseListeners(false)
                PurchaseLogger.sendPurchaseErrorInfo(
                    context, productType, request.productId, request.purchaseToken, request.orderId, response.code, response.message, purchaseType
                )
                callback?.onVerifyResult(-1003, "", request, productDetails, purchaseType)
            }

            0 -> {
                CacheManager.remove("sp_iap_un_notify_server_order_info_str")
                CacheManager.remove("sp_iap_notify_status")
                // The listener result depends on whether data came back, but the callback gets 0
                // either way and the follow-up always starts.
                if (response.data == null) {
                    notifyPurchaseListeners(false)
                } else {
                    notifyPurchaseListeners(true)
                }
                PurchaseLogger.logPurchaseSuccess(context, productType, request.productId, request.purchaseToken, request.orderId, purchaseType)
                FollowUp.start(context, productType, productDetails, request.productId, request.purchaseToken)
                callback?.onVerifyResult(0, "", request, productDetails, purchaseType)
            }

            else -> {
                // The callback gets -1004, and the cached order is kept.
                PurchaseLogger.sendPurchaseErrorInfo(
                    context, productType, request.productId, request.purchaseToken, request.orderId, response.code, response.message, purchaseType
                )
                notifyPurchaseListeners(false)
                callback?.onVerifyResult(-1004, "", request, productDetails, purchaseType)
            }
        }
        // Code listeners get the raw code for every branch, and inProgress is cleared only after
        // all notifications.
        notifyCodeListeners(response.code)
        inProgress = false
    }

    fun verify(
        context: Context, request: PurchaseRequest, productDetails: ProductDetails, purchaseType: String, callback: PurchaseEventReporter? = null
    ) {
        if (inProgress) return
        // For example, productType 0 maps to "subs" and 1 to "inapp"; any other value leaves "",
        // which is still passed to logging and to onVerifyResponse.
        var productType = ""
        when (request.productType) {
            0 -> {
                productType = "subs"
            }

            1 -> {
                productType = "inapp"
            }
        }
        PurchaseLogger.logPurchasePending(context, productType, request.productId, request.purchaseToken, request.orderId, purchaseType)
        if (AppEnvironment.token.isNotEmpty()) {
            request.authToken = AppEnvironment.token
        }
        val extras = PurchasePageTracker.extraParams
        // When extras exist, they replace the request's existing params; when there are none, the
        // existing params stay.
        if (extras.isNotEmpty()) {
            request.extraParams.clear()
            for ((key, value) in extras) {
                request.extraParams[key] = value
            }
        }
        // kept until the server has answered, so the order can be sent again later
        CacheManager.put("sp_iap_un_notify_server_order_info_str", Gson().toJson(request))
        // retryPending needs both values; it does nothing if either one is missing.
        CacheManager.put("sp_iap_un_notify_product_details_str", Gson().toJson(productDetails))
        // Offline, the method returns after caching, so the order can be sent later; inProgress
        // stays false and listeners are not told.
        if (!NetworkUtils.isConnected()) {
            callback?.onVerifyResult(-1002, "productDetails.oneTimePurchaseOfferDetails is null", request, productDetails, purchaseType)
            return
        }
        val url = covenanter_2.covenanter(covenanter_2.doubleness())
        // Set before posting so that repeat calls are blocked until the reply handler runs.
        inProgress = true
        val requester = RequestManager.getInstance()
        requester.postCommon(url, request, JsonObject::class.java) { result: BaseResult<JsonObject> -> onVerifyResponse(context, productType, request, purchaseType, productDetails, callback, result) }
    }

    fun loadPendingRequest(): PurchaseRequest? {
        val value = CacheManager.getString("sp_iap_un_notify_server_order_info_str", "")
        // A missing or empty value gives null.
        return if (value.isNullOrEmpty()) {
            null
        } else Gson().fromJson(value, PurchaseRequest::class.java)
    }

    fun loadPendingDetails(): ProductDetails? {
        val value = CacheManager.getString("sp_iap_un_notify_product_details_str", "")
        if (value.isNullOrEmpty()) return null
        var instance: ProductDetails? = null
        // Any Throwable while parsing is swallowed and gives null.
        try {
            instance = Gson().fromJson(value, ProductDetails::class.java)
        } catch (ignore: Throwable) {
        }
        return instance
    }

    fun handlePurchase(purchase: Purchase, productDetail: ProductDetails, purchaseType: String, type: String) {
        val productId = purchase.orderId
        // Orders without an id, or whose id lacks "GPA", are skipped entirely.
        if (productId != null && productId.contains("GPA")) {
            // A page event is logged as 31 for "new" and 41 for "old"; any other purchaseType logs
            // nothing but is still verified.
            if (purchaseType == "new") {
                PurchasePageTracker.logPageEvent(BillingManager.application, 31, type, productDetail.productId)
            } else if (purchaseType == "old") {
                PurchasePageTracker.logPageEvent(BillingManager.application, 41, type, productDetail.productId)
            }
            var price = ""
            val pricingPhaseList = productDetail.subscriptionOfferDetails
            // The price comes from the first offer's first pricing phase; a product with no
            // subscription offers sends "".
            if (pricingPhaseList != null && pricingPhaseList.isNotEmpty()) {
                val offer = pricingPhaseList[0].pricingPhases.pricingPhaseList[0]
                price = offer.formattedPrice
            }
            // Verification runs on the executor, not on the caller's thread.
            BillingManager.getExecutor().submit { sendVerify(purchase, price, productDetail, purchaseType) }
        }
    }
}
