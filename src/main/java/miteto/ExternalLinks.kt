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
                // intent: links are parsed into the full intent they describe, not opened as a
                // view of the URL.
                Intent.parseUri(url, Intent.URI_INTENT_SCHEME)
            } else {
                Intent(Intent.ACTION_VIEW, Uri.parse(url))
            }
            // Any exception here, including no app for the link, is swallowed.
            activity.startActivity(intent)
        }
    }
}
