package tunicate

import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

/** Request signature: HMAC-MD5 of the posted text under the config's secret, as lower-case hex. */
object HmacMD5 {
    @JvmStatic
    fun encode(data: String, key: String): String? = try {
        val mac = Mac.getInstance("HmacMD5")
        // toByteArray is UTF-8, so a non-ASCII key or body is signed as its UTF-8 bytes.
        mac.init(SecretKeySpec(key.toByteArray(), "HmacMD5"))
        // %02x pads to two digits; e.g. byte 0x0a gives "0a".
        mac.doFinal(data.toByteArray()).joinToString("") { "%02x".format(it) }
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }
}
