package adlistener;

/** A rewarded show: the interstitial events plus a failed show and the reward. */
public interface RewardedShowListener extends AdShowListener {
    void onShowFailed(String adPlatform, String adType, String adValue);

    void onRewarded(String adPlatform, String adType, String adValue);

    /**
     * By default the code is dropped and the click is reported as a plain one.
     */
    default void onAdClickedWithCode(String adPlatform, String adType, String adValue, int code) {
        onAdClicked(adPlatform, adType, adValue);
    }
}
