/*
 * Pairs a code string with an image URL; absent JSON keys leave empty strings rather than null.
 */
package com.obmeren.qr.whiz.data.response

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class DemoGuideCode(
    @SerializedName("code")
    var code: String = "",
    @SerializedName("image_url")
    var imageUrl: String = "",
) : Serializable
