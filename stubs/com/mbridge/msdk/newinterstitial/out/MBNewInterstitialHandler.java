// Stand-in for the Mintegral (mbridge) ads SDK (not served here): only the members the app calls.
// No network is reached and nothing is ever loaded (no fill).
package com.mbridge.msdk.newinterstitial.out;

import android.content.Context;

public class MBNewInterstitialHandler {
    public MBNewInterstitialHandler(Context context, String placementId, String unitId) {
    }

    /**
     * Does nothing and never calls the listener, whereas the SDK would request an ad.
     */
    public void load() {
    }

    public void show() {
    }

    public void setInterstitialVideoListener(NewInterstitialWithCodeListener listener) {
    }

    public void playVideoMute(int mute) {
    }
}
