package vallalin

import okhttp3.dissipator_2

/**
 * Single-method callback receiving a request and an untyped payload.
 */
fun interface doubleness_2 {
    fun covenanter(request: dissipator_2, o: Any)
}
