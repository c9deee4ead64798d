package fenrevel;

import android.text.TextUtils;

import reloan.InstallInfo;

/**
 * The install info kept when the server has given none after the poller's query limit.
 */
public class InstallInfoStore {

    /**
     * Stores what the Play referrer gave (or an empty info) with this install's AppsFlyer id, so the
     * poller can upload it instead.
     */
    public static void buildFallbackInstallInfo() {
        InstallInfo info = InstallReferrerManager.getCurrentInfo();
        // With no referrer info, an empty one is stored, so the poller still has an info to
        // upload.
        if (info == null) info = new InstallInfo();
        // An AppsFlyer id already present is kept. Only a missing or empty one is filled in.
        if (TextUtils.isEmpty(info.getAppsFlyerId())) info.setAppsFlyerId(InstallReferrerManager.getAppsFlyerUid());
        InstallReferrerManager.saveCurrentInfo(info);
    }
}
