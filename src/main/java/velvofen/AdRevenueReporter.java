/*
 * Reports an ad's paid event in two places. First it goes to AdEventTracker.trackAdRevenue with
 * the AdValue and a bundle from AdValueTracker.buildAdBundle. Then its micros amount is added to
 * AdValueTracker's running total. reportPaidEvent passes an empty format, while doubleness_2 calls
 * report with "banner".
 */
package velvofen;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.ResponseInfo;

/**
 * A paid event of an ad: the revenue goes to AppsFlyer (AdEventTracker.trackAdRevenue) and into
 * the Firebase ad-value counters (AdValueTracker).
 */
public class AdRevenueReporter {

    public static void reportPaidEvent(String source, Context context, String unitId, String scene, String placementId,
                                       String requestId, String ecpm, AdValue adValue, ResponseInfo responseInfo) {
        report("", source, context, unitId, scene, placementId, requestId, adValue, responseInfo);
    }

    static void report(String format, String source, Context context, String unitId, String scene, String placementId,
                       String requestId, AdValue adValue, ResponseInfo responseInfo) {
        Bundle bundle = AdValueTracker.buildAdBundle(context, requestId, scene, placementId, unitId,
                adValue.getValueMicros(), format, 0, responseInfo, source);
        AdEventTracker.trackAdRevenue(context, adValue, bundle);
        // The value is in micros (a million per currency unit), so revenue of 0.0025 adds 2500.
        AdValueTracker.addAdValue(context, adValue.getValueMicros());
    }
}
