/*
 * Sends the install record to the upload endpoint at most once and reports install info to
 * Firebase through AnalyticsReporter. Uploads are guarded by a static in-flight flag and a
 * persisted success flag. upload() can answer through the callback before any network call.
 * handleResponse records success, updates the cached install info, notifies InstallReferrerManager
 * and clears the in-flight flag.
 */
package eject;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import fenrevel.InstallReferrerManager;

import mnemonic.CacheKeys;
import mnemonic.CacheManager;

public class InstallInfoUploader {

    public static final String UPLOAD_INSTALL_INFO_PATH = "/prod/api/first_open/upload_install_info";

    /**
     * Set when a request is sent and cleared only in handleResponse. While it is set, further
     * uploads are answered with failure at once.
     */
    public static boolean uploading;

    public interface Callback {
        void onResult(boolean success);
    }

    public static void upload(reloan.InstallInfoUploadRequest request) {
        upload(request, null);
    }

    /**
     * The checks run in order: an upload already in flight reports false, an already-recorded
     * success reports true, and a null request reports false. Only after all three is the flag set
     * and the POST sent. A null callback is allowed on every path.
     */
    public static void upload(reloan.InstallInfoUploadRequest request, Callback callback) {
        if (uploading) {
            if (callback != null) callback.onResult(false);
            return;
        }
        if (CacheManager.getBoolean(CacheKeys.reportInstallCallSuccessful, false)) {
            if (callback != null) callback.onResult(true);
            return;
        }
        if (request == null) {
            if (callback != null) callback.onResult(false);
            return;
        }

        uploading = true;

        synenia.RequestManager.getInstance().postCommon(
                norrilia.covenanter_2.INSTANCE.covenanter(UPLOAD_INSTALL_INFO_PATH),
                request,
                reloan.UploadResponse.class,
                (reticently.BaseResult<reloan.UploadResponse> response) -> handleResponse(callback, response)
        );
    }

    public static void handleResponse(Callback callback,
                                      reticently.BaseResult<reloan.UploadResponse> result) {
        // Codes 0, 7 and 8 all count as success. Each sets the persisted flag that blocks later
        // uploads and makes the poller stop.
        if (result.getCode() == 0 || result.getCode() == 7 || result.getCode() == 8) {
            CacheManager.put(CacheKeys.reportInstallCallSuccessful, Boolean.TRUE);
            reloan.InstallInfo installInfo = InstallReferrerManager.getCachedInfo();
            // The upload result is stored only when cached info exists and has a non-empty
            // channel.
            if (installInfo != null && !TextUtils.isEmpty(installInfo.getChannel())) {
                installInfo.setUploadResult(result.getData().getData());
                InstallReferrerManager.saveCurrentInfo(installInfo);
            }

            InstallReferrerManager.notifyFinish();

            if (callback != null) callback.onResult(true);
        } else {
            if (callback != null) callback.onResult(false);
        }
        // Cleared after the callback runs, so a callback that calls upload again synchronously
        // still sees uploading set and gets false.
        uploading = false;
    }

    /**
     * Marks install info as reported, then logs ud_install_info with eight truncated fields. It
     * also logs campaign_details, reusing the same truncated source, medium and campaign values.
     */
    public static void reportInstallInfo(@NonNull Context context,
                                         reloan.InstallInfo installInfo) {
        CacheManager.put(CacheKeys.hasReportInstallInfo, Boolean.TRUE);
        Bundle bundle = new Bundle();

        String utmSource = truncateParam(installInfo.getUtmSource());
        String utmMedium = truncateParam(installInfo.getUtmMedium());
        String utmCampaign = truncateParam(installInfo.getUtmCampaign());

        bundle.putString("ud_utm_source", utmSource);
        bundle.putString("ud_cnl", truncateParam(installInfo.getChannel()));
        bundle.putString("ud_utm_medium", utmMedium);
        bundle.putString("ud_utm_campaign", utmCampaign);
        bundle.putString("ud_utm_content", truncateParam(installInfo.getUtmContent()));
        bundle.putString("ud_utm_info_source", truncateParam(installInfo.getInfoSource()));
        bundle.putString("ud_utm_creative_id", truncateParam(installInfo.getUtmCreativeId()));
        bundle.putString("ud_utm_country", truncateParam(installInfo.getUtmCountry()));

        AnalyticsReporter.logEvent(context, "ud_install_info", bundle);
        AnalyticsReporter.logCampaignDetails(context, utmSource, utmMedium, utmCampaign);
    }

    /**
     * Up to 100 characters pass unchanged; longer values keep their first 98, so 120 characters
     * become 98. Null or empty input is returned as given.
     */
    public static String truncateParam(String param) {
        if (TextUtils.isEmpty(param)) {
            return param;
        } else if (param.length() > 100) {
            return param.substring(0, 98);
        } else {
            return param;
        }
    }

}
