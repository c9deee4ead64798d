/*
 * Mutable data class of three nullable strings, each null unless set.
 */
package gftu

data class PurchaseLottieBean(
    var lottieFilePath: String? = null,
    var sub1: String? = null,
    var sub2: String? = null)
