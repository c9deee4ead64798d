/*
 * Requests AdMob rewarded ads for one configured unit and hands each loaded ad to a listener,
 * wrapped as an AdmobRewardedAd. Loader.load checks RewardedAdCache first, so a unit that holds a
 * cached ad or a recent request in progress is not requested again. Otherwise it creates a new
 * cache entry, marks it loading and starts the SDK load through that entry. The load callback
 * clears the loading flag, stores the ad and request id on the entry, calls deliverAd and reports
 * timing; loadStartedAt links the start and the callback to measure load time.
 */
package gardenex;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import velvofen.AdErrorCode;
import velvofen.AdEventReporter;

import java.util.UUID;

public class AdmobRewardedAdLoader extends porcellanous.AdSource {

    public Loader loader = new Loader();
    public long loadStartedAt = 0;

    @Override
    public void loadAd(@NonNull Context context, hemihydrate.AdLoadListener listener, String scene) {
        // The source's own unit id is used, not one chosen by the caller.
        this.loader.load(context, scene, getAdUnitId(), listener);
    }

    public class Loader {
        public final void load(Context context, String scene, String adUnitId, @NonNull hemihydrate.AdLoadListener iMaterialListener) {
            // An empty unit id returns without calling the listener, so the caller receives
            // neither success nor failure.
            if (TextUtils.isEmpty(adUnitId)) {
                return;
            }
            try {
                // Both early returns also skip the listener. A loading flag older than ten seconds
                // counts as not loading, so a stuck request is retried.
                if (RewardedAdCache.isLoaded(adUnitId)) {
                    new StringBuilder().append("admob reward is loaded==").append(getPlacementId()).append(" ;;").append(adUnitId);
                    return;
                }
                if (RewardedAdCache.isLoading(adUnitId)) {
                    new StringBuilder().append("admob reward is loading==").append(getPlacementId()).append(" ;;").append(adUnitId);
                    return;
                }
                // One id per request ties the cached entry, the delivered ad and every report
                // together, and lets release match the entry later.
                String requestId = UUID.randomUUID().toString();
                // create replaces any older entry for this unit, including an ad it held.
                RewardedAdEntry entry = RewardedAdCache.create(context, adUnitId);
                RewardedAdCache.setLoading(adUnitId, true, System.currentTimeMillis());

                RewardedAdLoadCallback callback = new RewardedAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull RewardedAd rewardedAd) {
                        new StringBuilder().append("admob loaded successful ==").append(getPlacementId()).append(" ;;").append(adUnitId);
                        // If the unit's current entry already holds an ad, this result is neither
                        // stored nor delivered, though success is still reported.
                        if (!RewardedAdCache.isLoaded(adUnitId)) {
                            entry.setRewardedAd(rewardedAd);
                            entry.setRequestId(requestId);
                            deliverAd(context, scene, rewardedAd, requestId, iMaterialListener);
                        }
                        // Loading is cleared in both callbacks so the next load call is not
                        // blocked.
                        RewardedAdCache.setLoading(adUnitId, false, 0L);
                        // The duration is zero when loadStartedAt is unset; for example, a start
                        // at 5000 and a load at 7500 reports 2500 ms.
                        AdEventReporter.reportLoadSuccess("admob", context, adUnitId, placementId, loadStartedAt == 0 ? 0 : (System.currentTimeMillis() - loadStartedAt), requestId, scene);
                        loadStartedAt = 0L;
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        super.onAdFailedToLoad(loadAdError);
                        new StringBuilder().append("admob loaded failed ==").append(getPlacementId()).append(" ;;").append(adUnitId).append(";;errorCode=").append(loadAdError.getMessage()).append(";;;;domain==").append(loadAdError.getDomain());
                        RewardedAdCache.setLoading(adUnitId, false, 0L);
                        if (iMaterialListener != null) {
                            iMaterialListener.onAdLoadFailed(context, getPlacementId(), getAdUnitId(), loadAdError.getCode(), loadAdError.getMessage(), loadAdError.getDomain());
                        }
                        // No-fill is reported apart from other load errors by comparing the code
                        // with AdErrorCode.NO_FILL.
                        if (loadAdError.getCode() == AdErrorCode.NO_FILL.getCode()) {
                            AdEventReporter.reportLoadNoFill("admob", context, adUnitId, placementId, loadStartedAt == 0 ? 0 : (System.currentTimeMillis() - loadStartedAt), requestId, scene, loadAdError.getMessage(), loadAdError.getCode());
                        } else {
                            AdEventReporter.reportLoadFailure("admob", context, adUnitId, placementId, loadStartedAt == 0 ? 0 : (System.currentTimeMillis() - loadStartedAt), requestId, scene, loadAdError.getMessage(), loadAdError.getCode());
                        }
                        loadStartedAt = 0L;
                    }
                };
                new StringBuilder().append("admob start load==").append(getPlacementId()).append(" ;;").append(adUnitId);
                entry.load(context, adUnitId, new AdRequest.Builder().build(), callback);
                loadStartedAt = System.currentTimeMillis();
                AdEventReporter.reportLoadStart("admob", context, getAdUnitId(), getPlacementId(), requestId, scene);
            } catch (
                    Exception e) {
                // Any exception while requesting is printed and swallowed, and the listener is not
                // told.
                e.printStackTrace();
            } catch (
                    Throwable throwable) {
                throwable.printStackTrace();
            }
        }
    }

    @Override
    public String getAdUnitId() {
        return unitId;
    }

    @Override
    public String getPlacementId() {
        return placementId;
    }
    public final void deliverAd(@NonNull Context context, String scene, RewardedAd rewardedAd, String requestId, hemihydrate.AdLoadListener iMaterialListener) {
        // A null ad is ignored and the listener receives nothing.
        if (rewardedAd == null) {
            return;
        }


        // The wrapper takes the unit, placement, priority, type, eCPM and weight from this source
        // at delivery time, together with the request id.
        AdmobRewardedAd cacheAd = new AdmobRewardedAd();
        cacheAd.setUp(rewardedAd,  getAdUnitId(),getPlacementId(),getPriority());
        cacheAd.setAdType( getAdType());
        cacheAd.setRequestId( requestId);
        cacheAd.setEcpm( getEcpm());
        cacheAd.setWeight( getWeight());
        if (iMaterialListener != null) {
            iMaterialListener.onAdLoaded(context, cacheAd,getPlacementId(),getPriority());
        }

    }
}
