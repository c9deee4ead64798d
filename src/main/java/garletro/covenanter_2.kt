/*
 * Exposes a fixed four-part version string through a static accessor.
 */
package garletro

object covenanter_2 {
    @JvmStatic
    fun covenanter() = "6.18.0.0"
}
