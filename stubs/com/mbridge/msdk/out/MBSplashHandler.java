// Stand-in for the Mintegral (mbridge) ads SDK (not served here): only the members the app calls.
// No network is reached and nothing is ever loaded (no fill).
package com.mbridge.msdk.out;

import android.view.ViewGroup;

import org.json.JSONObject;

public class MBSplashHandler {
    public MBSplashHandler(String placementId, String unitId, boolean canSkip, int countDownSeconds) {
    }

    public void preLoad() {
    }

    public void preLoadByToken(String token) {
    }

    public void setExtraInfo(JSONObject extra) {
    }

    public void setSplashLoadListener(MBSplashLoadWithCodeListener listener) {
    }

    public void setSplashShowListener(MBSplashShowListener listener) {
    }

    /**
     * Puts nothing in the container, whereas the SDK shows the splash there.
     */
    public void show(ViewGroup container) {
    }

    public void show(ViewGroup container, String token) {
    }

    public void onDestroy() {
    }
}
