/*
 * Replacement for the product back end (its address is hidden in the app and it can't be had):
 * answers the product lookup (repository.ProductApi) from the data file shipped for it,
 * assets/server/products.json (scanned code -> the answer in the shape of ProductInfoResponse: a
 * few foods, books and other products, the demo samples among them, with prices and price
 * history). Any other code is answered "not found" (error code 404).
 */
package com.obmeren.qr.whiz.server

import android.content.Context
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import request.ProductInfoRequest

const val PRODUCT_NOT_FOUND = 404

fun BackendServer.productHandlers(context: Context): BackendServer {
    val products: JsonObject = context.assets.open("server/products.json").reader().use {
        JsonParser.parseReader(it).asJsonObject
    }
    return register("/prod/api/product/info") { call ->
        val code = call.body(ProductInfoRequest::class.java).code
        products.get(code) ?: throw BackendServer.Failure(PRODUCT_NOT_FOUND, "product not found")
    }
}
