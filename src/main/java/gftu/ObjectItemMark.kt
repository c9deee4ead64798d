/*
 * Mutable data holder of seven floats, each defaulting to zero, compared by value.
 */
package gftu

data class ObjectItemMark(
    var x: Float = 0f,
    var y: Float = 0f,
    var width: Float = 0f,
    var height: Float = 0f,
    var textSize: Float = 0f,
    var textWidth: Float = 0f,
    var textHeight: Float = 0f
)
