package miteto

import android.app.Activity
import android.content.Intent
import android.net.Uri

/**
 * Links the in-app browser does not load itself (market:, intent:, mailto: and other schemes).
 */
object ExternalLinks {
    /** Hands the link to the app that handles its scheme; nothing happens when none does. */
    fun open(activity: Activity, url: String) {
        runCatching {
            val intent = if (url.startsWith("intent:")) {
                // Only what a browser may open: no named component or selector.
                Intent.parseUri(url, Intent.URI_INTENT_SCHEME).apply {
                    addCategory(Intent.CATEGORY_BROWSABLE)
                    component = null
                    selector = null
                }
            } else {
                Intent(Intent.ACTION_VIEW, Uri.parse(url))
            }
            activity.startActivity(intent)
        }
    }
}
