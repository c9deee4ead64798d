/*
 * Stand-in for the back end's purchase check (the pay path, `/api/v1/pay/gp`) and VIP status
 * (`/prod/api/subscription/status`), registered on the replacement server (BackendServer). There is
 * no store behind it: a purchase counts only once a test's own call has recorded its token
 * (recordPurchase). The check answers 81 (not found) for any other token, and the status stays
 * unpaid until a recorded purchase has passed the check.
 */
package com.obmeren.qr.whiz.server

import com.google.gson.annotations.SerializedName
import java.util.concurrent.ConcurrentHashMap

class VipBackend {
    private class Order(
        @SerializedName("product_id") val productId: String = "",
        @SerializedName("purchase_token") val purchaseToken: String = "",
        @SerializedName("order_id") val orderId: String = "",
    )

    private val recorded = ConcurrentHashMap.newKeySet<String>()

    @Volatile
    private var vip = false

    fun recordPurchase(purchaseToken: String) {
        recorded += purchaseToken
    }

    fun register(server: BackendServer, payPath: String = "/api/v1/pay/gp"): VipBackend {
        server.register(payPath) { call ->
            val order = call.body(Order::class.java)
            if (order.purchaseToken !in recorded) throw BackendServer.Failure(81, "no such purchase")
            vip = true
            mapOf("product_id" to order.productId, "order_id" to order.orderId)
        }
        server.register("/prod/api/subscription/status") { mapOf("vip" to vip) }
        return this
    }
}
