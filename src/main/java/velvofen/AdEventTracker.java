/*
 * Builds ad event parameter bundles, adds install attribution fields, serializes them with
 * doubleness_2.covenanter.covenanter and sends the text to AppsFlyer as an "adaction" or
 * "adrevenue" event under "callback_event_params". The lifecycle helpers follow one path:
 * adBundle, then putError for failures, then trackAdAction, which runs putFullUtm, serializes and
 * calls logAdActionEvent. trackAdRevenue takes the same path to "adrevenue" and also reports the
 * impression value to the AppsFlyer ad revenue API and as an "ad_view" event, with micros divided
 * by 1E06. All members are static, so there is no per-instance state.
 */
package velvofen;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.appsflyer.AppsFlyerLib;
import com.appsflyer.adrevenue.AppsFlyerAdRevenue;
import com.appsflyer.adrevenue.adnetworks.AppsFlyerAdNetworkEventType;
import com.appsflyer.adrevenue.adnetworks.generic.MediationNetwork;
import com.google.android.gms.ads.AdValue;

import java.util.Currency;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class AdEventTracker {

    public static boolean enabled = false;


    /**
     * Wraps the serialized params in a one-entry map and logs "adaction" with the application
     * context. Any Throwable from the SDK is printed and swallowed, so tracking failures never
     * reach the caller.
     */
    public static void logAdActionEvent(Context context, String paramsJson) {
        Map<String, Object> eventParams = new HashMap<>();
        eventParams.put("callback_event_params", paramsJson);
        try {
            AppsFlyerLib.getInstance().logEvent(context.getApplicationContext(), "adaction", eventParams);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * TextUtils.isEmpty covers both null and "", and those come back unchanged. A 150-character
     * message keeps its first 100 characters.
     */
    public static String truncate(String value) {
        if (TextUtils.isEmpty(value)) return value;
        return value.length() > 100 ? value.substring(0, 100) : value;
    }

    /**
     * Writes four attribution keys only when the cached install info exists and has a non-empty
     * utm source. Otherwise it writes just user_utm_source from the stored value. A null bundle is
     * ignored.
     */
    public static void putBasicUtm(Bundle params) {
        if (params == null) return;
        reloan.CachedInstallInfo accetContent = obrenex.InstallReporter.getInstance().getInstallInfo();
        if (accetContent != null && !TextUtils.isEmpty(accetContent.getUtmSource())) {
            params.putString("user_utm_source", accetContent.getUtmSource());
            params.putString("user_utm_campaign", accetContent.getUtmCampaign());
            params.putString("user_utm_campaign_name", accetContent.getUtmCampaignName());
            params.putString("user_media_source", accetContent.getMediaSource());
        }else {
            params.putString("user_utm_source", obrenex.InstallReporter.getInstance().getStoredUtmSource());
        }
    }

    public static void trackAdAction(
            Context context, Bundle eventParams) {

        // putFullUtm adds its fields to the caller's own bundle, so they become part of the
        // serialized text and stay in the bundle after this call.
        putFullUtm(eventParams);
        String paramsJson = doubleness_2.covenanter.covenanter(eventParams);
        logAdActionEvent(context, paramsJson);
    }

    /**
     * Same as logAdActionEvent except that the event name is "adrevenue".
     */
    public static void logAdRevenueEvent(Context context, String paramsJson) {
        Map<String, Object> eventParams = new HashMap<>();
        eventParams.put("callback_event_params", paramsJson);
        try {
            AppsFlyerLib.getInstance().logEvent(context.getApplicationContext(), "adrevenue", eventParams);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }


    /**
     * Copies seven values from ethiopia.ridable_2 under the keys held in payroll.covenanter_2:
     * five strings, one int and one boolean. A null bundle or a false
     * ethiopia.ridable_2.lamergeyer leaves the bundle untouched.
     */
    public static void putRemoteConfigParams(Bundle params) {
        if (params == null) return;

        if (!ethiopia.ridable_2.lamergeyer) return;

        params.putString(payroll.covenanter_2.covenanter, ethiopia.ridable_2.covenanter);
        params.putString(payroll.covenanter_2.ridable, ethiopia.ridable_2.ridable);
        params.putString(payroll.covenanter_2.doubleness, ethiopia.ridable_2.doubleness);
        params.putString(payroll.covenanter_2.logicise, ethiopia.ridable_2.logicise);
        params.putInt(payroll.covenanter_2.pridavik, ethiopia.ridable_2.pridavik);
        params.putString(payroll.covenanter_2.entente, ethiopia.ridable_2.entente);
        params.putBoolean(payroll.covenanter_2.repayable, ethiopia.ridable_2.repayable);
    }

    /**
     * eventParams must be non-null and hold a non-null "ad_format" string, because its getString
     * result is dereferenced below. The serialized text is made once and sent both to "adrevenue"
     * and inside the ad revenue extras.
     */
    public static void trackAdRevenue(@NonNull Context context, @NonNull AdValue adValue, Bundle eventParams) {

        putFullUtm(eventParams);
        String paramsJson = doubleness_2.covenanter.covenanter(eventParams);
        logAdRevenueEvent(context, paramsJson);

        Map<String, String> additionalParamsMap2 = new HashMap<>();
        additionalParamsMap2.put("country", region.CountryUtils.getCountry(context));
        additionalParamsMap2.put("ad_unit", eventParams.getString("ad_unit_id"));
        // Maps the four known formats to AppsFlyer ad types. Any other format, for example
        // "app_open", leaves "ad_type" out of the map.
        if (eventParams.getString("ad_format").equals("interstitial")) {
            additionalParamsMap2.put("ad_type", AppsFlyerAdNetworkEventType.INTERSTITIAL.toString());
        } else if (eventParams.getString("ad_format").equals("banner")) {
            additionalParamsMap2.put("ad_type", AppsFlyerAdNetworkEventType.BANNER.toString());

        } else if (eventParams.getString("ad_format").equals("native")) {
            additionalParamsMap2.put("ad_type", AppsFlyerAdNetworkEventType.NATIVE.toString());

        } else if (eventParams.getString("ad_format").equals("rewarded")) {
            additionalParamsMap2.put("ad_type", AppsFlyerAdNetworkEventType.REWARDED.toString());

        }
        additionalParamsMap2.put("callback_event_params", paramsJson);

        // The network is fixed to googleadmob and the currency to the Locale.US currency (USD).
        // Revenue is micros / 1E06, so 2500 micros becomes 0.0025.
        try {
            AppsFlyerAdRevenue.logAdRevenue(MediationNetwork.googleadmob.name(), MediationNetwork.googleadmob,
                    Currency.getInstance(Locale.US), adValue.getValueMicros() / 1E06, additionalParamsMap2);

            // Sits in the same try block, so if logAdRevenue throws, the "ad_view" event is
            // skipped.
            Map<String, Object> eventValue = new HashMap<>();
            eventValue.put("af_currency", Currency.getInstance(Locale.US).getCurrencyCode());
            eventValue.put("af_revenue", adValue.getValueMicros() / 1E06);
            AppsFlyerLib.getInstance().logEvent(context.getApplicationContext(), "ad_view", eventValue);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public static void trackAdValue(@NonNull Context context, @NonNull AdValue adValue, Bundle eventParams) {
        trackAdRevenue(context, adValue, eventParams);
    }

    /**
     * Does exactly the same steps as trackAdAction.
     */
    public static void trackAdActionFromBundle(Context context, Bundle eventParams) {

        putFullUtm(eventParams);
        String paramsJson = doubleness_2.covenanter.covenanter(eventParams);
        logAdActionEvent(context, paramsJson);
    }

    /**
     * Does what putBasicUtm does and adds medium, medium name, creative id and creative name. The
     * fallback still writes only the stored utm source.
     */
    public static void putFullUtm(Bundle params) {
        if (params == null) return;
        reloan.CachedInstallInfo accetContent = obrenex.InstallReporter.getInstance().getInstallInfo();
        if (accetContent != null && !TextUtils.isEmpty(accetContent.getUtmSource())) {
            params.putString("user_utm_source", accetContent.getUtmSource());
            params.putString("user_utm_campaign", accetContent.getUtmCampaign());
            params.putString("user_utm_campaign_name", accetContent.getUtmCampaignName());
            params.putString("user_media_source", accetContent.getMediaSource());
            params.putString("user_utm_medium", accetContent.getUtmMedium());
            params.putString("user_utm_medium_name", accetContent.getUtmMediumName());
            params.putString("user_utm_creative_id", accetContent.getUtmCreativeId());
            params.putString("user_utm_creative_name", accetContent.getUtmCreativeName());
        } else {
            params.putString("user_utm_source", obrenex.InstallReporter.getInstance().getStoredUtmSource());
        }
    }

    /**
     * The parameters of one ad event: its action, the ad's format, network (source), unit, unit
     * name, the ad's request id and the scene it was shown for.
     */
    public static Bundle adBundle(String action, String format, String source, String unitId, String unitName,
                                  String adId, String scene) {
        // The platform is fixed to "yoadx" here. trackEvent and trackShowFail overwrite it with
        // their platform argument.
        Bundle bundle = new Bundle();
        bundle.putString("ad_action", action);
        bundle.putString("ad_platform", "yoadx");
        bundle.putString("ad_format", format);
        bundle.putString("ad_source", source);
        bundle.putString("ad_unit_id", unitId);
        bundle.putString("ad_unit_name", unitName);
        bundle.putString("ad_id", adId);
        bundle.putString("ad_scenes", scene);
        return bundle;
    }

    /**
     * The bundle must be non-null. The message is capped at 100 characters by truncate.
     */
    public static void putError(Bundle bundle, int code, String msg) {
        bundle.putInt("error_code", code);
        bundle.putString("error_msg", truncate(msg));
    }

    /** An event of the app-open ad; the number says which (10 request, 11 loaded, 30 show ...). */
    public static void trackEvent(Context context, int action, String format, String platform, String source,
                                  String unitId, String unitName, String adId, String duration, String scene) {
        // The numeric action becomes the "ad_action" string, for example 11 becomes "11".
        Bundle bundle = adBundle(String.valueOf(action), format, source, unitId, unitName, adId, scene);
        bundle.putString("ad_platform", platform);
        bundle.putString("duration", duration);
        trackAdAction(context, bundle);
    }

    public static void trackLoadRequest(Context context, int action, String format, String platform, String source,
                                        String unitId, String unitName, String adId, String scene) {
        // A request has no elapsed time yet, so duration is sent as an empty string.
        trackEvent(context, action, format, platform, source, unitId, unitName, adId, "", scene);
    }

    public static void trackLoadSuccess(Context context, int action, String format, String platform, String source,
                                        String unitId, String unitName, long duration, String adId, String scene) {
        // Duration is sent as text, for example 350 becomes "350".
        trackEvent(context, action, format, platform, source, unitId, unitName, adId, String.valueOf(duration), scene);
    }

    public static void trackLoadFail(Context context, int action, String format, String platform, String source,
                                     String unitId, String unitName, long duration, String adId, String scene,
                                     int code, String msg) {
        // Routes through trackShowFail, so load failures carry error_code and error_msg in the
        // same shape. Only the action number tells them apart. Note that adId comes before
        // duration in that call.
        trackShowFail(context, action, format, platform, source, unitId, unitName, adId, String.valueOf(duration), scene, code, msg);
    }

    public static void trackLoadNoFill(Context context, int action, String format, String platform, String source,
                                       String unitId, String unitName, long duration, String adId, String scene,
                                       int code, String msg) {
        // No-fill is reported exactly like a load failure. The caller's action and code
        // distinguish it.
        trackLoadFail(context, action, format, platform, source, unitId, unitName, duration, adId, scene, code, msg);
    }

    public static void trackShowFail(Context context, int action, String format, String platform, String source,
                                     String unitId, String unitName, String adId, String duration, String scene,
                                     int code, String msg) {
        Bundle bundle = adBundle(String.valueOf(action), format, source, unitId, unitName, adId, scene);
        bundle.putString("ad_platform", platform);
        bundle.putString("duration", duration);
        // Error fields must be added before trackAdAction so that they are included in the
        // serialized text.
        putError(bundle, code, msg);
        trackAdAction(context, bundle);
    }
}
