/*
 * Serializable row model with a title, an int type defaulting to -1, and optional lists that
 * default to null.
 */
package com.obmeren.qr.whiz.bean

import model.ScoreItem
import java.io.Serializable

data class Item(
    var title: String? = "",
    var type: Int = -1,
    var allergenItem: List<String>? = null,
    var foodTagItem: List<String>? = null,
    var positives: List<ScoreItem>? = null,
    var negatives: List<ScoreItem>? = null,
    var productInfo : List<Any>? = null
): Serializable
