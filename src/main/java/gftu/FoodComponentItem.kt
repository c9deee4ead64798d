/*
 * Mutable data holder; both integer fields default to -1, and the flag defaults to false.
 */
package gftu

data class FoodComponentItem(
    var id: String = "",
    var points: Int = -1,
    var pointsMax: Int = -1,
    var unit: String = "",
    var value: String = "",
    var desc: String = "",
    var isPositive: Boolean = false
)
