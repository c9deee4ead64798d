package green

import androidx.core.os.bundleOf
import com.blankj.utilcode.util.Utils
import evberio.AnalyticsReporter

/**
 * The screens' click and page events: the event name with where the result came from (its
 * "source"), reported like the app's other events (Firebase, then AppsFlyer).
 */
object EventTracker {
    fun logEvent(name: String, source: String? = null) {
        // A null source is still put in the bundle, as a null value under "source".
        AnalyticsReporter.report(Utils.getApp(), name, bundleOf("source" to source))
    }
}
