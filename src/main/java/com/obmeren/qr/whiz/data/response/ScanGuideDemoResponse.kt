/*
 * Pairs two lists parsed from the code and item JSON keys.
 */
package com.obmeren.qr.whiz.data.response

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Both lists default to empty lists, not null.
 */
data class ScanGuideDemoResponse(
    @SerializedName("code")
    var code: List<DemoGuideCode> = arrayListOf(),
    @SerializedName("item")
    var item: List<DemoGuideItem> = arrayListOf()
): Serializable
