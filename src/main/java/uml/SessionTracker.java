/*
 * Keeps per-process session state in static flags backed by CacheManager. countSession raises a
 * stored open count once per process, and checkThreshold compares a value with its stored
 * predecessor once. promptIfFirst reports device properties only when the count shows a first
 * session, so countSession must run before it.
 */
package uml;

import android.content.Context;

import eject.AnalyticsReporter;

import mnemonic.CacheKeys;
import mnemonic.CacheManager;

public class SessionTracker {

    public static final String KEY_THRESHOLD_VALUE = "sp_key_home_threshold_value";

    public static int sessionCount;
    public static boolean counted;
    public static boolean thresholdChecked;
    public static boolean exceedsThreshold;

    public static void countSession() {
        if (counted) return;
        counted = true;
        // Reads the stored count and adds one, so a fresh install gives 1, which isFirstSession
        // treats as the first session.
        sessionCount = CacheManager.getInt(CacheKeys.openAppCount, 0) + 1;
        CacheManager.put(CacheKeys.openAppCount, sessionCount);
    }

    // Flags whether the value grew since the last stored one, then stores it.
    public static void checkThreshold(int days) {
        if (thresholdChecked) return;
        thresholdChecked = true;
        int lastDays = CacheManager.getInt(KEY_THRESHOLD_VALUE, 0);
        // A stored 0 means there is no earlier value, so the first call never sets the flag; a
        // stored 3 with days 5 sets it to true.
        exceedsThreshold = lastDays > 0 && days > lastDays;
        CacheManager.put(KEY_THRESHOLD_VALUE, days);
    }

    public static void promptIfFirst(Context context) {
        if (isFirstSession()) {
            AnalyticsReporter.logDeviceProperties(context);
        }
    }

    /**
     * Meaningful only after countSession has run; before that sessionCount is 0 and this returns
     * false.
     */
    public static boolean isFirstSession() {
        return sessionCount == 1;
    }
}
