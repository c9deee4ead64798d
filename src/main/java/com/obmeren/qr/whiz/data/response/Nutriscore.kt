/*
 * Wraps one nullable field that Gson binds to the JSON key "2023".
 */
package com.obmeren.qr.whiz.data.response

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Nutriscore(
    @SerializedName("2023")
    val x2023: X2023? = null

) : Serializable
