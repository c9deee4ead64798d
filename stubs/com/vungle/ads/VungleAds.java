// Stand-in for the Vungle (Liftoff) ads SDK (not served here): only the members the app calls. It
// never initialises and reaches no network.
package com.vungle.ads;

import android.content.Context;

public final class VungleAds {
    public static String getSdkVersion() {
        return "";
    }

    public static boolean isInitialized() {
        return false;
    }

    /**
     * Never calls the listener back, unlike the real SDK.
     */
    public static void init(Context context, String appId, InitializationListener listener) {
    }

    public static String getBiddingToken(Context context) {
        return null;
    }
}
