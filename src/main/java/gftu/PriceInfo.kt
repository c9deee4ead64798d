/*
 * Mutable data class of five strings, with value-based equality and copy.
 */
package gftu

data class PriceInfo(var type: String = "", var description: String = "", var url: String = "", var price: String = "", var icon: String = "")
