package gk97

import android.app.Activity
import android.app.Application
import android.os.Bundle
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Tells its listeners of every activity start and of the app going to the background (its last
 * started activity stopped, not for a configuration change). One tracker per process, counting
 * from the first registration (the Application's onCreate).
 */
object Lifecycle {
    interface Listener {
        fun onActivityStarted(activity: Activity)
        fun onAppBackground()
    }

    /**
     * Copy-on-write, so a listener may unregister during a forEach below without a
     * ConcurrentModificationException.
     */
    private val listeners = CopyOnWriteArrayList<Listener>()
    private var application: Application? = null
    private var started = 0

    @JvmStatic
    fun register(application: Application, listener: Listener) {
        // Callbacks are registered once per Application. A different Application resets the count,
        // since its already started activities are unknown.
        if (this.application !== application) {
            this.application = application
            started = 0
            application.registerActivityLifecycleCallbacks(callbacks)
        }
        listeners.add(listener)
    }

    @JvmStatic
    fun unregister(listener: Listener) {
        listeners.remove(listener)
    }

    private val callbacks = object : Application.ActivityLifecycleCallbacks {
        override fun onActivityStarted(activity: Activity) {
            // Every start is passed on, including starts after a configuration change.
            started++
            listeners.forEach { it.onActivityStarted(activity) }
        }

        override fun onActivityStopped(activity: Activity) {
            // The count never drops below zero, e.g. when an activity started before registration
            // stops afterwards. Reaching zero fires the background event, except while the
            // activity is changing configuration.
            if (started > 0) started--
            if (started == 0 && !activity.isChangingConfigurations) listeners.forEach { it.onAppBackground() }
        }

        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
        override fun onActivityResumed(activity: Activity) {}
        override fun onActivityPaused(activity: Activity) {}
        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
        override fun onActivityDestroyed(activity: Activity) {}
    }
}
