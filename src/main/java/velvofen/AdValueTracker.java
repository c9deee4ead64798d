/*
 * Keeps persistent ad-value counters in mnemonic.CacheManager and emits events when thresholds are
 * reached. logAdImpression builds an impression bundle, enriched with AdEventTracker's basic UTM
 * and remote config fields, and logs "ud_ad_impression". It then feeds the value to addAdValue,
 * which reports accumulated value in 0.1 USD blocks. Each countInterstitialN and countReward2
 * method keeps its own counter, fires a named Firebase and AppsFlyer event on the Nth call and
 * resets. addInterstitialValue separately accumulates interstitial value and reports it every
 * fifth call.
 */
package velvofen;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.ads.ResponseInfo;

public class AdValueTracker {

    /**
     * Current holds the unreported remainder in micros, count holds how many uac_advalue events
     * were sent, and total holds the lifetime sum in micros.
     */
    public static final String AD_CURRENT_VALUE_KEY = "sp_ad_app_ad_current_value";
    public static final String AD_VALUE_COUNT_KEY = "sp_ad_app_ad_value_count";
    public static final String AD_TOTAL_VALUE_KEY = "sp_ad_app_ad_total_value";

    /**
     * One persistent call counter per milestone method.
     */
    public static final String INTERSTITIAL_TIMES_KEY = "sp_ad_app_interstitial_times";
    public static final String INTERSTITIAL4_TIMES_KEY = "sp_ad_app_interstitial4_times";
    public static final String INTERSTITIAL5_TIMES_KEY = "sp_ad_app_interstitial5_times";
    public static final String INTERSTITIAL6_TIMES_KEY = "sp_ad_app_interstitial6_times";
    public static final String INTERSTITIAL7_TIMES_KEY = "sp_ad_app_interstitial7_times";
    public static final String INTERSTITIAL10_TIMES_KEY = "sp_ad_app_interstitial10_times";
    public static final String REWARD2_TIMES_KEY = "sp_ad_app_reward2_times";

    public static final String INTERSTITIAL_CURRENT_VALUE_KEY = "sp_ad_app_interstitial_current_value";
    public static final String INTERSTITIAL_TOTAL_VALUE_KEY = "sp_ad_app_interstitial_total_value";


    public static String placeholder = "";

    // Reports one uac_advalue event for every accumulated 100000 micros (0.1 USD).
    public static void addAdValue(Context context, long valueMicros) {
        long currentValue = mnemonic.CacheManager.getLong(AD_CURRENT_VALUE_KEY, 0L);
        currentValue += valueMicros;

        // Total is saved before the threshold check, so total_value in the event already includes
        // this call.
        long totalValue = mnemonic.CacheManager.getLong(AD_TOTAL_VALUE_KEY, 0L);
        totalValue += valueMicros;
        mnemonic.CacheManager.put(AD_TOTAL_VALUE_KEY, totalValue);

        // Example: a stored 80000 plus 150000 new micros gives 230000, so blocks is 2, value is
        // 0.2 and 30000 is kept.
        int blocks = (int) (currentValue / 100000L);
        if (blocks >= 1) {
            // cnt counts events, not blocks. One call that crosses several blocks adds 1.
            int count = mnemonic.CacheManager.getInt(AD_VALUE_COUNT_KEY, 0);
            count++;
            Bundle bundle = new Bundle();
            bundle.putDouble("value", blocks * 0.1);
            bundle.putInt("cnt", count);
            bundle.putString("currency", "USD");
            bundle.putDouble("total_value", totalValue / 1E06);
            bundle.putString("ad_country", region.CountryUtils.getCountry(context));
            AnalyticsLogger.logFirebaseEvent(context, "uac_advalue", bundle);

            // Only the reported part is removed, so the remainder carries over. Counters advance
            // even if logFirebaseEvent dropped the event because logging is disabled.
            currentValue -= blocks * 100000L;
            mnemonic.CacheManager.put(AD_CURRENT_VALUE_KEY, currentValue);
            mnemonic.CacheManager.put(AD_VALUE_COUNT_KEY, count);
        } else {
            mnemonic.CacheManager.put(AD_CURRENT_VALUE_KEY, currentValue);
        }
    }

    /**
     * The impression is logged before the value is accumulated. Both run on every call.
     */
    public static void logAdImpression(Context context, String adId, String zoneId, String zoneName,
                                       String source, long valueMicros, String type, int precisionType,
                                       ResponseInfo responseInfo, String network) {
        Bundle bundle = buildAdBundle(context, adId, zoneId, zoneName, source, valueMicros, type, precisionType,
                responseInfo, network);
        AnalyticsLogger.logFirebaseEvent(context, "ud_ad_impression", bundle);
        addAdValue(context, valueMicros);
    }

    public static Bundle buildAdBundle(Context context, String adId, String zoneId, String zoneName,
                                        String source, long valueMicros, String type, int precisionType,
                                        ResponseInfo responseInfo, String network) {
        Bundle bundle = new Bundle();
        bundle.putString("ad_id", adId);
        bundle.putString("ad_platform", "yoadx");
        // zoneId goes to ad_scenes, source to ad_unit_id and network to ad_source.
        bundle.putString("ad_scenes", zoneId);
        if (responseInfo != null) {
            // ad_adapter is present only when responseInfo is non-null.
            bundle.putString("ad_adapter", responseInfo.getMediationAdapterClassName());
        }
        bundle.putString("ad_source", network);
        bundle.putString("precision", String.valueOf(precisionType));
        bundle.putString("ad_format", type);
        bundle.putString("ad_unit_name", zoneName);
        bundle.putString("ad_unit_id", source);
        bundle.putString("currency", "USD");
        // Micros become USD, so 1500 micros gives 0.0015.
        bundle.putDouble("value", valueMicros / 1E06);
        bundle.putString("ad_country", region.CountryUtils.getCountry(context));

        // Adds the short UTM set, not the full one, followed by remote config fields when they are
        // enabled.
        AdEventTracker.putBasicUtm(bundle);

        AdEventTracker.putRemoteConfigParams(bundle);

        return bundle;
    }

    public static void countInterstitial6(Context context) {
        int count = mnemonic.CacheManager.getInt(INTERSTITIAL6_TIMES_KEY, 0);
        count++;
        // Resetting to 0 makes the event fire on calls 6, 12, 18 and so on.
        if (count == 6) {
            AnalyticsLogger.logFirebaseEvent(context, "uac_inter6_value", null);
            AnalyticsLogger.logAppsFlyerEvent(context, "uac_inter6_value");
            mnemonic.CacheManager.put(INTERSTITIAL6_TIMES_KEY, 0);
        } else {
            mnemonic.CacheManager.put(INTERSTITIAL6_TIMES_KEY, count);
        }
    }


    public static void countInterstitial5(Context context) {
        int count = mnemonic.CacheManager.getInt(INTERSTITIAL5_TIMES_KEY, 0);
        count++;
        // Same pattern with a period of 5.
        if (count == 5) {
            AnalyticsLogger.logFirebaseEvent(context, "uac_inter5_value", null);
            AnalyticsLogger.logAppsFlyerEvent(context, "uac_inter5_value");
            mnemonic.CacheManager.put(INTERSTITIAL5_TIMES_KEY, 0);
        } else {
            mnemonic.CacheManager.put(INTERSTITIAL5_TIMES_KEY, count);
        }
    }


    public static void countInterstitial7(Context context) {
        int count = mnemonic.CacheManager.getInt(INTERSTITIAL7_TIMES_KEY, 0);
        count++;
        // Same pattern with a period of 7.
        if (count == 7) {
            AnalyticsLogger.logFirebaseEvent(context, "uac_inter7_value", null);
            AnalyticsLogger.logAppsFlyerEvent(context, "uac_inter7_value");
            mnemonic.CacheManager.put(INTERSTITIAL7_TIMES_KEY, 0);
        } else {
            mnemonic.CacheManager.put(INTERSTITIAL7_TIMES_KEY, count);
        }
    }

    public static void countInterstitial4(Context context) {
        int count = mnemonic.CacheManager.getInt(INTERSTITIAL4_TIMES_KEY, 0);
        count++;
        // Same pattern with a period of 4.
        if (count == 4) {
            AnalyticsLogger.logFirebaseEvent(context, "uac_inter4_value", null);
            AnalyticsLogger.logAppsFlyerEvent(context, "uac_inter4_value");
            mnemonic.CacheManager.put(INTERSTITIAL4_TIMES_KEY, 0);
        } else {
            mnemonic.CacheManager.put(INTERSTITIAL4_TIMES_KEY, count);
        }
    }

    public static void countInterstitial10(Context context) {
        int count = mnemonic.CacheManager.getInt(INTERSTITIAL10_TIMES_KEY, 0);
        count++;
        // Same pattern with a period of 10.
        if (count == 10) {
            AnalyticsLogger.logFirebaseEvent(context, "uac_inter10_value", null);
            AnalyticsLogger.logAppsFlyerEvent(context, "uac_inter10_value");
            mnemonic.CacheManager.put(INTERSTITIAL10_TIMES_KEY, 0);
        } else {
            mnemonic.CacheManager.put(INTERSTITIAL10_TIMES_KEY, count);
        }
    }

    public static void countReward2(Context context) {
        int count = mnemonic.CacheManager.getInt(REWARD2_TIMES_KEY, 0);
        count++;
        // Fires on every second rewarded call.
        if (count == 2) {
            AnalyticsLogger.logFirebaseEvent(context, "uac_reward2_value", null);
            AnalyticsLogger.logAppsFlyerEvent(context, "uac_reward2_value");
            mnemonic.CacheManager.put(REWARD2_TIMES_KEY, 0);
        } else {
            mnemonic.CacheManager.put(REWARD2_TIMES_KEY, count);
        }
    }

    // Reports the accumulated interstitial value after every fifth interstitial.
    public static void addInterstitialValue(Context context, long valueMicros) {
        Integer zero = 0;
        int count = mnemonic.CacheManager.getInt(INTERSTITIAL_TIMES_KEY, 0);
        count++;
        long currentValue = mnemonic.CacheManager.getLong(INTERSTITIAL_CURRENT_VALUE_KEY, 0L);
        currentValue += valueMicros;

        long totalValue = mnemonic.CacheManager.getLong(INTERSTITIAL_TOTAL_VALUE_KEY, 0L);
        totalValue += valueMicros;
        mnemonic.CacheManager.put(INTERSTITIAL_TOTAL_VALUE_KEY, totalValue);

        // This is the whole accumulated value in USD, not a count. Five calls of 200000 micros
        // give 1.0.
        double blocks = currentValue / 1E06;

        // Value and count reset together on the fifth call, while the total keeps growing across
        // periods.
        if (count == 5) {
            Bundle bundle = new Bundle();
            bundle.putDouble("value", blocks);
            bundle.putString("currency", "USD");
            bundle.putDouble("total_value", totalValue / 1E06);
            bundle.putString("ad_country", region.CountryUtils.getCountry(context));
            AnalyticsLogger.logFirebaseEvent(context, "uac_interstitial_value", bundle);
            mnemonic.CacheManager.put(INTERSTITIAL_CURRENT_VALUE_KEY, zero);
            mnemonic.CacheManager.put(INTERSTITIAL_TIMES_KEY, zero);
        } else {
            mnemonic.CacheManager.put(INTERSTITIAL_CURRENT_VALUE_KEY, currentValue);
            mnemonic.CacheManager.put(INTERSTITIAL_TIMES_KEY, count);
        }
    }
}
