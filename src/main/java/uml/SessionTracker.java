package uml;

import android.content.Context;

import eject.FirstSessionHandler;

import mnemonic.Storage;
import mnemonic.StorageKeys;

/**
 * Per-process session state; the flags make countSession and checkThreshold run at most once each
 * per process.
 */
public class SessionTracker {

    public static int sessionCount;
    public static boolean counted;
    public static boolean thresholdChecked;
    public static boolean exceedsThreshold;

    public static void countSession() {
        // Repeated calls keep the first count, so the stored total grows by one per launch.
        if (counted) return;
        counted = true;
        sessionCount = Storage.getInt(StorageKeys.KEY_SESSION_COUNT, 0) + 1;
        Storage.putInt(StorageKeys.KEY_SESSION_COUNT, sessionCount);
    }

    // Flags whether the value grew since the last stored one, then stores it.
    public static void checkThreshold(int days) {
        if (thresholdChecked) return;
        thresholdChecked = true;
        int lastDays = Storage.getInt(StorageKeys.KEY_THRESHOLD_VALUE, 0);
        // A stored 0 means no earlier value, so this never flags on the first run. Example: stored
        // 3 and days 5 gives true.
        exceedsThreshold = lastDays > 0 && days > lastDays;
        Storage.putInt(StorageKeys.KEY_THRESHOLD_VALUE, days);
    }

    public static void promptIfFirst(Context context) {
        if (isFirstSession()) {
            FirstSessionHandler.onFirstSession(context);
        }
    }

    public static boolean isFirstSession() {
        // Is false until countSession has run, because sessionCount starts at 0.
        return sessionCount == 1;
    }
}
