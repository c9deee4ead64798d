/*
 * Groups one website's coupons; Gson fills websiteName from "website" and couponsList from
 * "coupons", which stays null if absent.
 */
package com.obmeren.qr.whiz.data.response

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class CouponListBean(
    @SerializedName("website")
    var websiteName: String = "",
    @SerializedName("coupons")
    var couponsList: List<CouponBean>? = null,
) : Serializable
