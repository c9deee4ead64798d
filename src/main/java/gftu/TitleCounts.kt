/*
 * Plain class, not a data class, so equality compares references rather than fields; both counts
 * are nullable.
 */
package gftu

class TitleCounts(
    var title: String = "",
    var firstCount: Int? = 0,
    var secondCount: Int? = 0
)
