/*
 * Mutable data class pairing two strings, with value-based equality and copy.
 */
package gftu

data class ProductMoreInfo(var title: String = "", var desc: String = "")
