/*
 * Holds one interstitial load attempt for an ad unit and runs it through the Google Mobile Ads
 * SDK. loadAd stamps the start time, which makes AdCache.isLoading true for ten seconds. The load
 * callback reports the outcome with the elapsed time and then resets the stamp to zero. On success
 * the SDK ad is stored here so that AdCache.isLoaded becomes true, and a separate
 * AdmobInterstitialAd wrapper is handed to the caller through deliver.
 */
package admob;

import android.content.Context;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public class CachedAd {

    public String adUnitId;
    public String adType;
    public int level;
    public String requestId;
    public InterstitialAd ad;
    /**
     * Zero means no load is running; isFresh then returns false because the difference from the
     * current time is far above ten seconds.
     */
    public long loadStartedAt = 0;

    public CachedAd(String adUnitId, String adType, String requestId, int level) {
        this.adUnitId = adUnitId;
        this.adType = adType;
        this.requestId = requestId;
        this.level = level;
    }

    public boolean hasAd() {
        return ad != null;
    }

    // A load started within the last 10 seconds counts as still in progress.
    public boolean isFresh() {
        return System.currentTimeMillis() - loadStartedAt <= 10 * 1000;
    }

    public String getRequestId() {
        return requestId;
    }

    public void loadAd(@NonNull Context context, String position, @NonNull final listeners.LoadCallback listener) {
        loadStartedAt = System.currentTimeMillis();
        InterstitialAdLoadCallback iadLoadCallback = new InterstitialAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                // No-fill errors are reported separately from other load failures, both with the
                // elapsed load time.
                if (loadAdError != null && loadAdError.getCode() == velvofen.AdErrorCode.NO_FILL.getCode()) {
                    velvofen.AdEventReporter.reportLoadNoFill("admob", context,
                            adUnitId,
                            adType,
                            loadStartedAt == 0 ? 0 : System.currentTimeMillis() - loadStartedAt,
                            requestId,
                            position,
                            loadAdError.getMessage(), loadAdError.getCode());
                } else {
                    velvofen.AdEventReporter.reportLoadFailure("admob", context,
                            adUnitId,
                            adType,
                            loadStartedAt == 0 ? 0 : System.currentTimeMillis() - loadStartedAt,
                            requestId,
                            position,
                            loadAdError.getMessage(),
                            loadAdError.getCode());
                }
                // Resetting the stamp ends the loading state at once, so a retry need not wait out
                // the ten seconds.
                loadStartedAt = 0;
                new StringBuilder().append("admob loaded failed ==").append(adType).append(" ;;").append(adUnitId)
                        .append(";;errorCode=")
                        .append(loadAdError.getCode()).append(";;errorInfo==")
                        .append(loadAdError.getMessage()).append(";;domain==")
                        .append(loadAdError.getDomain()).append(";;")

                        .append(String.valueOf(loadAdError.getResponseInfo()));

                if (listener != null) {
                    listener.onLoadFailed(context, adType, adUnitId,
                            loadAdError.getCode(), loadAdError.getMessage(), loadAdError.getDomain());
                }
                                                                                                                                                                                     }

            @Override
            public void onAdLoaded(@NonNull final InterstitialAd interstitialAd) {

                new StringBuilder().append("admob loaded successful ==").append( adType).append(" ;;").append(adUnitId);
                // The wrapper and this entry share the same SDK ad; the entry's copy is what
                // blocks further loads for the unit.
                deliver(context, interstitialAd, requestId,listener);
                ad = interstitialAd;

                velvofen.AdEventReporter.reportLoadSuccess("admob", context,
                        adUnitId,
                        adType,
                        loadStartedAt == 0 ? 0 : System.currentTimeMillis() - loadStartedAt, requestId, position
                );

                // The stamp is cleared only after the report has used it to compute the load
                // latency; for example, started at 2,000 and loaded at 3,500 gives 1,500 ms.
                loadStartedAt = 0;

            }


        };

        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(context, adUnitId, adRequest, iadLoadCallback);

    }

    public final void deliver(@NonNull Context context, InterstitialAd interstitialAd, String requestId, listeners.LoadCallback listener) {
        // A null ad produces no wrapper and no onLoaded call.
        if (interstitialAd == null) return;

        AdmobInterstitialAd wrapper = new AdmobInterstitialAd();
        wrapper.init(interstitialAd, adUnitId, adType, level);
        // Carrying the request id lets the wrapper's release remove exactly this cache entry.
        wrapper.setRequestId(requestId);

        if (listener != null) {
            listener.onLoaded(context, wrapper, adType, level);
        }
    }


}
