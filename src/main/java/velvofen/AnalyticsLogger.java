/*
 * Sends named events to Firebase Analytics and AppsFlyer. Firebase events need the enabled flag, a
 * non-null context and unlet.AdSdk.isAdAvailable(). AppsFlyer events are not gated, and their
 * errors are printed and swallowed.
 */
package velvofen;

import android.content.Context;
import android.os.Bundle;

import com.appsflyer.AppsFlyerLib;
import com.google.firebase.analytics.FirebaseAnalytics;

public class AnalyticsLogger {

    /**
     * Defaults to false, so Firebase events are dropped until this is set.
     */
    public static boolean enabled;

    public static void logFirebaseEvent(Context context, String eventName, Bundle params) {
        if (!enabled || context == null) return;
        if (!unlet.AdSdk.isAdAvailable()) return;
        FirebaseAnalytics.getInstance(context.getApplicationContext()).logEvent(eventName, params);
    }

    public static void logAppsFlyerEvent(Context context, String eventName) {
        try {
            AppsFlyerLib.getInstance().logEvent(context.getApplicationContext(), eventName, null);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
