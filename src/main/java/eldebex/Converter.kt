/*
 * Converts one value into another, possibly null, and may throw IOException.
 */
package eldebex

import java.io.IOException

interface Converter<in In, out Out> {
    @Throws(IOException::class)
    fun convert(value: In): Out?
}
