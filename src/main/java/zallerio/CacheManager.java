/*
 * Static front for the cache: init builds a CacheConfig and a CacheStoreImpl into the shared
 * store, and every put and get goes through it. Until init succeeds, puts return false and reads
 * return null or the given default.
 */
package zallerio;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

// 用于封装缓存读写接口（文件存储等）
public class CacheManager {

    public static CacheStore store;

    public static void init(Context context) {
        try {
            CacheConfig config = new CacheConfig(context);
            // store is assigned before doubleness runs, so an exception there still leaves store
            // set.
            store = new CacheStoreImpl(config);
            discordant.covenanter_2.doubleness(context);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public static <T> boolean put(String key, @NonNull T val) {
        return put(key, val, false);
    }

    public static <T> boolean put(String key, @NonNull T val, boolean isEncrypt) {
        if (null == store) {
            return false;
        }
        return store.put(key, val, isEncrypt);
    }

    public static <T> T getValue(String key, Class valueClass) {
        if (null == store) {
            return null;
        }
        // The cast is unchecked, so a mismatched T fails with ClassCastException at the caller.
        return (T) store.get(key, valueClass);
    }

    public static <T> T get(String key, T defaultV, Class valueClass) {
        if (null == store) {
            return defaultV;
        }
        return (T) store.get(key, defaultV, valueClass);
    }

    public static long getLong(String key, @Nullable long defaultV) {
        Long value = getValue(key, Long.class);
        return value != null ? value : defaultV;
    }

    public static int getInt(String key, @NonNull int defaultV) {
        Integer value = getValue(key, Integer.class);
        return value != null ? value : defaultV;
    }

    public static String getString(String key, @NonNull String defaultV) {
        String value = getValue(key, String.class);
        // An empty string or the literal text "null" also falls back to the default.
        return !TextUtils.isEmpty(value) && !"null".equals(value) ? value : defaultV;
    }

}
