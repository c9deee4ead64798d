package adloader;

import android.app.Activity;
import android.content.Context;

import adlistener.AdLoadListener;
import adlistener.AdShowListener;
import adlistener.RewardedShowListener;

/**
 * One of the scheduler's ad sources: a channel of the ad library (renteria) with its cache. It
 * hands the channel's load results to the scheduler's listener and shows a cached ad, telling the
 * scheduler's show listener what happens; a show that fails ends as a close (a rewarded one as a
 * failed show), so the caller always goes on.
 */
public class ChannelLoader {
    final renteria.AdLoadManager manager;
    AdLoadListener loadListener;
    /**
     * Keeps the channel listener from being added twice: each load after the first only asks for
     * ads.
     */
    private boolean listening;

    ChannelLoader(renteria.AdLoadManager manager) {
        this.manager = manager;
    }

    public boolean isCached(Context context) {
        return manager.hasAvailableAd(context);
    }

    public void setLoadListener(AdLoadListener listener) {
        loadListener = listener;
    }

    void load(Context context) {
        if (!listening) {
            listening = true;
            manager.addListener(new hemihydrate.AdLoadListener() {
                @Override
                public void onAdLoaded(Context c, iskar.BaseAd ad, String placementId, int priority) {
                    // The ad's priority arrives as the scheduler's errorCode. loadListener is read
                    // at each callback, so a listener set after the first load still hears later
                    // results.
                    if (loadListener != null) loadListener.onLoaded(c, ad, placementId, priority);
                }

                @Override
                public void onLoadFailed(Context c, String placementId, String unitId, int code, String msg, String domain) {
                    if (loadListener != null) loadListener.onLoadFailed(c, placementId, unitId, code, msg, domain);
                }
            });
        }
        // Asks for ads on every call, the first one included, after the listener is in place so no
        // result is missed.
        manager.loadAds(context, "");
    }

    public void show(Activity activity, String adKey, AdShowListener listener) {
        // A null ad is reported at once as a failed show.
        iskar.BaseAd ad = manager.pollAvailableAd(activity);
        // The preload runs when the ad appears, not on close, so the next ad loads while this one
        // is on screen.
        show(ad, activity, adKey, listener, () -> manager.preload(activity));
    }

    /** Shows the ad (none: the listener hears of a failed show at once). */
    @SuppressWarnings("unchecked")
    public static void show(iskar.BaseAd ad, Activity activity, String adKey, AdShowListener listener, Runnable onShown) {
        // The listener must not be null: every path below calls it.
        if (ad == null) {
            failed(listener);
            return;
        }
        ad.show(activity, adKey, new hemihydrate.AdShowListener() {
            @Override
            public void onShown(String requestId, String placementId, String unitId) {
                // onShown runs before the listener hears of the show.
                if (onShown != null) onShown.run();
                // The platform name is fixed to "admob" for every event.
                listener.onAdShown("admob", placementId, unitId);
            }

            @Override
            public void onClosed(String requestId, String placementId, String unitId) {
                listener.onAdClosed("admob", placementId, unitId);
            }

            @Override
            public void onShowFailed(String errorMsg, String placementId, String unitId) {
                // A failed show reaches the caller only through failed(), so onAdShown is never
                // called for it.
                failed(listener);
            }

            @Override
            public void onClicked(String requestId, String placementId, String unitId) {
                listener.onAdClicked("admob", placementId, unitId);
            }

            @Override
            public void onUserEarnedReward(String requestId, String placementId, String unitId) {
                // Only rewarded listeners hear of the reward; a plain AdShowListener gets nothing
                // here.
                if (listener instanceof RewardedShowListener) {
                    ((RewardedShowListener) listener).onRewarded("admob", placementId, unitId);
                }
            }
        });
    }

    private static void failed(AdShowListener listener) {
        // A non-rewarded caller gets a close with empty type and value instead, so it goes on as
        // after a normal close.
        if (listener instanceof RewardedShowListener) {
            ((RewardedShowListener) listener).onShowFailed("admob", "", "");
        } else {
            listener.onAdClosed("admob", "", "");
        }
    }
}
