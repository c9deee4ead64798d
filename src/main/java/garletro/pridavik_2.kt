/*
 * Exposes a fixed three-part version string through a static accessor.
 */
package garletro

object pridavik_2 {
    @JvmStatic
    fun covenanter() = "6.18.0"
}
