package listeners;

import android.content.Context;

/**
 * The load result of an interstitial source (admob): the loaded ad with its type name and level,
 * or the failure with the network's code, message and domain.
 */
public interface LoadCallback {
    /**
     * The ad arrives as a raw BaseAd, so the receiver casts it to its own listener and ad types.
     */
    void onLoaded(Context context, iskar.BaseAd ad, String adType, int level);

    void onLoadFailed(Context context, String adType, String adUnitId, int code, String message, String domain);
}
