/*
 * Gson binds the JSON keys "3" and "4" to nullable nested string lists, which stay null when
 * absent.
 */
package com.obmeren.qr.whiz.data.response

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class NovaGroupsMarkers(
    @SerializedName("3")
    var x3: List<List<String>>? = null,

    @SerializedName("4")
    var x4: List<List<String>>? = null

) : Serializable
