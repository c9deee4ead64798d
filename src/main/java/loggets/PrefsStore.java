/*
 * Keeps string values in the preferences file named cache_store, fetched again from the passed
 * context on every call, so no init step comes first.
 */
package loggets;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The cache's "sp" keys: one private preferences file, each write committed before it returns.
 */
public class PrefsStore {
    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("cache_store", Context.MODE_PRIVATE);
    }

    public static boolean write(Context context, String key, String value) {
        return prefs(context).edit().putString(key, value).commit();
    }

    public static String read(Context context, String key) {
        // A key that was never written, or was removed, reads as null.
        return prefs(context).getString(key, null);
    }

    public static boolean contains(Context context, String key) {
        return prefs(context).contains(key);
    }

    public static boolean remove(Context context, String key) {
        return prefs(context).edit().remove(key).commit();
    }
}
