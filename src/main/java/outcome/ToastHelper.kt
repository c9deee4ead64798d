package outcome

import android.view.Gravity
import android.widget.Toast
import com.blankj.utilcode.util.Utils
import seldador.MainThread

/**
 * The app's toast. Shown on the main thread with the application context; by default centred,
 * short, and replacing the toast still on screen.
 */
object ToastHelper {
    /**
     * Read and written only inside the main-thread block.
     */
    private var last: Toast? = null

    @JvmStatic
    @JvmOverloads
    fun show(msg: String, isCenter: Boolean = true, isLong: Boolean = false, cancelPrevious: Boolean = true) {
        MainThread.runOnMainThread {
            // With cancelPrevious false, the new toast waits behind the one still showing.
            if (cancelPrevious) last?.cancel()
            val toast = Toast.makeText(Utils.getApp(), msg, if (isLong) Toast.LENGTH_LONG else Toast.LENGTH_SHORT)
            if (isCenter) toast.setGravity(Gravity.CENTER, 0, 0)
            toast.show()
            last = toast
        }
    }
}
