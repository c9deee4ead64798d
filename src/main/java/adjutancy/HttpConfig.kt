package adjutancy

import com.google.gson.annotations.SerializedName

/** `assets/http_yolo_config.json`: one entry per server config. */
class HttpYoloConfigModel {
    /**
     * Gson fills this from the "configs" array; the empty list stays when the key is absent.
     */
    @SerializedName("configs")
    var configs: List<HttpConfigEntry> = emptyList()
}

/**
 * One server config: the app key sent with each request, the signing secret, and the seed whose
 * bytes the AES key is derived from (velnotia.CryptoHelper.deriveKeyText).
 */
class HttpConfigEntry {
    @SerializedName("name")
    var name: String = ""

    @SerializedName("app_key")
    var appKey: String = ""

    @SerializedName("secret")
    var secret: String = ""

    @SerializedName("seed")
    var seed: String = ""

    /**
     * Kotlin's toByteArray encodes in UTF-8, so a non-ASCII seed yields more bytes than
     * characters.
     */
    fun rawBytes(): ByteArray = seed.toByteArray()
}
