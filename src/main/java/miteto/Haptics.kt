/*
 * Triggers one short vibration and discards any exception the vibrator call throws.
 */
package miteto

import android.content.Context
import android.os.Vibrator
import com.obmeren.qr.whiz.QRWhizApplication

object Haptics {
    fun vibrate() {
        runCatching {
            val vibrator = QRWhizApplication.context
                .getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
            // The pattern waits 100 ms, then vibrates 100 ms; -1 means it does not repeat.
            vibrator.vibrate(longArrayOf(100, 100), -1)
        }
    }
}
