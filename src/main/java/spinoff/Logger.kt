package spinoff

import android.util.Log

/** Switch for the network layer's HTTP log (off unless enabled). */
object Logger {
    @Volatile
    private var enabled = false

    @JvmStatic
    fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
    }

    /**
     * Callers still build the message when logging is off; only the write is skipped.
     */
    @JvmStatic
    fun log(tag: String, message: String) {
        if (enabled) Log.d(tag, message)
    }
}
