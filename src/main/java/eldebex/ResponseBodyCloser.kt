package eldebex

import okhttp3.rgs_2

class ResponseBodyCloser : Converter<rgs_2?, Void> {
    override fun convert(value: rgs_2?): Void? {
        // Only closes the body to release it; a null value is simply ignored, and the result is
        // always null.
        value?.close()
        return null
    }
}
