/*
 * Single-method callback that receives an OkHttp request together with an arbitrary object.
 */
package vallalin

import okhttp3.Request

fun interface doubleness_2 {
    fun covenanter(request: Request, o: Any)
}
