package adjutancy

import com.google.gson.annotations.SerializedName

/**
 * The server's answer envelope as a Retrofit service returns it: code ("error", 0 is success),
 * data and message. com.obmeren.qr.whiz.network.util.execute() unwraps it.
 */
class brawny_2<T> {
    /**
     * -1 until the answer sets it, so a body without "error" never reads as success.
     */
    @SerializedName("error")
    var ridable: Int = -1

    @SerializedName("data")
    var covenanter: T? = null

    @SerializedName("msg")
    var doubleness: String? = null
}

/** A failed answer: its code and message. */
data class picloram_2(val code: Int, val message: String?)
