/*
 * Describes one coupon parsed by Gson; any missing key leaves an empty string, not null.
 */
package com.obmeren.qr.whiz.data.response

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class CouponBean(
    var websiteName: String = "",
    @SerializedName("url")
    var url: String = "",
    @SerializedName("title")
    var title: String = "",
    @SerializedName("desc")
    var desc: String = "",
) : Serializable
