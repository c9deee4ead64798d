/*
 * Logs each billing step as one ud_billing_flow event through AnalyticsReporter. Each public
 * method fixes the step name and passes log only the fields it knows. The defaults fill the rest,
 * so every event carries the same keys: step, product_type, product_id, purchase_token, order_id,
 * code, msg and path.
 */
package analytics

import android.content.Context
import android.os.Bundle
import evberio.AnalyticsReporter

/**
 * Reports each step of BillingManager's client as one ud_billing_flow event: the step, the
 * product, the purchase (token and order id), the response code and message, and the path ("new"
 * for a flow result, "old" for an owned purchase).
 */
object BillingEventLogger {
    /**
     * Connection steps carry only a code and message; the type, product and purchase fields stay
     * at their empty defaults.
     */
    fun logConnected(c: Context, code: Int, msg: String?) = log(c, "connected", code = code, msg = msg)
    fun logConnectFailure(c: Context, code: Int, msg: String?) = log(c, "connect_failure", code = code, msg = msg)
    /**
     * Purchase queries record just the product type, since no product id is known yet.
     */
    fun logQueryPurchases(c: Context, type: String) = log(c, "query_purchases", type)
    fun logQueryPurchasesFailure(c: Context, code: Int, msg: String?, type: String) =
        log(c, "query_purchases_failure", type, code = code, msg = msg)
    fun logNoOwnedPurchase(c: Context, type: String) = log(c, "no_owned_purchase", type)
    fun logQueryProductDetails(c: Context, type: String, pid: String) = log(c, "query_product_details", type, pid)
    fun logProductDetailsSuccess(c: Context, type: String, pid: String) = log(c, "product_details", type, pid)
    fun logProductDetailsFailure(c: Context, type: String, pid: String, code: Int, msg: String?) =
        log(c, "product_details_failure", type, pid, code = code, msg = msg)
    fun logLaunchBillingFlow(c: Context, type: String, pid: String) = log(c, "launch_billing_flow", type, pid)
    fun logLaunchSuccess(c: Context, type: String, pid: String) = log(c, "launch_success", type, pid)
    fun logLaunchFailure(c: Context, type: String, pid: String, code: Int, msg: String?) =
        log(c, "launch_failure", type, pid, code = code, msg = msg)
    /**
     * Purchase failures pass no path, so path stays empty. The success steps below pass a path
     * instead of a code and message, which leaves code at 0.
     */
    fun logPurchaseFailure(c: Context, type: String, pid: String, token: String?, orderId: String?, code: Int, msg: String?) =
        log(c, "purchase_failure", type, pid, token, orderId, code, msg)
    fun logPurchased(c: Context, type: String, pid: String, token: String?, orderId: String?, path: String) =
        log(c, "purchased", type, pid, token, orderId, path = path)
    fun logPurchasePending(c: Context, type: String, pid: String, token: String?, orderId: String?, path: String) =
        log(c, "purchase_pending", type, pid, token, orderId, path = path)
    fun logAcknowledge(c: Context, type: String, pid: String, token: String?, orderId: String?, path: String) =
        log(c, "acknowledge", type, pid, token, orderId, path = path)
    /**
     * The acknowledge and consume failures are the only steps that carry both an error code and a
     * path.
     */
    fun logAcknowledgeFailure(c: Context, type: String, pid: String, token: String?, orderId: String?, code: Int, msg: String?, path: String) =
        log(c, "acknowledge_failure", type, pid, token, orderId, code, msg, path)
    fun logSubscriptionDelivered(c: Context, type: String, pid: String, token: String?, orderId: String?, path: String) =
        log(c, "subscription_delivered", type, pid, token, orderId, path = path)
    fun logConsume(c: Context, type: String, pid: String, token: String?, orderId: String?, path: String) =
        log(c, "consume", type, pid, token, orderId, path = path)
    fun logConsumeSuccess(c: Context, type: String, pid: String, token: String?, orderId: String?, path: String) =
        log(c, "consume_success", type, pid, token, orderId, path = path)
    fun logConsumeFailure(c: Context, type: String, pid: String, token: String?, orderId: String?, code: Int, msg: String?, path: String) =
        log(c, "consume_failure", type, pid, token, orderId, code, msg, path)

    /**
     * Every argument after the step has a default: empty strings for type, product and path, null
     * for token, order id and message, and 0 for code. A code of 0 can therefore mean either that
     * no code was given or that the response was 0.
     */
    private fun log(
        c: Context, step: String, type: String = "", pid: String = "", token: String? = null, orderId: String? = null,
        code: Int = 0, msg: String? = null, path: String = ""
    ) {
        val bundle = Bundle()
        bundle.putString("step", step)
        bundle.putString("product_type", type)
        bundle.putString("product_id", pid)
        // A null token, order id or message is stored as a null value, so the key is still present
        // in the bundle.
        bundle.putString("purchase_token", token)
        bundle.putString("order_id", orderId)
        bundle.putInt("code", code)
        bundle.putString("msg", msg)
        bundle.putString("path", path)
        // A fresh bundle is built on each call, so events share no state.
        AnalyticsReporter.report(c, "ud_billing_flow", bundle)
    }
}
