/*
 * Adds a flag that is true only when productName is neither null nor empty.
 */
package obstructive

import com.obmeren.qr.whiz.data.response.OpenFoodResponse

val OpenFoodResponse.hasProductName: Boolean
    get() = !productName.isNullOrEmpty()
