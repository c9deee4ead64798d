/*
 * Holds a score string read by Gson; the field may hold null.
 */
package com.obmeren.qr.whiz.data.response

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class EcoscoreData(
    @SerializedName("score")
    var score: String? = ""
) : Serializable
