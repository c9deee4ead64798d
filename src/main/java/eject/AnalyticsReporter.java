/*
 * Sends device and install-attribution data to Firebase Analytics as events and user properties,
 * and copies the same values into one shared static map that is passed to AppsFlyer as its
 * additional data. Each method gets a FirebaseAnalytics instance from the Context it is given.
 * logDeviceProperties and logUtmParams both write into additionalData, so whichever runs later
 * sends AppsFlyer the keys from both calls. UTM strings go through truncateValue before they reach
 * either Firebase or AppsFlyer.
 */
package eject;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.appsflyer.AppsFlyerLib;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.HashMap;
import java.util.Map;

import seldador.DeviceIds;

public class AnalyticsReporter {

    /**
     * Process-wide map shared by logDeviceProperties and logUtmParams. Entries are never removed
     * here, so each setAdditionalData call re-sends every key written so far. Plain HashMap, so
     * calls are not synchronized.
     */
    public static final Map<String, Object> additionalData = new HashMap<>();

    /**
     * Logs one campaign_details event with the three arguments under Firebase's standard campaign,
     * medium and source keys. Null arguments are put as they are.
     */
    public static void logCampaignDetails(Context context, String utmSource, String utmMedium, String utmCampaign) {
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(context);
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.CAMPAIGN, utmCampaign);
        bundle.putString(FirebaseAnalytics.Param.MEDIUM, utmMedium);
        bundle.putString(FirebaseAnalytics.Param.SOURCE, utmSource);
        firebaseAnalytics.logEvent("campaign_details", bundle);
    }

    /**
     * Null or empty input is returned unchanged, and strings of up to 35 characters pass through.
     * Longer strings keep only their first 34 characters, so a 40-character value becomes 34
     * characters.
     */
    public static String truncateValue(String param) {
        if (TextUtils.isEmpty(param)) {
            return param;
        } else if (param.length() > 35) {
            return param.substring(0, 34);
        } else {
            return param;
        }
    }

    /**
     * Sets six user properties and copies them into additionalData, where the MCC is stored under
     * ad_country instead of mcc. The first-open time is the current clock reading, so each call
     * overwrites the earlier value. Firebase and AppsFlyer each get their own clock reading.
     */
    public static void logDeviceProperties(Context context) {
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(context);
        firebaseAnalytics.setUserProperty("did", DeviceIds.getDeviceId(context));
        firebaseAnalytics.setUserProperty("mcc", DeviceIds.getMcc(context));
        firebaseAnalytics.setUserProperty("mnc", DeviceIds.getMnc(context));
        firebaseAnalytics.setUserProperty("lang", DeviceIds.getLanguage(context));
        firebaseAnalytics.setUserProperty("cv", com.blankj.utilcode.util.AppUtils.getAppVersionName());
        firebaseAnalytics.setUserProperty("ud_first_open_time", String.valueOf(System.currentTimeMillis()));

        // 同步到 AppsFlyer 的 additionalData
        Map<String, Object> deviceData = additionalData;
        deviceData.put("did", DeviceIds.getDeviceId(context));
        deviceData.put("ad_country", DeviceIds.getMcc(context));
        deviceData.put("mnc", DeviceIds.getMnc(context));
        deviceData.put("lang", DeviceIds.getLanguage(context));
        deviceData.put("cv", com.blankj.utilcode.util.AppUtils.getAppVersionName());
        deviceData.put("ud_first_open_time", String.valueOf(System.currentTimeMillis()));
        AppsFlyerLib.getInstance().setAdditionalData(deviceData);
    }

    /**
     * Passes the event name and bundle to Firebase unchanged.
     */
    public static void logEvent(Context context, String eventName, Bundle params) {
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(context);
        firebaseAnalytics.logEvent(eventName, params);
    }

    /**
     * Does nothing when response is null. Otherwise it writes eight truncated UTM fields both as
     * Firebase user properties and into additionalData, then pushes the whole map to AppsFlyer.
     */
    public static void logUtmParams(Context context, reloan.InstallInfo response) {
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(context);
        if (response != null) {
            // 使用原始字符串常量进行 Firebase 属性打点
            firebaseAnalytics.setUserProperty("utm_source", truncateValue(response.getUtmSource()));
            firebaseAnalytics.setUserProperty("utm_campaign", truncateValue(response.getUtmCampaign()));
            firebaseAnalytics.setUserProperty("utm_campaign_name", truncateValue(response.getUtmCampaignName()));
            firebaseAnalytics.setUserProperty("utm_content", truncateValue(response.getUtmContent()));
            firebaseAnalytics.setUserProperty("utm_medium", truncateValue(response.getUtmMedium()));
            firebaseAnalytics.setUserProperty("utm_medium_name", truncateValue(response.getUtmMediumName()));
            firebaseAnalytics.setUserProperty("utm_creative_id", truncateValue(response.getUtmCreativeId()));
            firebaseAnalytics.setUserProperty("utm_creative_name", truncateValue(response.getUtmCreativeName()));

            // 同步到 AppsFlyer 的 additionalData
            Map<String, Object> utmData = additionalData;
            utmData.put("utm_source", truncateValue(response.getUtmSource()));
            utmData.put("utm_campaign", truncateValue(response.getUtmCampaign()));
            utmData.put("utm_campaign_name", truncateValue(response.getUtmCampaignName()));
            utmData.put("utm_content", truncateValue(response.getUtmContent()));
            utmData.put("utm_medium", truncateValue(response.getUtmMedium()));
            utmData.put("utm_medium_name", truncateValue(response.getUtmMediumName()));
            utmData.put("utm_creative_id", truncateValue(response.getUtmCreativeId()));
            utmData.put("utm_creative_name", truncateValue(response.getUtmCreativeName()));
            AppsFlyerLib.getInstance().setAdditionalData(utmData);
        }
    }
}
