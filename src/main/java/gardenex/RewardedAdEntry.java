/*
 * Holds one ad unit's loading state, loaded ad and request id, and starts the SDK load whose
 * callback fills these in through the loader.
 */
package gardenex;

import android.content.Context;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

public class RewardedAdEntry {

    public boolean loading = false;
    public long loadStartedAt = 0L;
    public RewardedAd rewardedAd;
    public String requestId;


    public boolean isLoading() {
        // A loading flag older than ten seconds is treated as stale
        long timeDiff = System.currentTimeMillis() - this.loadStartedAt;
        // For example, a load stamped at 1000 and checked at 12001 gives 11001 > 10000, so false;
        // a cleared stamp of zero also reads as not loading.
        if (timeDiff > 10 * 1000L) {
            return false;
        }
        return this.loading;
    }


    public void setLoading(boolean loading, long loadStartedAt) {
        this.loading = loading;
        this.loadStartedAt = loadStartedAt;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public String getRequestId() {
        return requestId;
    }

    public void setRewardedAd(RewardedAd rewardedAd) {
        this.rewardedAd = rewardedAd;
    }

    /**
     * This only starts the request: the result goes to the callback, and nothing here stores the
     * ad.
     */
    public void load(@NonNull Context context, String adUnitId, AdRequest adRequest, RewardedAdLoadCallback callback) {
        RewardedAd.load(
                context,
                adUnitId,
                adRequest, callback);
    }

    public boolean isLoaded() {
        // Loaded only means an ad object is present; its age is checked separately by
        // AdmobRewardedAd.isValid.
        return this.rewardedAd != null;
    }

}
