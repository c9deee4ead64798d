/*
 * Holds product details that Gson reads from JSON; the six string fields default to empty text,
 * extData to an empty map, and dynamicFields to null.
 */
package com.obmeren.qr.whiz.data.response

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.HashMap
import java.util.LinkedHashMap

/**
 * extData's default is a LinkedHashMap, an insertion-ordered subclass that fits the declared
 * HashMap type.
 */
data class OtherProductInfo(
    @SerializedName("barcode")
    var barcode: String? = "",

    @SerializedName("title")
    var title: String? = "",

    @SerializedName("brand")
    var brand: String? = "",

    @SerializedName("description")
    var description: String? = "",

    @SerializedName("url")
    var url: String? = "",

    @SerializedName("image_url")
    var imageUrl: String? = "",

    @SerializedName("ext_data")
    var extData: HashMap<String, String> = LinkedHashMap(),

    @SerializedName("dynamic_fields")
    var dynamicFields: List<DynamicField>? = null

) : Serializable
