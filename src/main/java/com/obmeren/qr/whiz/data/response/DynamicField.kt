/*
 * Holds a title and content pair that Gson reads from JSON, defaulting each to empty.
 */
package com.obmeren.qr.whiz.data.response

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class DynamicField(
    @SerializedName("title")
    var title: String = "",
    @SerializedName("content")
    var content: String = ""
) : Serializable
