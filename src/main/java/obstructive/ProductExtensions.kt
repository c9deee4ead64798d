/*
 * Extension helpers that pull display strings and presence flags out of product and price
 * responses, and none of them returns null. The name and image lookups try three sources in a
 * fixed order and fall back to an empty string.
 */
package obstructive

import com.obmeren.qr.whiz.data.response.GoogleBookInfo
import com.obmeren.qr.whiz.data.response.OtherProductInfo
import com.obmeren.qr.whiz.data.response.PriceCheckRespV2
import com.obmeren.qr.whiz.data.response.ProductInfoResponse

/**
 * The first non-empty image URL wins, checked in the order openFood, googleBook, otherProduct; the
 * trailing ?: "" only satisfies the nullable type.
 */
fun ProductInfoResponse.imageUrlOrEmpty(): String =
    when {
        !openFood?.imageUrl.isNullOrEmpty() -> openFood?.imageUrl ?: ""
        !googleBook?.imageUrl.isNullOrEmpty() -> googleBook?.imageUrl ?: ""
        !otherProduct?.imageUrl.isNullOrEmpty() -> otherProduct?.imageUrl ?: ""
        else -> ""
    }

fun ProductInfoResponse.productNameOrEmpty(): String =
    when {
        !openFood?.productName.isNullOrEmpty() -> openFood?.productName ?: ""
        !googleBook?.title.isNullOrEmpty() -> googleBook?.title ?: ""
        !otherProduct?.title.isNullOrEmpty() -> otherProduct?.title ?: ""
        else -> ""
    }

/**
 * Example: unit "USD", symbol "$", price "5" gives "USD $5"; a null price adds nothing.
 */
fun PriceCheckRespV2.formattedPrice(): String {
    return buildString {
        if (!priceUnit.isNullOrEmpty()) {
            append(priceUnit ?: "")
            append(" ")
        }
        if (!priceUnitSymbol.isNullOrEmpty()) {
            append(priceUnitSymbol ?: "")
        }
        append(price ?: "")
    }
}

/**
 * Same as formattedPrice but without the unit, so the example gives "$5".
 */
fun PriceCheckRespV2.formattedPriceWithSymbol(): String {
    return buildString {
        if (!priceUnitSymbol.isNullOrEmpty()) {
            append(priceUnitSymbol ?: "")
        }
        append(price ?: "")
    }
}

val GoogleBookInfo.hasTitle: Boolean
    get() = !title.isNullOrEmpty()

val OtherProductInfo.hasTitle: Boolean
    get() = !title.isNullOrEmpty()
