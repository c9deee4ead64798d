package evberio

import android.content.Context
import android.os.Bundle
import com.android.billingclient.api.ProductDetails

/**
 * Runs once the server has accepted a purchase: reports it as uac_purchase with its price.
 * AnalyticsReporter turns "value" and "currency" into AppsFlyer's revenue fields.
 */
object FollowUp {
    fun start(context: Context, productType: String, productDetails: ProductDetails, productId: String, purchaseToken: String) {
        // A subscription is priced by its first offer's first pricing phase. A product without one
        // falls back to its one-time offer.
        val phase = productDetails.subscriptionOfferDetails?.firstOrNull()?.pricingPhases?.pricingPhaseList?.firstOrNull()
        val oneTime = productDetails.oneTimePurchaseOfferDetails
        val bundle = Bundle()
        bundle.putString("product_type", productType)
        bundle.putString("product_id", productId)
        // Micros to units: 4_990_000 gives 4.99. With no price at all, the value is 0.0 and the
        // currency below is empty.
        bundle.putDouble("value", (phase?.priceAmountMicros ?: oneTime?.priceAmountMicros ?: 0L) / 1_000_000.0)
        bundle.putString("currency", phase?.priceCurrencyCode ?: oneTime?.priceCurrencyCode ?: "")
        // The remote-config value for uac_purchase goes along, or an empty string when unset.
        AnalyticsReporter.report(context, "uac_purchase", bundle, RemoteConfig.values["uac_purchase"] ?: "")
    }
}
