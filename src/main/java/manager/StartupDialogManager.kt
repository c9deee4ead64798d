package manager

import android.app.Activity

/**
 * The dialog the home page may show once it is up. The code names no such dialog, so there is
 * none to show.
 */
object StartupDialogManager {
    /**
     * Has no effect, and the activity is not used.
     */
    fun showIfNeeded(activity: Activity) {
    }
}
