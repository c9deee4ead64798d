/*
 * Converter that closes the response body, if any, and returns null.
 */
package eldebex

import okhttp3.ResponseBody

class ResponseBodyCloser : Converter<ResponseBody?, Void> {
    override fun convert(value: ResponseBody?): Void? {
        value?.close()
        return null
    }
}
