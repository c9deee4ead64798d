/*
 * Turns purchase lifecycle calls into numeric purchase_action codes and reports them as
 * ud_purchase_flow events. Lifecycle methods such as logPurchaseStart pick one of two codes
 * depending on whether purchaseType passes the `=== "new"` check. They then hand everything to
 * sendPurchaseFlow, which packs action, product, split token, order and error fields into a Bundle
 * for AnalyticsReporter.report. sendPurchaseErrorInfo builds the same shape under
 * ud_pay_gp_error_info. The object keeps no state, so its methods can be called in any order.
 */
package evberio

import android.content.Context
import android.os.Bundle
import com.blankj.utilcode.util.StringUtils

object PurchaseLogger {
    fun logProductSelect(
        context: Context,
        productType: String,
        productId: String?,
        product_number: Int,
        screen_name: String?
    ) {
    }

    fun logProductDetail(
        context: Context,
        productType: String
    ) {
    }

    /**
     * Sends 251 when the `=== "new"` check passes and 331 otherwise; both branches report error 0
     * and an empty message.
     */
    fun logPurchaseSuccess(
        context: Context,
        productType: String,
        productId: String?,
        purchaseToken: String?,
        orderId: String?,
        purchaseType: String
    ) {
        if (purchaseType === "new") {
            sendPurchaseFlow(
                context,
                251,
                productType,
                productId,
                purchaseToken,
                orderId,
                0,
                ""
            )
        } else {
            sendPurchaseFlow(
                context,
                331,
                productType,
                productId,
                purchaseToken,
                orderId,
                0,
                ""
            )
        }
    }

    /**
     * A single code, 222, with no purchase-type branch. The caller's errorCode and errorMsg are
     * forwarded unchanged.
     */
    fun logPurchaseRestored(
        context: Context,
        productType: String,
        productId: String?,
        purchaseToken: String?,
        orderId: String?,
        errorCode: Int,
        errorMsg: String?
    ) {
        sendPurchaseFlow(
            context,
            222,
            productType,
            productId,
            purchaseToken,
            orderId,
            errorCode,
            errorMsg
        )
    }

    /**
     * Sends 221 when the `=== "new"` check passes and 302 otherwise.
     */
    fun logPurchaseStart(
        context: Context,
        productType: String,
        productId: String?,
        purchaseToken: String?,
        orderId: String?,
        purchaseType: String
    ) {
        if (purchaseType === "new") {
            sendPurchaseFlow(
                context,
                221,
                productType,
                productId,
                purchaseToken,
                orderId,
                0,
                ""
            )
        } else {
            sendPurchaseFlow(
                context,
                302,
                productType,
                productId,
                purchaseToken,
                orderId,
                0,
                ""
            )
        }
    }

    /**
     * Sends 240 when the `=== "new"` check passes and 320 otherwise.
     */
    fun logPurchaseCheck(
        context: Context,
        productType: String,
        productId: String?,
        purchaseToken: String?,
        orderId: String?,
        purchaseType: String
    ) {
        if (purchaseType === "new") {
            sendPurchaseFlow(
                context,
                240,
                productType,
                productId,
                purchaseToken,
                orderId,
                0,
                ""
            )
        } else {
            sendPurchaseFlow(
                context,
                320,
                productType,
                productId,
                purchaseToken,
                orderId,
                0,
                ""
            )
        }
    }

    /**
     * Sends 250 when the `=== "new"` check passes and 330 otherwise.
     */
    fun logPurchaseVerify(
        context: Context,
        productType: String,
        productId: String?,
        purchaseToken: String?,
        orderId: String?,
        purchaseType: String
    ) {
        if (purchaseType === "new") {
            sendPurchaseFlow(
                context,
                250,
                productType,
                productId,
                purchaseToken,
                orderId,
                0,
                ""
            )
        } else {
            sendPurchaseFlow(
                context,
                330,
                productType,
                productId,
                purchaseToken,
                orderId,
                0,
                ""
            )
        }
    }

    /**
     * Sends 231 or 311. productType is nullable here and is passed through as is, so the bundle
     * may hold a null product_type.
     */
    fun logPurchaseComplete(
        context: Context,
        productType: String?,
        productId: String?,
        purchaseToken: String?,
        orderId: String?,
        purchaseType: String
    ) {
        if (purchaseType === "new") {
            sendPurchaseFlow(
                context,
                231,
                productType,
                productId,
                purchaseToken,
                orderId,
                0,
                ""
            )
        } else {
            sendPurchaseFlow(
                context,
                311,
                productType,
                productId,
                purchaseToken,
                orderId,
                0,
                ""
            )
        }
    }

    /**
     * Sends 230 when the `=== "new"` check passes and 310 otherwise.
     */
    fun logPurchaseCancel(
        context: Context,
        productType: String,
        productId: String?,
        purchaseToken: String?,
        orderId: String?,
        purchaseType: String
    ) {
        if (purchaseType === "new") {
            sendPurchaseFlow(
                context,
                230,
                productType,
                productId,
                purchaseToken,
                orderId,
                0,
                ""
            )
        } else {
            sendPurchaseFlow(
                context,
                310,
                productType,
                productId,
                purchaseToken,
                orderId,
                0,
                ""
            )
        }
    }

    /**
     * Sends 241 when the `=== "new"` check passes and 321 otherwise.
     */
    fun logPurchasePending(
        context: Context,
        productType: String,
        productId: String?,
        purchaseToken: String?,
        orderId: String?,
        purchaseType: String
    ) {
        if (purchaseType === "new") {
            sendPurchaseFlow(
                context,
                241,
                productType,
                productId,
                purchaseToken,
                orderId,
                0,
                ""
            )
        } else {
            sendPurchaseFlow(
                context,
                321,
                productType,
                productId,
                purchaseToken,
                orderId,
                0,
                ""
            )
        }
    }

    fun logPurchaseIdle(
        context: Context,
        productType: String,
        productId: String?,
        purchaseToken: String?,
        orderId: String?,
        purchaseType: String
    ) {
    }

    /**
     * Sends 242 or 322. Only the 242 branch forwards errorCode and errorMsg; the 322 branch
     * reports 0 and an empty message whatever the caller passed.
     */
    fun logPurchaseFailure(
        context: Context,
        productType: String,
        productId: String?,
        purchaseToken: String?,
        orderId: String?,
        errorCode: Int,
        errorMsg: String?,
        purchaseType: String
    ) {
        if (purchaseType === "new") {
            sendPurchaseFlow(
                context,
                242,
                productType,
                productId,
                purchaseToken,
                orderId,
                errorCode,
                errorMsg
            )
        } else {
            sendPurchaseFlow(
                context,
                322,
                productType,
                productId,
                purchaseToken,
                orderId,
                0,
                ""
            )
        }
    }

    /**
     * Sends 252 or 332. As in logPurchaseFailure, only the first branch carries the caller's error
     * code and message.
     */
    fun logPurchaseRetry(
        context: Context,
        productType: String,
        productId: String?,
        purchaseToken: String?,
        orderId: String?,
        errorCode: Int,
        errorMsg: String?,
        purchaseType: String
    ) {
        if (purchaseType === "new") {
            sendPurchaseFlow(
                context,
                252,
                productType,
                productId,
                purchaseToken,
                orderId,
                errorCode,
                errorMsg
            )
        } else {
            sendPurchaseFlow(
                context,
                332,
                productType,
                productId,
                purchaseToken,
                orderId,
                0,
                ""
            )
        }
    }

    /**
     * Builds the ud_purchase_flow bundle shared by the lifecycle methods. Null productType,
     * productId, orderId or error_msg are stored as null values, and reportToAppsFlyer later drops
     * those keys from the AppsFlyer event.
     */
    fun sendPurchaseFlow(
        context: Context,
        purchase_action: Int,
        productType: String?,
        productId: String?,
        purchaseToken: String?,
        orderId: String?,
        errorCode: Int,
        error_msg: String?
    ) {
        val bundle = Bundle()
        bundle.putInt("purchase_action", purchase_action)
        bundle.putString("product_type", productType)
        bundle.putString("product_id", productId)
        // The token is split at length / 2, and the second half gets the extra character. Example:
        // length 7 gives 3 and 4 characters. The two fields are skipped when
        // StringUtils.isEmpty(token) is true.
        if (!StringUtils.isEmpty(purchaseToken)) {
            // token 拆成前后两半分别上报
            bundle.putString(
                "purchase_token_1",
                purchaseToken?.substring(0, purchaseToken.length / 2)
            )
            bundle.putString(
                "purchase_token_2",
                purchaseToken?.substring(purchaseToken.length / 2)
            )
        }
        // order_id and the error fields are written on every call, so a success still carries
        // purchase_error 0.
        bundle.putString("order_id", orderId)
        bundle.putInt("purchase_error", errorCode)
        bundle.putString("purchase_error_msg", error_msg)
        // The lookup yields null when ud_purchase_flow is not a key in RemoteConfig.values; the
        // elvis operator turns that into an empty weight.
        val weight = RemoteConfig.values.get("ud_purchase_flow")
        AnalyticsReporter.report(context, "ud_purchase_flow", bundle, weight ?: "")
    }

    fun sendPurchaseErrorInfo(
        context: Context,
        productType: String?,
        productId: String?,
        purchaseToken: String?,
        orderId: String?,
        errorCode: Int,
        error_msg: String?,
        purchaseType: String
    ) {
        // 232 when the `=== "new"` check passes, otherwise 312. The code is chosen here instead of
        // by the caller.
        val purchase_action = if (purchaseType === "new") 232 else 312
        val bundle = Bundle()
        bundle.putInt("purchase_action", purchase_action)
        bundle.putString("product_type", productType)
        bundle.putString("product_id", productId)
        // Same halving as in sendPurchaseFlow; a 10-character token gives two 5-character fields.
        if (!StringUtils.isEmpty(purchaseToken)) {
            // token 拆成前后两半分别上报
            bundle.putString(
                "purchase_token_1",
                purchaseToken?.substring(0, purchaseToken.length / 2)
            )
            bundle.putString(
                "purchase_token_2",
                purchaseToken?.substring(purchaseToken.length / 2)
            )
        }
        bundle.putString("order_id", orderId)
        bundle.putInt("purchase_error", errorCode)
        bundle.putString("purchase_error_msg", error_msg)
        // Unlike sendPurchaseFlow, this sends no RemoteConfig lookup and passes an empty weight.
        AnalyticsReporter.report(context, "ud_pay_gp_error_info", bundle, "")
    }

    fun logProductChange(
        context: Context,
        productType: String,
        productId: String?,
        product_number: Int,
        screen_name: String?
    ) {
    }

    fun logProductDismiss(
        context: Context,
        productType: String,
        productId: String?
    ) {
    }

    fun logProductExposed(
        context: Context,
        productType: String,
        productId: String
    ) {
    }

    fun logPurchaseInitiated(
        context: Context,
        productType: String
    ) {
        // Code 300 with only productType set. The token argument is empty, so the purchase_token_1
        // and purchase_token_2 fields are left out of this event.
        sendPurchaseFlow(
            context,
            300,
            productType,
            "",
            "",
            "",
            0,
            ""
        )
    }

    fun logPurchaseResult(
        context: Context,
        resultCode: Int,
        purchaseErrorMsg: String?,
        purchase_type: String?
    ) {
    }

    fun logPurchaseErrorMsg(
        context: Context,
        resultCode: Int,
        purchaseErrorMsg: String
    ) {
    }

    fun logPurchaseErrorReport(
        context: Context,
        resultCode: Int,
        purchaseErrorMsg: String
    ) {
    }

    fun logProductTrack(
        context: Context,
        productType: String,
        productId: String?
    ) {
    }

    fun logProductTap(
        context: Context,
        productType: String,
        productId: String?
    ) {
    }
}
