package adstate;

import adlistener.AdShowListener;

/** Whether a full-screen ad of the scheduler is on screen now. */
public class AdState {
    private static volatile boolean adShowing;
    private static volatile boolean interstitialShowing;

    public static boolean isAdShowing() {
        // Either flag counts; each is cleared only by its setter or by reset().
        return adShowing || interstitialShowing;
    }

    public static void setAdShowing(boolean showing) {
        adShowing = showing;
    }

    public static void setInterstitialShowing(boolean showing) {
        interstitialShowing = showing;
    }

    public static void reset() {
        adShowing = false;
        interstitialShowing = false;
    }

    /** An ad has been shown: it is on screen until its close resets the state. */
    public static void notifyAdShown(AdShowListener listener, String adPlatform, String adType, String adValue, String placement) {
        adShowing = true;
    }
}
