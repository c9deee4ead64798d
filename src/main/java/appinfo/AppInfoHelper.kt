package appinfo

import android.content.Context

/**
 * The app's own store link, the one the settings screen shows and copies.
 */
object AppInfoHelper {
    /**
     * Built from the running package name, so each build variant links to its own listing.
     */
    fun getAppLink(context: Context): String =
        "https://play.google.com/store/apps/details?id=${context.packageName}"
}
