/*
 * Keeps at most one gk97 Lifecycle listener per Application in watches, removing the old one
 * before registering a new one. The listener turns a background event into onLeaveApp and the next
 * activity start into onReturnToApp, tracking which it saw with its away flag.
 */
package ethiopia

import android.app.Activity
import android.app.Application
import gk97.Lifecycle

/**
 * Watches one leave of the app and the return after it (an ad's click-out), one watch per
 * application at a time.
 */
object AppLifecycleWatcher {
    interface Callback {
        fun onLeaveApp()
        fun onReturnToApp(activity: Activity)
    }

    private val watches = HashMap<Application, Lifecycle.Listener>()

    @JvmStatic
    fun register(application: Application, callback: Callback) {
        // Dropping any earlier watch first makes a second register replace the callbacks rather
        // than stack them.
        unregister(application)
        val listener = object : Lifecycle.Listener {
            // away makes onReturnToApp fire only for the first activity start after a background
            // event; starts while the app stays in front are ignored.
            var away = false

            override fun onAppBackground() {
                away = true
                callback.onLeaveApp()
            }

            override fun onActivityStarted(activity: Activity) {
                if (away) {
                    away = false
                    callback.onReturnToApp(activity)
                }
            }
        }
        watches[application] = listener
        Lifecycle.register(application, listener)
    }

    @JvmStatic
    fun unregister(application: Application) {
        watches.remove(application)?.let { Lifecycle.unregister(it) }
    }
}
