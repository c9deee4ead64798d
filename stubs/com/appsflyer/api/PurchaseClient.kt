// Stand-in for AppsFlyer's purchase connector (com.appsflyer:purchase-connector, not served here):
// only the members jaldebex.PurchaseConnector calls. There is no store to observe, so observing
// starts nothing and no validation result ever arrives.
package com.appsflyer.api

import android.content.Context
import com.appsflyer.internal.models.InAppPurchaseValidationResult
import com.appsflyer.internal.models.SubscriptionValidationResult

enum class Store { GOOGLE }

interface PurchaseClient {
    fun startObservingTransactions()

    fun interface EventDataSource {
        fun onNewPurchases(purchaseEvents: List<Any>): Map<String, Any>
    }

    interface SubscriptionPurchaseValidationResultListener {
        fun onResponse(data: Map<String, SubscriptionValidationResult>?)
        fun onFailure(error: String, errorCode: Throwable?)
    }

    interface InAppPurchaseValidationResultListener {
        fun onResponse(data: Map<String, InAppPurchaseValidationResult>?)
        fun onFailure(error: String, errorCode: Throwable?)
    }

    /**
     * Context, store and every setter argument are dropped, so build() gives the same do-nothing
     * client whatever is set; the real builder configures the client from them.
     */
    class Builder(context: Context, store: Store) {
        fun logSubscriptions(enabled: Boolean) = this
        fun autoLogInApps(enabled: Boolean) = this
        fun setSandbox(sandbox: Boolean) = this
        fun setSubscriptionPurchaseEventDataSource(source: EventDataSource) = this
        fun setInAppPurchaseEventDataSource(source: EventDataSource) = this
        fun setSubscriptionValidationResultListener(listener: SubscriptionPurchaseValidationResultListener) = this
        fun setInAppValidationResultListener(listener: InAppPurchaseValidationResultListener) = this
        fun build(): PurchaseClient = object : PurchaseClient {
            override fun startObservingTransactions() {}
        }
    }
}
