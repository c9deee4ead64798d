/*
 * Wraps one loaded AdMob rewarded ad so it can be shown from an Activity, timed and reported.
 * setUp stores the ad and its identifiers and stamps the load time that isValid later compares
 * with the configured cache duration. showAd attaches full-screen, reward and paid-event callbacks
 * and then calls the SDK's show; those callbacks forward events to the caller's listener and to
 * AdEventReporter or AdRevenueReporter. The callbacks share showedAt, clickedAt, showDuration and
 * earnedReward to compute durations and to decide which close event to report. release drops the
 * matching RewardedAdCache entry so the unit can be loaded again.
 */
package gardenex;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;

import velvofen.AdEventReporter;
import velvofen.AdRevenueReporter;
import ethiopia.AppLifecycleWatcher;
import hemihydrate.RewardedAdShowListener;

public class AdmobRewardedAd extends iskar.BaseAd<RewardedAdShowListener, RewardedAd> {

    /**
     * Set when the ad becomes visible and zero until then, so no show duration is computed for an
     * ad that never appeared.
     */
    public long showedAt;

    /**
     * Set when the user leaves the app after a click; zero means there is no click-away to report.
     */
    public long clickedAt;
    /**
     * Milliseconds between show and dismissal; it keeps its previous value, initially zero, when
     * showedAt was never set.
     */
    public long showDuration;
    /**
     * Set by the reward listener and cleared on each show; the dismiss callback reads it to report
     * a close without a reward.
     */
    public boolean earnedReward = false;

    public void setUp(RewardedAd rewardedAd, String adUnitId, String placementId, int priority) {
        this.adUnitId = adUnitId;
        this.placementId = placementId;
        this.priority = priority;
        // Stamped at setUp, so isValid measures age from the moment the loader delivered the ad.
        loadedAt = System.currentTimeMillis();
        ad = rewardedAd;
    }


    @Override
    public void show(Context context, String scene, final RewardedAdShowListener listener) {
        // The SDK's show needs an Activity, so any other Context is rejected with an exception
        // rather than passed on.
        if (!(context instanceof Activity)) {
            throw new ClassCastException("Ad show must use activity context");
        }
        showAd((Activity) context, scene, listener);
    }

    @Override
    public void release(Context context, boolean isEarnedAd) {
        super.release(context, isEarnedAd);
        // The cache entry is cleared only if it belongs to this ad's requestId or has none, so
        // releasing an old ad does not discard a newer load for the same unit.
        RewardedAdCache.removeIfMatching(getAdUnitId(), requestId);
    }

    public final void showAd(Activity activity, String scene, final RewardedAdShowListener listener) {
        try {
            if (ad != null) {
                // Reset so timings from an earlier show of this object do not carry into this one.
                clickedAt = 0;
                showedAt = 0;
                ad.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdClicked() {
                        super.onAdClicked();
                        AdEventReporter.reportClick("admob", activity.getApplicationContext(), adUnitId, placementId, requestId, String.valueOf(getEcpm()), scene);
                        if (listener != null) {
                            listener.onAdClicked(requestId, placementId, adUnitId);
                        }
                        // Measures how long the user stays away from the app after the click
                        AppLifecycleWatcher.register(activity.getApplication(), new AppLifecycleWatcher.Callback() {
                            @Override
                            public void onLeaveApp() {
                                // The timer starts when the app goes to the background, not at the
                                // click itself.
                                clickedAt = System.currentTimeMillis();
                            }

                            @Override
                            public void onReturnToApp(Activity activity) {
                                // Reports only if a leave was recorded and the clock moved
                                // forward; for example, leaving at 1000 and returning at 6000
                                // reports 5000 ms. Zeroing clickedAt afterwards stops a second
                                // report.
                                if (clickedAt > 0 && System.currentTimeMillis() > clickedAt) {
                                    AdEventReporter.reportClickReturn("admob", activity.getApplicationContext(), adUnitId, placementId, requestId, String.valueOf(getEcpm()), scene, System.currentTimeMillis() - clickedAt);
                                    clickedAt = 0;
                                }
                                // Unregistered on the first return in either case, so one click
                                // tracks one round trip.
                                AppLifecycleWatcher.unregister(activity.getApplication());
                            }
                        });
                    }

                    @Override
                    public void onAdDismissedFullScreenContent() {
                        if (listener != null) {
                            listener.onAdClosed(requestId, placementId, adUnitId);
                        }
                        if (!earnedReward) {
                            AdEventReporter.reportDismissWithoutReward("admob", activity.getApplicationContext(), adUnitId, placementId, getRequestId(), String.valueOf(getEcpm()), scene);
                        }
                        // Skipped when the show was never stamped; for example, showedAt 2000 and
                        // dismissal at 32000 gives 30000 ms.
                        if (showedAt > 0 && showedAt < System.currentTimeMillis()) {
                            showDuration = System.currentTimeMillis() - showedAt;
                        }
                        AdEventReporter.reportClose("admob", activity.getApplicationContext(), adUnitId, placementId, getRequestId(), String.valueOf(getEcpm()), showDuration, scene);
                        if (ad != null) {
                            // Detached after the close so no further full-screen events reach this
                            // callback.
                            ad.setFullScreenContentCallback(null);
                        }

                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        AdEventReporter.reportShowFailure("admob", activity.getApplicationContext(), adUnitId, placementId, requestId, String.valueOf(getEcpm()), scene, adError.getCode(), adError.getMessage());
                        if (listener != null) {
                            // The caller gets onAdClosed on a show failure too, so code that waits
                            // for a close resumes in both cases.
                            listener.onAdClosed(requestId, placementId, adUnitId);
                        }
                        if (ad != null) {
                            ad.setFullScreenContentCallback(null);
                        }
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        // Cleared at each show so a reward from an earlier showing is not counted.
                        earnedReward = false;
                        if (listener != null) {
                            listener.onAdShowed(requestId, placementId, adUnitId);
                        }
                        if (listener != null) {
                            listener.onAdImpression(requestId, placementId, adUnitId);
                        }
                        showedAt = System.currentTimeMillis();
                        AdEventReporter.reportShow("admob", activity.getApplicationContext(), adUnitId, placementId, getRequestId(), String.valueOf(getEcpm()), scene);
                    }
                });
                OnUserEarnedRewardListener onUserEarnedRewardListener = new OnUserEarnedRewardListener() {

                    @Override
                    public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
                        earnedReward = true;
                        if (listener != null) {
                            listener.onUserEarnedReward(requestId, placementId, adUnitId);
                        }
                        AdEventReporter.reportReward("admob", activity.getApplicationContext(), adUnitId, placementId, getRequestId(), String.valueOf(getEcpm()), scene);
                    }
                };
                ad.setOnPaidEventListener(new OnPaidEventListener() {

                    @Override
                    public void onPaidEvent(AdValue adValue) {
                        AdRevenueReporter.reportPaidEvent("admob", activity.getApplicationContext(), adUnitId, scene, placementId, requestId, String.valueOf(getEcpm()), adValue, ad.getResponseInfo());
                        if (ad != null) {
                            // Removed after the first paid event, so each call to showAd sends at
                            // most one revenue report.
                            ad.setOnPaidEventListener(null);
                        }
                    }
                });
                // The reward listener is passed here rather than set on the ad. Any exception from
                // the setup or from show is printed and swallowed, and the caller's listener gets
                // no event.
                ad.show(activity, onUserEarnedRewardListener);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    @Override
    public boolean isValid(Context context) {
        if (ad == null) {
            return false;
        }
        // Age since setUp; for example, loaded at 1000, checked at 4000 with a cache duration of
        // 2000 gives 3000 > 2000, so the ad is no longer valid.
        long timeDiff = System.currentTimeMillis() - loadedAt;
        return timeDiff <= adconfig.AdConfigManager.instance().getCacheDuration();
    }

}
