/*
 * Sends each analytics event to Firebase and AppsFlyer. report logs the Bundle to Firebase
 * unchanged, then reportToAppsFlyer copies it into a map, renaming two keys to the names AppsFlyer
 * expects. If the AppsFlyer step throws, the error is swallowed; for the two payment events it is
 * also logged back to Firebase.
 */
package evberio

import android.content.Context
import android.os.Bundle
import com.appsflyer.AppsFlyerLib
import com.google.firebase.analytics.FirebaseAnalytics
import billing.BillingManager

object AnalyticsReporter {

    @JvmStatic
    fun logFirebase(context: Context, eventName: String, params: Bundle) {
        val mFirebaseAnalytics = FirebaseAnalytics.getInstance(context)
        mFirebaseAnalytics.logEvent(eventName, params)
    }

    fun report(context: Context, eventName: String, params: Bundle, weight: String? = "") {
        // Firebase is logged before AppsFlyer, so an AppsFlyer failure cannot stop the Firebase
        // event.
        logFirebase(context, eventName, params)
        reportToAppsFlyer(context, eventName, params)
    }

    fun reportToAppsFlyer(context: Context, name: String, bundle: Bundle) {
        try {
            val params: MutableMap<String, Any?> = mutableMapOf()
            for (key in bundle.keySet()) {
                val value = bundle[key]
                // Null values are dropped, so a key the caller stored as null never reaches
                // AppsFlyer.
                if (value == null) {
                    continue
                }
                //修改为af要求的字段
                if (key == "value") {
                    params["af_revenue"] = value
                } else if (key == "currency") {
                    params["af_currency"] = value
                } else {
                    params[key] = value
                }
            }
            AppsFlyerLib.getInstance().logEvent(context, name, params)
        } catch (e: Exception) {
            if (name == "uac_pay" || name == "uac_purchase") {
                val errorMsg = e.toString()
                // Messages over 100 characters are cut to their first 98; a 150-character message
                // keeps characters 0 to 97, and one of exactly 100 is kept whole.
                val error_msg = if (errorMsg.length > 100) errorMsg.substring(0, 98) else errorMsg
                val bd = Bundle()
                bd.putString("event_name", name)
                bd.putString("error_msg", error_msg)
                // Uses BillingManager.application, not the context passed in.
                logFirebase(BillingManager.application, "debug_report_af_error", bd)
            }
            "reportToAppsFlyer == ${e.message}"
        }
    }
}
