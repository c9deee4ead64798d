/*
 * Replacement for the coupon back end (its address is hidden in the app and it can't be had):
 * answers the coupon list (visibly.AppRemoteDataSource) from the data file shipped for it,
 * assets/server/coupons.json (one entry per shop, each with its coupons and their offer pages).
 */
package com.obmeren.qr.whiz.server

import android.content.Context
import com.google.gson.JsonParser

fun BackendServer.couponHandlers(context: Context): BackendServer {
    val coupons = context.assets.open("server/coupons.json").reader().use { JsonParser.parseReader(it) }
    return register("/prod/api/coupon/list") { coupons }
}
