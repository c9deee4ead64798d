/*
 * Pairs a name with a mutable list of image strings as one Serializable value.
 */
package com.obmeren.qr.whiz.bean

import java.io.Serializable

data class PhotoAlbumBean(
    var name: String = "",
    var images: MutableList<String> = mutableListOf()
) : Serializable
