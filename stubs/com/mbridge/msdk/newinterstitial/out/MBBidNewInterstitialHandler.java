// Stand-in for the Mintegral (mbridge) ads SDK (not served here): only the members the app calls.
// No network is reached and nothing is ever loaded (no fill).
package com.mbridge.msdk.newinterstitial.out;

import android.content.Context;

import org.json.JSONObject;

public class MBBidNewInterstitialHandler {
    public MBBidNewInterstitialHandler(Context context, String placementId, String unitId) {
    }

    /**
     * Does nothing and never calls the listener, whereas the SDK would request an ad here.
     */
    public void loadFromBid(String token) {
    }

    public void showFromBid() {
    }

    public void setInterstitialVideoListener(NewInterstitialWithCodeListener listener) {
    }

    public void setExtraInfo(JSONObject extra) {
    }

    public void playVideoMute(int mute) {
    }
}
