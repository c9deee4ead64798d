package listeners;

/** The show events of an interstitial (admob), each with the request id, type name and unit. */
public interface ShowCallback {
    void onShowed(String requestId, String adType, String adUnitId);

    void onDismissed(String requestId, String adType, String adUnitId);

    void onClicked(String requestId, String adType, String adUnitId);

    /**
     * Only a failed show carries the network's code and message; the other events carry none.
     */
    void onShowFailed(String requestId, String adType, String adUnitId, int code, String message);
}
