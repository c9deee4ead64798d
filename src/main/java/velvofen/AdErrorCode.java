package velvofen;

/** Load error codes of the ad network that the trackers tell apart. */
public enum AdErrorCode {
    /** AdMob's "no fill" (AdRequest.ERROR_CODE_NO_FILL). */
    NO_FILL(com.google.android.gms.ads.AdRequest.ERROR_CODE_NO_FILL);

    private final int code;

    /**
     * Compare a load error's int code with getCode(), not with ordinal().
     */
    AdErrorCode(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
