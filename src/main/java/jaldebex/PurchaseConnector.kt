/*
 * Starts a Google Play purchase observer that logs subscriptions and in-app purchases, adds a
 * fixed type field to each event, and sends validation results to the two listener classes. The
 * flag below makes start a no-op after one successful run.
 */
package jaldebex

import android.content.Context
import com.appsflyer.api.PurchaseClient
import com.appsflyer.api.Store

object PurchaseConnector {
    private fun subscriptionEventData(subscriptionsToValidate: List<*>) = HashMap<String, String>().apply {
        // set your custom data for SUBS purchase event
        put("type", "Subscription")
    }

    private fun inAppEventData(inAppsToValidate: List<*>) = HashMap<String, String>().apply {
        // set your custom data for INAPP purchase event
        put("type", "InApps")
    }

    private var initialized = false

    /**
     * Start observing transactions
     */
    fun start(context: Context) {
        if (initialized) {
            return
        }
        runCatching {
            PurchaseClient.Builder(context, Store.GOOGLE)
                .logSubscriptions(true)
                .autoLogInApps(true)
                .setSandbox(false)
                .setSubscriptionPurchaseEventDataSource(::subscriptionEventData)
                .setInAppPurchaseEventDataSource(::inAppEventData)
                .setSubscriptionValidationResultListener(SubscriptionValidationListener())
                .setInAppValidationResultListener(InAppValidationListener())
                .build()
                .startObservingTransactions()
            // Set last, so that if build or startObservingTransactions throws, runCatching
            // swallows the error and a later start call tries again.
            initialized = true
        }
    }
}
