package adlistener;

/** What the ad scheduler (admanager) tells a caller about one show: shown, closed, clicked. */
public interface AdShowListener {
    void onAdShown(String adPlatform, String adType, String adValue);

    /**
     * Also called when no ad could be shown, so a caller can always go on.
     */
    void onAdClosed(String adPlatform, String adType, String adValue);

    void onAdClicked(String adPlatform, String adType, String adValue);
}
