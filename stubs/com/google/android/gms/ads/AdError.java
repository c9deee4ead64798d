// Stand-in for Google AdMob (play-services-ads, whose public API is not served here): only the
// members the app calls. No ad network is reached: every load ends in "no fill" through the
// caller's own callback, posted on the main thread.
package com.google.android.gms.ads;

public class AdError {
    private final int code;
    private final String message;
    private final String domain;

    public AdError(int code, String message, String domain) {
        this.code = code;
        this.message = message;
        this.domain = domain;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getDomain() {
        return domain;
    }
}
