package hemihydrate;

/** The show events of a rewarded ad (gardenex), each with the request id, placement and unit. */
public interface RewardedAdShowListener {
    void onAdShowed(String requestId, String placementId, String adUnitId);

    /**
     * The impression is a separate event from onAdShowed, so a listener counting views should pick
     * one of the two.
     */
    void onAdImpression(String requestId, String placementId, String adUnitId);

    void onAdClicked(String requestId, String placementId, String adUnitId);

    void onAdClosed(String requestId, String placementId, String adUnitId);

    void onUserEarnedReward(String requestId, String placementId, String adUnitId);
}
