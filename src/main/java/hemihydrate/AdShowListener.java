package hemihydrate;

/**
 * What a channel manager hears from the ad it shows: shown, closed or failed. It is the listener
 * that every ad's show takes, so the interstitial and rewarded events arrive here as these three;
 * clicks and rewards can be overridden where they matter.
 */
public interface AdShowListener extends listeners.ShowCallback, RewardedAdShowListener {
    void onShown(String tag, String nextTag, String advert);

    void onClosed(String closeTag, String advert, String operType);

    void onShowFailed(String errorMsg, String tag, String advert);

    @Override
    default void onShowed(String requestId, String adType, String adUnitId) {
        // Arguments are passed by position: requestId becomes tag, adType nextTag and adUnitId
        // advert.
        onShown(requestId, adType, adUnitId);
    }

    @Override
    default void onDismissed(String requestId, String adType, String adUnitId) {
        onClosed(requestId, adType, adUnitId);
    }

    /**
     * Empty by default. onAdClicked forwards here, so one override catches clicks from both kinds
     * of ad.
     */
    @Override
    default void onClicked(String requestId, String adType, String adUnitId) {
    }

    @Override
    default void onShowFailed(String requestId, String adType, String adUnitId, int code, String message) {
        // Only the message, adType and adUnitId go on. requestId and code are dropped, and the
        // message comes first.
        onShowFailed(message, adType, adUnitId);
    }

    @Override
    default void onAdShowed(String requestId, String placementId, String adUnitId) {
        // Rewarded shows map to onShown just as interstitial ones do.
        onShown(requestId, placementId, adUnitId);
    }

    /**
     * Impressions and rewards are ignored unless overridden.
     */
    @Override
    default void onAdImpression(String requestId, String placementId, String adUnitId) {
    }

    @Override
    default void onAdClicked(String requestId, String placementId, String adUnitId) {
        onClicked(requestId, placementId, adUnitId);
    }

    @Override
    default void onAdClosed(String requestId, String placementId, String adUnitId) {
        // Rewarded closes map to onClosed, with placementId as the close's advert and adUnitId as
        // operType.
        onClosed(requestId, placementId, adUnitId);
    }

    @Override
    default void onUserEarnedReward(String requestId, String placementId, String adUnitId) {
    }
}
