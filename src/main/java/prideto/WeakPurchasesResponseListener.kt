/*
 * Forwards query-purchases responses to a listener that is held only through a WeakReference, so
 * the wrapper does not keep it alive. The response is dropped once that listener is collected or
 * if it was null.
 */
package prideto

import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResponseListener

import java.lang.ref.WeakReference

/**
 * A [PurchasesResponseListener] that holds a reference of a listener weakly.
 */
class WeakPurchasesResponseListener(listener: PurchasesResponseListener?): PurchasesResponseListener {

    @JvmField
    val listenerRef = listener?.let { WeakReference(it) }

    override fun onQueryPurchasesResponse(billingResult: BillingResult, purchases: List<Purchase>) {
        listenerRef?.get()?.onQueryPurchasesResponse(billingResult, purchases)
    }
}
