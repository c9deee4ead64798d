// Stand-in for Google AdMob (play-services-ads, whose public API is not served here): only the
// members the app calls. No ad network is reached: every load ends in "no fill" through the
// caller's own callback, posted on the main thread.
package com.google.android.gms.ads;

public class AdRequest {
    public static final int ERROR_CODE_NO_FILL = 3;

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
