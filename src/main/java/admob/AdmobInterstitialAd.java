/*
 * Wraps a loaded Admob interstitial for display and reports what happens to it. showAd installs a
 * full-screen callback and a paid-event listener before showing. Those callbacks report show,
 * click, close, failure and revenue events with the ad unit, placement, request id and eCPM, and
 * forward them to the caller's ShowCallback. release drops the matching AdCache entry and, unless
 * destroying, moves a still-held ad into the ranked pool as an expired ad.
 */
package admob;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import renteria.RankedAdCache;

import java.util.Objects;

public class AdmobInterstitialAd extends iskar.BaseAd<listeners.ShowCallback, InterstitialAd> {
    /**
     * Timestamps in milliseconds: when the user left the app after a click, when the ad appeared,
     * and how long it stayed on screen.
     */
    public long clickedAt, showedAt, displayDuration;

    @Override
    public void release(Context context, boolean destroy) {
        // Clearing the entry lets AdProviderBase load this unit again.
        AdCache.removeIfMatch(getAdUnitId(), requestId);
        if (destroy) return;
        if (ad == null) return;

        // A still loaded ad is handed over to the pool of expired ads.
        ExpiredInterstitialAd expiredInterstitialAd = new ExpiredInterstitialAd();
        expiredInterstitialAd.copyFrom(this);

        RankedAdCache.getInstance().addAd(context, expiredInterstitialAd);
    }

    /**
     * Stamps loadedAt with the current time, which isValid later measures the ad's age against.
     */
    public void init(InterstitialAd interstitialAd, String adUnitId, String adUnitType, int level) {
        this.adUnitId = adUnitId;
        placementId = adUnitType;
        this.priority = level;
        loadedAt = System.currentTimeMillis();
        ad = interstitialAd;
    }


    @Override
    public void show(Context context, String position, listeners.ShowCallback callback) {
        // Showing a full-screen ad needs an Activity, so any other context fails fast here.
        if (!(context instanceof Activity))
            throw new ClassCastException("Ad show must use activity context");
        showAd((Activity) context, position, callback);
    }

    @Override
    public boolean isValid(Context context) {
        if (!super.isValid(context)) return false;
        if (ad == null)
            return false;
        // For example, with a cache duration of 3,600,000 ms, an ad loaded 3,600,001 ms ago is no
        // longer valid.
        return System.currentTimeMillis() - loadedAt <= adconfig.AdConfigManager.instance().getCacheDuration();
    }


    public final void showAd(final Activity activity, final String position, final listeners.ShowCallback listener) {
        Objects.requireNonNull(activity);
        if (ad == null) return;
        // Resetting both timestamps keeps values from an earlier show out of this show's reports.
        clickedAt = 0;
        showedAt = 0;
        ad.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                super.onAdDismissedFullScreenContent();

                // The duration is only computed when onAdShowedFullScreenContent has set showedAt;
                // for example, shown at 10,000 and dismissed at 25,000 gives 15,000 ms.
                if (showedAt > 0 && showedAt < System.currentTimeMillis())
                    displayDuration = System.currentTimeMillis() - showedAt;

                velvofen.AdEventReporter.reportClose("admob", activity.getApplicationContext(),
                        adUnitId,
                        placementId,
                        getRequestId(), String.valueOf(getEcpm()), displayDuration, position);

                if (listener != null) {
                    listener.onDismissed(requestId, placementId, adUnitId);
                }
                // Detaching the callback after dismissal keeps later events from reaching this
                // show's listener; the next showAd installs a new one.
                if (null != ad) {
                    ad.setFullScreenContentCallback(null);

                }

            }

            @Override
            public void onAdClicked() {
                super.onAdClicked();

                velvofen.AdEventReporter.reportClick("admob", activity.getApplicationContext(),
                        adUnitId, placementId, requestId,
                        String.valueOf(getEcpm()), position);
                if (listener != null)
                    listener.onClicked(requestId, placementId, adUnitId);


                // Measures how long the user stays away from the app after the click.
                ethiopia.AppLifecycleWatcher.register(activity.getApplication(), new ethiopia.AppLifecycleWatcher.Callback() {
                    @Override
                    public void onLeaveApp() {

                        clickedAt = System.currentTimeMillis();

                    }

                    @Override
                    public void onReturnToApp(Activity activity) {

                        // For example, leaving at 1,000 and returning at 6,000 reports 5,000 ms
                        // away; a return with no recorded leave reports nothing.
                        if (clickedAt > 0 && System.currentTimeMillis() > clickedAt) {
                            velvofen.AdEventReporter.reportClickReturn("admob",
                                    activity.getApplicationContext(),
                                    adUnitId,
                                    placementId,
                                    requestId,
                                    String.valueOf(getEcpm()),
                                    position,
                                    System.currentTimeMillis() - clickedAt);
                            clickedAt = 0;
                        }
                        ethiopia.AppLifecycleWatcher.unregister(activity.getApplication());
                    }
                });


            }


            @Override
            public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                super.onAdFailedToShowFullScreenContent(adError);
                velvofen.AdEventReporter.reportShowFailure("admob", activity.getApplicationContext(),
                        adUnitId,
                        placementId,
                        requestId,
                        String.valueOf(getEcpm()),
                        position,
                        adError.getCode(),
                        adError.getMessage());


                if (listener != null)
                    listener.onShowFailed(requestId, placementId, adUnitId, adError.getCode(), adError.getMessage());
                // As after dismissal, the callback is detached once showing fails.
                if (null != ad) {
                    ad.setFullScreenContentCallback(null);

                }
            }

            @Override
            public void onAdShowedFullScreenContent() {
                super.onAdShowedFullScreenContent();

                // This time feeds the display duration computed on dismissal.
                showedAt = System.currentTimeMillis();
                velvofen.AdEventReporter.reportShow("admob", activity.getApplicationContext(),
                        adUnitId,
                        placementId,
                        getRequestId(),
                        String.valueOf(getEcpm()),
                        position);

                if (listener != null)
                    listener.onShowed(requestId, placementId, adUnitId);


            }

            @Override
            public void onAdImpression() {
                super.onAdImpression();

            }
        });

        ad.setOnPaidEventListener(new OnPaidEventListener() {
            @Override
            public void onPaidEvent(@NonNull AdValue adValue) {
                velvofen.AdRevenueReporter.reportPaidEvent("admob", activity.getApplicationContext(),
                        adUnitId,
                        position,
                        placementId,
                        requestId,
                        String.valueOf(getEcpm()),
                        adValue,
                        ad.getResponseInfo()
                );

                // Removing the listener after the first paid event limits revenue reporting to one
                // event per show.
                if (null != ad) {
                    ad.setOnPaidEventListener(null);

                }

            }
        });

        try {
            // A destroyed or finishing activity cannot host the ad, so showing is skipped silently
            // and no callback fires.
            if (!(activity.isDestroyed() || activity.isFinishing())) {

                ad.show(activity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }

    }


}
