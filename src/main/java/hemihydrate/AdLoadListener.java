package hemihydrate;

import android.content.Context;

/**
 * Load results of any source, as the channel managers take them: the loaded ad, or the failure.
 * The interstitial sources report through the LoadCallback names, the rewarded ones through
 * onAdLoadFailed; both arrive here.
 */
public interface AdLoadListener extends listeners.LoadCallback {
    void onAdLoaded(Context context, iskar.BaseAd ad, String placementId, int priority);

    @Override
    default void onLoaded(Context context, iskar.BaseAd ad, String adType, int level) {
        // level is passed as priority and adType as placementId. The names differ, but the values
        // pass through unchanged.
        onAdLoaded(context, ad, adType, level);
    }

    /**
     * Rewarded sources report failures here. Every argument is forwarded to onLoadFailed, so one
     * handler covers both kinds of source.
     */
    default void onAdLoadFailed(Context context, String placementId, String adUnitId, int code, String message, String domain) {
        onLoadFailed(context, placementId, adUnitId, code, message, domain);
    }
}
