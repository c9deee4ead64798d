/*
 * Forwards each callback to the registered listeners in order; the first exception ends the loop
 * and is swallowed.
 */
package vallalin

import okhttp3.Request

internal object ridable_2 : doubleness_2 {
    @JvmField
    val ridable = mutableListOf<doubleness_2>()
    override fun covenanter(request: Request, o: Any) {
        runCatching {
            ridable.forEach { it.covenanter(request, o) }
        }
    }
}
