/*
 * Gathers install attribution from the Play install referrer and from AppsFlyer conversion data
 * into InstallInfo objects, persists them through CacheManager, reports them and tells registered
 * InstallListener objects. init connects to the referrer client and starts AppsFlyer, and the
 * referrer callback parses the referrer into currentInfo. onConversionData builds pendingInfo from
 * non-organic data, or annotates currentInfo otherwise. startAttribution picks one of these, saves
 * and dispatches it, then calls notifyResult on the main handler after a random delay.
 * installStatus and attributionState are int flags shared by the two callbacks so that whichever
 * arrives later can start attribution. All state is static and unsynchronized.
 */
package fenrevel;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.android.installreferrer.api.ReferrerDetails;
import com.appsflyer.AppsFlyerLib;
import com.blankj.utilcode.util.Utils;
import com.google.gson.Gson;

import eject.InstallReporter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;

import mnemonic.CacheManager;

import reloan.InstallInfo;

import sight.RestrictionGate;

import seldador.RandomRange;

public class InstallReferrerManager {
    /** Switches that turn attribution, or its reporting, off; nothing in the app sets them. */
    public static final String KEY_ATTRIBUTION_OFF = "sp_key_home_attribution_off";
    public static final String KEY_REPORT_OFF = "sp_key_home_report_off";
    public static String facebookSource = "Facebook";
    /**
     * utm_source from the Play referrer; saveGpSource mirrors it into the cache and getGpSource
     * reloads it when empty, and it is passed to the default conversion parser.
     */
    public static String gpSource;
    /**
     * Created on the first addListener call; the notify methods iterate a copy, so a callback that
     * adds listeners does not disturb the current pass.
     */
    public static List<InstallListener> listeners;
    /**
     * 0 until set; 2 when the referrer is unavailable, disconnected or needs no retry, and 1 when
     * the referrer callback retries attribution; non-organic conversion data starts attribution
     * itself only when this is 2.
     */
    public static int installStatus;
    /**
     * Accumulates pairs from every parseReferrer call and nothing here clears it, so keys from an
     * earlier referrer stay visible to later lookups.
     */
    public static final Map<String, String> referrerParams = new HashMap<>();
    /**
     * Set to 2 whenever conversion data arrives and to 1 when non-organic data starts attribution
     * itself; the referrer callback retries attribution when it sees 2.
     */
    public static int attributionState;
    /**
     * When true, the referrer callback uses overrideReferrer in place of the Play referrer string.
     */
    public static boolean hasOverrideReferrer;
    public static String overrideReferrer = "";
    public static String afNullValue = "Af value null";
    public static String googleAdsSource = "Google Ads ACI";
    public static String tikTokSource = "TikTok";
    public static Context appContext;
    public static InstallInfo cachedInfo;

    /**
     * Play referrer plus an info_source suffix, set only in the referrer callback; stays empty if
     * that never runs.
     */
    public static String referrer = "";
    public static String appsFlyerUid = "";
    /**
     * currentInfo comes from the Play referrer; pendingInfo comes from non-organic AppsFlyer data
     * and is cleared by organic data.
     */
    public static InstallInfo currentInfo;
    public static InstallInfo pendingInfo;
    /**
     * init returns at once when this is true; init and startAttribution both reset it to false.
     */
    public static boolean installReferrerStarted;

    /**
     * Falls back to Utils.getApp() when init has not stored a context; null data goes straight to
     * startAttribution.
     */
    public static void onConversionData(final Map<String, Object> conversionData) {
        final Context context = appContext != null ? appContext : Utils.getApp();
        attributionState = 2;
        if (conversionData == null) {
            startAttribution(context);
            return;
        }
        // A missing af_status becomes "", which takes the organic branch below.
        final String conversionStatus = conversionData.get("af_status") == null ? "" : (String) conversionData.get("af_status");
        if (Objects.equals(conversionStatus, "Non-organic")) {
            // The first parser whose accepts returns true builds pendingInfo; the default parser
            // handles anything none of them accepts.
            if (laver.PrimaryConversionParser.accepts(conversionData))
                pendingInfo = laver.PrimaryConversionParser.parse(conversionData);
            else if (laver.SecondaryConversionParser.accepts(conversionData))
                pendingInfo = laver.SecondaryConversionParser.parse(conversionData);
            else if (laver.TertiaryConversionParser.accepts(conversionData))
                pendingInfo = laver.TertiaryConversionParser.parse(conversionData);
            else
                pendingInfo = laver.DefaultConversionParser.parse(conversionData, gpSource);

            // Assumes the chosen parser returned non-null; a null result throws here.
            pendingInfo.setReferrer(referrer);

            // Attribution starts here only if the referrer flow already set status 2; otherwise
            // the referrer callback starts it when it sees attributionState 2.
            if (installStatus == 2) {
                attributionState = 1;
                startAttribution(appContext);
            }
        } else {
            pendingInfo = null;
            StringBuilder conversionDataBuilder = new StringBuilder();
            // Flattens each entry as key=value&, in the map's iteration order, so
            // {af_status=Organic} becomes "af_status=Organic&", with a trailing ampersand.
            for (Map.Entry conversion : conversionData.entrySet()) {
                conversionDataBuilder.append(conversion.getKey()).append("=").append(conversion.getValue()).append("&");
            }
            String referrer = conversionDataBuilder.toString();
            if (currentInfo != null) {
                // af_status replaces utm_source only when the Play referrer supplied none.
                if (TextUtils.isEmpty(currentInfo.getUtmSource())) {
                    final String status = (String) conversionData.get("af_status");
                    currentInfo.setUtmSource(status);
                }

                // Appends "_af" to the current source, so "gp" becomes "gp_af"; a null source
                // gives "null_af", and each further call appends again.
                String utmSource = currentInfo.getInfoSource() + "_af";
                currentInfo.setInfoSource(utmSource);

                currentInfo.setConversionData(referrer);
                currentInfo.setReferrer(getReferrer());
            }
            startAttribution(context);
        }
    }

    public static void retryAttribution(Context context) {
        startAttribution(context);
    }

    /**
     * Tags currentInfo the same way organic data does, with fixed conversion text, then runs
     * attribution with the context stored by init.
     */
    public static void onAttributionFailure() {
        if (currentInfo != null) {
            String utmSource = currentInfo.getInfoSource() + "_af";
            currentInfo.setInfoSource(utmSource);
            currentInfo.setConversionData("onAttributionFailure= limit count");
            currentInfo.setReferrer(getReferrer());
        }
        startAttribution(appContext);
    }

    /**
     * Prefers currentInfo when its source tag contains "yoadx", then pendingInfo, then
     * currentInfo; returns without effect if the off switch is set or both are null.
     */
    public static void startAttribution(final Context context) {
        installReferrerStarted = false;
        if (CacheManager.getBoolean(KEY_ATTRIBUTION_OFF, false))
            return;
        InstallInfo attribution = null;
        if (currentInfo != null && containsYoadx(currentInfo.getSourceTag())) {
            attribution = currentInfo;
        } else {
            if (pendingInfo != null) {
                attribution = pendingInfo;
            } else if (currentInfo != null)
                attribution = currentInfo;
        }

        if (attribution == null) {
            return;
        }

        // Only the first attribution that carries an info_source becomes the persisted record;
        // later ones replace it only while the stored copy lacks info_source.
        if (loadSavedInfo() == null || TextUtils.isEmpty(loadSavedInfo().getInfoSource()))
            saveCurrentInfo(attribution);
        // Unlike the record above, the flat yoadx copy is rewritten on every call.
        saveInstallInfo(attribution);
        dispatchIfNotNull(context, attribution);
        final InstallInfo finalAttribution = attribution;
        // hasValidSource is evaluated when the delay ends, not when it is scheduled.
        seldador.MainHandler.getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                notifyResult(hasValidSource(), finalAttribution);
            }
        }, RandomRange.randomLong(200L, 500L));
    }

    /**
     * Asks RestrictionGate about the cached utm_source, or about gpSource, loaded from cache if
     * needed, when there is no cached record or it has no utm_source.
     */
    public static boolean hasValidSource() {
        if (getCachedInfo() == null || TextUtils.isEmpty(getCachedInfo().getUtmSource())) {
            if (TextUtils.isEmpty(gpSource))
                gpSource = getGpSource();
            return RestrictionGate.INSTANCE.isOrganicSource(gpSource);
        }
        return RestrictionGate.INSTANCE.isOrganicSource(getCachedInfo().getUtmSource());
    }

    @NonNull
    public static String getReferrerParam(String key) {
        if (referrerParams == null) return "";
        if (TextUtils.isEmpty(key)) return "";
        String value = "";
        if (referrerParams.containsKey(key)) value = referrerParams.get(key);
        return TextUtils.isEmpty(value) ? "" : value;
    }

    /**
     * Splits an "a=b&c=d" string into referrerParams and copies known keys into a new InstallInfo;
     * an empty or null referrer yields an InstallInfo with nothing set.
     */
    public static InstallInfo parseReferrer(String referrer) {
        InstallInfo info = new InstallInfo();
        if (!TextUtils.isEmpty(referrer)) {
            new StringBuilder().append("install referrer").append(referrer);
            if (!TextUtils.isEmpty(referrer)) {
                String[] referrers = referrer.split("&");
                for (String string : referrers) {
                    if (!TextUtils.isEmpty(string)) {
                        String[] paramArr = string.split("=");
                        // Pieces with no "=" or with more than one, such as "x=a=b", are dropped,
                        // as are pairs with an empty key or value.
                        if (paramArr.length == 2) {
                            final String key = paramArr[0];
                            final String value = paramArr[1];
                            if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value))
                                referrerParams.put(key, value);
                        }
                    }
                }
                // Reads go through referrerParams, so a key missing from this referrer can still
                // come from an earlier one.
                info.setChannel(getReferrerParam("cnl"));
                String utm_source = getReferrerParam("utm_source");
                // utm_source falls back to pid and then to resolveSource; for
                // "gclid=abc&info_source=gp" both are absent, so the result is googleAdsSource.
                if (TextUtils.isEmpty(utm_source))
                    utm_source = getReferrerParam("pid");
                if (TextUtils.isEmpty(utm_source))
                    utm_source = resolveSource(referrer);
                info.setUtmSource(utm_source);
                info.setUtmCampaign(getReferrerParam("utm_campaign"));
                info.setUtmMedium(getReferrerParam("utm_medium"));
                info.setUtmContent(getReferrerParam("utm_content"));
                info.setInfoSource(getReferrerParam("info_source"));
                info.setCpiCost(getReferrerParam("cpi_cost"));
                info.setRawReferrer(referrer);
            }
        }
        return info;
    }

    public static void dispatchIfNotNull(@NonNull Context context, InstallInfo installInfo) {
        if (installInfo == null) return;
        dispatchInstallInfo(context, installInfo);
    }

    /**
     * Checks, in order, a gclid key, an af_tranid or literal "not%20set" key, then the
     * case-sensitive substrings facebook, bytedance and google-play in the raw text; google-play
     * and an empty map give "", and anything unmatched gives afNullValue.
     */
    public static String resolveSource(String referrer) {
        if (referrerParams.isEmpty()) return "";
        if (referrerParams.containsKey("gclid"))
            return googleAdsSource;
        else if (referrerParams.containsKey("af_tranid") || referrerParams.containsKey("not%20set"))
            return afNullValue;
        else if (referrer.contains("facebook"))
            return facebookSource;
        else if (referrer.contains("bytedance"))
            return tikTokSource;
        else if (referrer.contains("google-play"))
            return "";
        return afNullValue;

    }

    /**
     * Unless reporting is switched off, reports the info and starts the poller on each call, from
     * startAttribution and from init.
     */
    public static void dispatchInstallInfo(@NonNull Context context, @NonNull InstallInfo installInfo) {
        if (!CacheManager.getBoolean(KEY_REPORT_OFF, false)) {
            InstallReporter.report(context, installInfo);
            eject.InstallInfoPoller.start();
        }
    }

    /**
     * Each notifier returns at once when there are no listeners, iterates a snapshot and skips
     * null entries.
     */
    public static void notifyStart() {
        if (listeners == null || listeners.size() == 0) return;
        CopyOnWriteArrayList<InstallListener> copies = new CopyOnWriteArrayList<>(listeners);
        for (InstallListener copy : copies) {
            if (copy != null) copy.onStart();
        }
    }

    /**
     * Both callers pass hasValidSource() as hasDevParams.
     */
    public static void notifyResult(boolean hasDevParams, InstallInfo installInfo) {
        if (listeners == null || listeners.size() == 0) return;
        CopyOnWriteArrayList<InstallListener> copies = new CopyOnWriteArrayList<>(listeners);
        for (InstallListener copy : copies) {
            if (copy != null) copy.onResult(hasDevParams, installInfo);
        }
    }

    /**
     * Called only from the referrer callback, and only when the referrer yields a utm_source.
     */
    public static void notifyFinish() {
        if (listeners == null || listeners.size() == 0) return;
        CopyOnWriteArrayList<InstallListener> copies = new CopyOnWriteArrayList<>(listeners);
        for (InstallListener copy : copies) {
            if (copy != null) copy.onFinish();
        }
    }

    /**
     * Accepts duplicates and null; a listener added twice is called twice.
     */
    public static void addListener(InstallListener listener) {
        if (listeners == null)
            listeners = new ArrayList<>();
        listeners.add(listener);
    }

    public static InstallInfo parseInstallInfo(String referrer) {
        return parseReferrer(referrer);
    }

    /**
     * Sets memory and cache together so getCachedInfo sees the new record without reloading.
     */
    public static void saveCurrentInfo(InstallInfo info) {
        cachedInfo = info;
        CacheManager.put("file_key_install_info", info, true);
    }

    /**
     * Null input keeps the previous cache entry; info_source and the source tag are not among the
     * copied fields.
     */
    public static void saveInstallInfo(InstallInfo info) {
        if (info == null) return;
        reloan.CachedInstallInfo cache = new reloan.CachedInstallInfo();
        cache.setUtmSource(info.getUtmSource());
        cache.setChannel(info.getChannel());
        cache.setUtmCampaign(info.getUtmCampaign());
        cache.setUtmMedium(info.getUtmMedium());
        cache.setUtmContent(info.getUtmContent());
        cache.setCpiCost(info.getCpiCost());
        cache.setReferrer(info.getReferrer());
        cache.setRawReferrer(info.getRawReferrer());
        cache.setConversionData(info.getConversionData());
        cache.setMediaSource(info.getMediaSource());
        String cacheStr = new Gson().toJson(cache);
        CacheManager.put("file_key_install_info_for_yoadx", cacheStr, true);
    }

    public static InstallInfo getCurrentInfo() {
        return currentInfo;
    }

    /**
     * Reloads from cache when the in-memory copy is null or has no utm_source; returns null if
     * nothing was ever saved.
     */
    public static InstallInfo getCachedInfo() {
        if (cachedInfo == null || TextUtils.isEmpty(cachedInfo.getUtmSource()))
            cachedInfo = loadSavedInfo();
        return cachedInfo;
    }

    public static InstallInfo loadSavedInfo() {
        return CacheManager.get("file_key_install_info", null, InstallInfo.class);
    }

    public static void saveGpSource(String source) {
        gpSource = source;
        CacheManager.put("file_key_install_gp_referrer_utm_source", source);
    }

    /**
     * An empty cached value leaves gpSource empty, so the next call reads the cache again.
     */
    public static String getGpSource() {
        if (!TextUtils.isEmpty(gpSource)) return gpSource;
        return gpSource = CacheManager.getString("file_key_install_gp_referrer_utm_source", "");
    }

    /**
     * Case-sensitive substring test; null or empty gives false.
     */
    public static boolean containsYoadx(String referrer) {
        if (TextUtils.isEmpty(referrer))
            return false;
        if (referrer.contains("yoadx")) {
            return true;
        }
        return false;
    }

    public static boolean isYoadxSource(String referrer) {
        return containsYoadx(referrer);
    }

    public static String getReferrer() {
        return referrer;
    }

    public static String getAppsFlyerUid() {
        return appsFlyerUid;
    }

    /**
     * Stores the context that later attribution calls use. After starting the referrer client and
     * AppsFlyer, if an earlier run saved a record, it re-dispatches that record and notifies
     * listeners at once, without waiting for either callback.
     */
    public static void init(@NonNull final Context context, String normalParams) {
        appContext = context;
        AppsFlyerLib instance = null;
        if (installReferrerStarted) return;
        installReferrerStarted = false;
        uml.SessionTracker.countSession();
        try {
            final InstallReferrerClient referrerClient = InstallReferrerClient.newBuilder(context).build();
            referrerClient.startConnection(new InstallReferrerStateListener() {
                public void onInstallReferrerSetupFinished(int responseCode) {
                    // OK fetches the details; FEATURE_NOT_SUPPORTED and SERVICE_UNAVAILABLE set
                    // status 2 so conversion data can start attribution; other codes leave the
                    // status unchanged.
                    if (responseCode != InstallReferrerClient.InstallReferrerResponse.OK) {
                        if (responseCode != InstallReferrerClient.InstallReferrerResponse.FEATURE_NOT_SUPPORTED) {
                            if (responseCode == InstallReferrerClient.InstallReferrerResponse.SERVICE_UNAVAILABLE)
                                setInstallStatus(2);
                        } else setInstallStatus(2);
                    } else {
                        final plenilune.ReferrerDetailsFetcher response = new plenilune.ReferrerDetailsFetcher(getAppContext());
                        response.setCallback((ReferrerDetails referrerDetails) -> {
                            String detailReferrerUrl = "";
                            String referrerUrl = "";
                            // Null details still give a currentInfo, parsed from "", with no
                            // utm_source and info source "gp".
                            if (referrerDetails == null)
                                setInstallStatus(2);
                            else {
                                detailReferrerUrl = referrerDetails.getInstallReferrer();
                                // referrerUrl carries one "&info_source=gp", and setReferrer
                                // appends another, so the stored referrer ends with two; an
                                // override replaces the Play string and gets only the second.
                                referrerUrl = detailReferrerUrl + "&info_source=gp";
                                if (hasOverrideReferrer)
                                    referrerUrl = overrideReferrer;
                                setReferrer(referrerUrl + "&info_source=gp");
                            }

                            InstallInfo installInfo = parseInstallInfo(referrerUrl);
                            setCurrentInfo(installInfo);
                            getCurrentInfo().setReferrer(getReferrer());
                            getCurrentInfo().setInfoSource("gp");
                            // Only a referrer that yields a utm_source, directly, via pid or via
                            // resolveSource, is saved as gpSource and produces onFinish.
                            if (!TextUtils.isEmpty(getCurrentInfo().getUtmSource())) {
                                saveGpSource(getCurrentInfo().getUtmSource());
                                notifyFinish();
                            }
                            setInstallStatus(2);
                            // Status 1, and a retry from here, happen when the referrer mentions
                            // yoadx or conversion data has already arrived; otherwise status 2
                            // leaves a later non-organic conversion to start attribution.
                            if (isYoadxSource(referrerUrl) || getAttributionState() == 2)
                                setInstallStatus(1);
                            else setInstallStatus(2);
                            if (installStatus == 1) {
                                retryAttribution(context);
                            }
                            // Failures while ending the connection are only printed.
                            try {
                                referrerClient.endConnection();
                            } catch (Throwable e) {
                                e.printStackTrace();
                            }
                        });
                        response.fetch(referrerClient);
                    }
                }

                public void onInstallReferrerServiceDisconnected() {
                    setInstallStatus(2);
                }
            });
            // AppsFlyer is initialised with normalParams as the dev key and a null conversion
            // listener; the UID is kept for getAppsFlyerUid.
            instance = AppsFlyerLib.getInstance();
            instance.setDebugLog(false);
            instance.init(normalParams, null, context);
            instance = AppsFlyerLib.getInstance();
            instance.start(context);
            instance = AppsFlyerLib.getInstance();
            String uid = instance.getAppsFlyerUID(context);
            appsFlyerUid = uid;
        } catch (Throwable e) {
        }
        // With attribution off, only the flat copy is refreshed from the saved record; nothing is
        // reported or announced.
        if (CacheManager.getBoolean(KEY_ATTRIBUTION_OFF, false)) {
            installReferrerStarted = false;
            saveInstallInfo(loadSavedInfo());
            return;
        }
        InstallInfo info;
        info = loadSavedInfo();
        // On a first run there is no saved record, so listeners wait for the callbacks.
        if (info == null)
            return;
        installReferrerStarted = false;
        saveInstallInfo(loadSavedInfo());
        dispatchIfNotNull(context, info);
        notifyResult(hasValidSource(), info);
    }

    public static int getAttributionState() {
        return attributionState;
    }

    public static InstallInfo setCurrentInfo(InstallInfo val) {
        return currentInfo = val;
    }

    public static String setReferrer(String val) {
        return referrer = val;
    }

    public static Context getAppContext() {
        return appContext;
    }

    public static int setInstallStatus(int val) {
        return installStatus = val;
    }

    /**
     * Returns the same field as getReferrer.
     */
    public static String getPendingValue() {
        return referrer;
    }
}
