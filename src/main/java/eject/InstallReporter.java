package eject;

import android.content.Context;

import androidx.annotation.NonNull;

import mnemonic.CacheKeys;
import mnemonic.CacheManager;

/**
 * Reports an install's attribution to analytics: the utm properties on every call, the campaign
 * event only until it has been reported once.
 */
public class InstallReporter {

    public static void report(@NonNull Context context, reloan.InstallInfo installInfo) {
        AnalyticsReporter.logUtmParams(context, installInfo);
        // The utm properties go out on every call. The install info is uploaded only while
        // hasReportInstallInfo reads false, which is also the case when it is missing.
        if (!CacheManager.getBoolean(CacheKeys.hasReportInstallInfo, false)) {
            InstallInfoUploader.reportInstallInfo(context, installInfo);
        }
    }
}
