/*
 * Turns the scheduler's show requests, and the shows it blocks or has no cached ad for, into
 * ad-action events through AdEventTracker. The two failure reports share report, which adds the
 * error code and reason to the bundle.
 */
package adreport;

import android.content.Context;
import android.os.Bundle;

import velvofen.AdEventTracker;

/** The ad scheduler's show requests and the reasons it shows none, as AppsFlyer ad actions. */
public class AdReporter {
    public static void reportShowRequest(Context context, String adKey, String format) {
        // Only the action, format and adKey are given; adBundle's other four fields are left
        // empty.
        AdEventTracker.trackAdAction(context, AdEventTracker.adBundle("show_request", format, "", "", "", "", adKey));
    }

    /**
     * Unlike reportShowRequest, this takes format before adKey.
     */
    public static void reportShowBlocked(Context context, String format, String adKey, String reason, int code) {
        report(context, "show_blocked", format, adKey, reason, code);
    }

    public static void reportNoCache(Context context, String format, String adKey, String reason, int code) {
        report(context, "show_no_cache", format, adKey, reason, code);
    }

    private static void report(Context context, String action, String format, String adKey, String reason, int code) {
        Bundle bundle = AdEventTracker.adBundle(action, format, "", "", "", "", adKey);
        AdEventTracker.putError(bundle, code, reason);
        AdEventTracker.trackAdAction(context, bundle);
    }
}
