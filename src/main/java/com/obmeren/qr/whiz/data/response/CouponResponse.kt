/*
 * Top-level coupon reply whose "coupon_list" array becomes a list of per-website coupon groups.
 */
package com.obmeren.qr.whiz.data.response

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class CouponResponse(
    @SerializedName("coupon_list")
    var couponList: List<CouponListBean>? = null,
) : Serializable
