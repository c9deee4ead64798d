/*
 * Carries book details read from JSON through Gson: identifiers, text, images, author data and
 * language, plus an open key-value map and a list of titled content fields.
 */
package com.obmeren.qr.whiz.data.response

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Every field is nullable, so a JSON null replaces the empty-string or null default, and readers
 * must check before use.
 */
data class GoogleBookInfo(
    @SerializedName("isbn_code")
    var isbnCode: String? = "",
    @SerializedName("isbn_codes")
    var isbnCodes: String? = "",
    @SerializedName("title")
    var title: String? = "",
    @SerializedName("description")
    var description: String? = "",
    @SerializedName("image_url")
    var imageUrl: String? = "",
    @SerializedName("url")
    var url: String? = "",
    @SerializedName("author")
    var author: String? = "",
    @SerializedName("author_desc")
    var authorDesc: String? = "",
    @SerializedName("author_image")
    var authorImage: String? = "",
    @SerializedName("language")
    var language: String? = "",
    @SerializedName("ext_data")
    var extData: Map<String, String>? = null,
    @SerializedName("dynamic_fields")
    var dynamicFields: List<DynamicField>? = null
) : Serializable
