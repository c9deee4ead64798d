/*
 * Turns each ad-lifecycle callback into one bundle from AdEventTracker.adBundle, adds the extras
 * that event needs, and hands it to AdEventTracker.trackAdAction. Every bundle is built with an
 * empty second argument and a fixed action name such as "load_start" or "show". Three private
 * helpers cover the shared shapes: send adds nothing, sendShown adds ecpm, and sendFailure adds a
 * duration plus the error through putError. The other events build their bundles inline. Public
 * methods take source first and context second, while the helpers take context first.
 */
package velvofen;

import android.content.Context;
import android.os.Bundle;

/**
 * The ad library's load and show events (interstitial and rewarded sources), each sent as one
 * AppsFlyer ad action through AdEventTracker.
 */
public class AdEventReporter {

    public static void reportLoadStart(String source, Context context, String unitId, String placementId, String requestId, String scene) {
        send(context, "load_start", source, unitId, placementId, requestId, scene);
    }

    /**
     * Built inline because it carries a duration under "duration" but no error.
     */
    public static void reportLoadSuccess(String source, Context context, String unitId, String placementId, long duration, String requestId, String scene) {
        Bundle b = AdEventTracker.adBundle("load_success", "", source, unitId, placementId, requestId, scene);
        b.putLong("duration", duration);
        AdEventTracker.trackAdAction(context, b);
    }

    /**
     * Same fields as a no-fill; only the action name tells the two apart. msg comes before code
     * here, the reverse of reportShowFailure.
     */
    public static void reportLoadFailure(String source, Context context, String unitId, String placementId, long duration, String requestId, String scene, String msg, int code) {
        sendFailure(context, "load_fail", source, unitId, placementId, duration, requestId, scene, msg, code);
    }

    public static void reportLoadNoFill(String source, Context context, String unitId, String placementId, long duration, String requestId, String scene, String msg, int code) {
        sendFailure(context, "load_no_fill", source, unitId, placementId, duration, requestId, scene, msg, code);
    }

    /**
     * show, click, reward and close_without_reward all share one shape: the base fields plus ecpm
     * as a string.
     */
    public static void reportShow(String source, Context context, String unitId, String placementId, String requestId, String ecpm, String scene) {
        sendShown(context, "show", source, unitId, placementId, requestId, ecpm, scene);
    }

    public static void reportClick(String source, Context context, String unitId, String placementId, String requestId, String ecpm, String scene) {
        sendShown(context, "click", source, unitId, placementId, requestId, ecpm, scene);
    }

    public static void reportReward(String source, Context context, String unitId, String placementId, String requestId, String ecpm, String scene) {
        sendShown(context, "reward", source, unitId, placementId, requestId, ecpm, scene);
    }

    public static void reportDismissWithoutReward(String source, Context context, String unitId, String placementId, String requestId, String ecpm, String scene) {
        sendShown(context, "close_without_reward", source, unitId, placementId, requestId, ecpm, scene);
    }

    /**
     * Here "duration" holds the time spent away after a click, under the same key that load events
     * use for load time.
     */
    public static void reportClickReturn(String source, Context context, String unitId, String placementId, String requestId, String ecpm, String scene, long awayMillis) {
        Bundle b = AdEventTracker.adBundle("click_return", "", source, unitId, placementId, requestId, scene);
        b.putString("ecpm", ecpm);
        b.putLong("duration", awayMillis);
        AdEventTracker.trackAdAction(context, b);
    }

    /**
     * showMillis goes under "duration". In this signature scene comes after it, unlike in the
     * sibling methods.
     */
    public static void reportClose(String source, Context context, String unitId, String placementId, String requestId, String ecpm, long showMillis, String scene) {
        Bundle b = AdEventTracker.adBundle("close", "", source, unitId, placementId, requestId, scene);
        b.putString("ecpm", ecpm);
        b.putLong("duration", showMillis);
        AdEventTracker.trackAdAction(context, b);
    }

    /**
     * Keeps ecpm and adds the error code and message, but carries no duration.
     */
    public static void reportShowFailure(String source, Context context, String unitId, String placementId, String requestId, String ecpm, String scene, int code, String msg) {
        Bundle b = AdEventTracker.adBundle("show_fail", "", source, unitId, placementId, requestId, scene);
        b.putString("ecpm", ecpm);
        AdEventTracker.putError(b, code, msg);
        AdEventTracker.trackAdAction(context, b);
    }

    private static void send(Context context, String action, String source, String unitId, String placementId, String requestId, String scene) {
        AdEventTracker.trackAdAction(context, AdEventTracker.adBundle(action, "", source, unitId, placementId, requestId, scene));
    }

    private static void sendShown(Context context, String action, String source, String unitId, String placementId, String requestId, String ecpm, String scene) {
        Bundle b = AdEventTracker.adBundle(action, "", source, unitId, placementId, requestId, scene);
        b.putString("ecpm", ecpm);
        AdEventTracker.trackAdAction(context, b);
    }

    /**
     * Used by both load failure and no-fill. The duration is put before the error fields.
     */
    private static void sendFailure(Context context, String action, String source, String unitId, String placementId, long duration, String requestId, String scene, String msg, int code) {
        Bundle b = AdEventTracker.adBundle(action, "", source, unitId, placementId, requestId, scene);
        b.putLong("duration", duration);
        AdEventTracker.putError(b, code, msg);
        AdEventTracker.trackAdAction(context, b);
    }
}
