package miteto

import android.content.Context
import android.content.Intent
import android.net.Uri

/**
 * Hands a link the in-app browser does not keep (mailto:, tel:, market: ...) to the app that
 * handles it.
 */
object repayable_2 {
    fun doubleness(context: Context, url: String) {
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }
}
