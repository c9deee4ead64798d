/*
 * Holds one guide entry's text and image URL as read from JSON by Gson.
 */
package com.obmeren.qr.whiz.data.response

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class DemoGuideItem(
    @SerializedName("item")
    var item: String = "",
    @SerializedName("image_url")
    var imageUrl: String = ""
) : Serializable
