/*
 * Keeps a released but still loaded interstitial usable from the ranked pool for a day, copying
 * request, unit, timing, ad and eCPM from the original.
 */
package admob;

import android.content.Context;
import android.text.TextUtils;

import com.google.android.gms.ads.interstitial.InterstitialAd;

public class ExpiredInterstitialAd extends AdmobInterstitialAd {
    public void copyFrom(AdmobInterstitialAd origin) {
        setTag(getTag());
        setRequestId(origin.getRequestId());
        setAdUnitId(origin.getAdUnitId());
        String traceId = origin.getTraceId();
        // The trace id marks the copy as expired, falling back to a fixed value when the original
        // has none.
        setTraceId(TextUtils.isEmpty(traceId) ? "expired" : traceId.replace("adb_i", "adb_i_expired"));
        setPriority(origin.priority);
        setLoadedAt(origin.loadedAt);
        setAd((InterstitialAd) origin.ad);
        setEcpm(origin.getEcpm());
        setState(origin.getState());
        setTag(origin.getTag());


    }

    // Usable for up to one day.
    @Override
    public boolean isValid(Context context) {
        if (ad == null){   return false;  }


        return getAge() <= 24 * 60 * 1000 * 60;
    }

    @Override
    public int compareTo(iskar.BaseAd another) {
        // The result equals this ad's age minus the other's, so younger ads sort first.
        return (another.getAge() - getAge()) * -1;
    }

}
