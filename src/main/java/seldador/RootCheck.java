package seldador;

import android.content.Context;
import android.os.Build;

import java.io.File;

public class RootCheck {
    private static final String[] SU_PATHS = {"/system/bin/su", "/system/xbin/su", "/sbin/su", "/su/bin/su"};

    /**
     * A device counts as rooted when it runs a test-keys build or has an su binary.
     */
    public static boolean isRooted(Context context) {
        // TAGS can be null, hence the check.
        if (Build.TAGS != null && Build.TAGS.contains("test-keys")) return true;
        // Any one existing path is enough.
        for (String path : SU_PATHS) {
            if (new File(path).exists()) return true;
        }
        return false;
    }
}
