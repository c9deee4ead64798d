/*
 * Gson maps the JSON "negative" and "positive" arrays into these two lists; either list stays null
 * when its key is absent.
 */
package com.obmeren.qr.whiz.data.response

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Components(
    @SerializedName("negative")
    var negative: List<Negative>? = null,
    @SerializedName("positive")
    var positive: List<Positive>? = null
) : Serializable
