/*
 * Holds one display row: a required icon Int plus a title, a value and a title color.
 */
package com.obmeren.qr.whiz.bean.newresult

import java.io.Serializable

data class FoodIngredientsItem(
    var icon: Int,
    var title: String = "",
    var value: String = "",
    var titleColor: Int = 0
) : Serializable
