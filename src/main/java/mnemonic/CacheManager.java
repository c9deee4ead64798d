/*
 * Static facade over one shared Cache. The first CacheManager constructed builds a DefaultCache
 * from a CacheComponents and initialises FileStore, and every static method then delegates to that
 * cache. Until construction succeeds the cache is null and each call falls back: false for
 * contains, remove and put, the given default or null for reads, and false to a putAsync listener.
 * Key-format exceptions thrown by DefaultCache pass through unchanged.
 */
package mnemonic;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class CacheManager {

    public static Cache cache;

    public static CacheManager instance;

    public CacheManager(Context context) {
        // This check sits outside the try, so a null context throws to the caller rather than
        // being logged.
        if (context == null) {
            throw new IllegalStateException(" context is null");
        }
        try {
            if (cache == null) {
                CacheComponents components = new CacheComponents(context);
                cache = new DefaultCache(components);
                loggets.FileStore.init(context);
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    /**
     * Double-checked creation; later calls return the same instance and ignore their context
     * argument.
     */
    public static CacheManager getInstance(Context context) {
        if (instance == null) {
            synchronized (CacheManager.class) {
                if (instance == null) {
                    instance = new CacheManager(context);
                }
            }
        }
        return instance;
    }

    public static boolean contains(String key) {
        if (cache == null) {
            return false;
        }
        return cache.contains(key);
    }

    public static boolean remove(String key) {
        if (cache == null) {
            return false;
        }
        return cache.remove(key);
    }

    public static <T> T get(String key, T defaultValue, Class cls) {
        if (cache == null) {
            return defaultValue;
        }
        return cache.get(key, defaultValue, cls);
    }

    public static <T> boolean put(String key, @NonNull T value, boolean encrypt) {
        if (cache == null) {
            return false;
        }
        return cache.put(key, value, encrypt);
    }

    public static <T> void putAsync(String key, @NonNull T value, boolean encrypt, pegmatite.Callback<Boolean> listener) {
        if (cache == null) {
            if (listener != null) listener.onResult(false);
            return;
        }
        cache.putAsync(key, value, encrypt, listener);
    }

    public static <T> void putAsync(String key, @NonNull T value, pegmatite.Callback<Boolean> listener) {
        putAsync(key, value, false, listener);
    }

    public static <T> boolean put(String key, @NonNull T value) {
        return put(key, value, false);
    }

    public static <T> T get(String key, Class cls) {
        if (cache == null) {
            return null;
        }
        return cache.get(key, cls);
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        Boolean result = get(key, Boolean.class);
        if (result == null) {
            return defaultValue;
        }
        return result;
    }

    public static String getString(String key, @NonNull String defaultValue) {
        String result = get(key, String.class);
        // An empty result and the literal text "null" both count as absent and return
        // defaultValue.
        if (TextUtils.isEmpty(result) || "null".equals(result)) {
            return defaultValue;
        }
        return result;
    }

    /**
     * A missing key, a read or decrypt failure, and a stored value that fails to deserialize all
     * return defaultValue.
     */
    public static int getInt(String key, @NonNull int defaultValue) {
        Integer result = get(key, Integer.class);
        if (result == null) {
            return defaultValue;
        }
        return result;
    }

    public static long getLong(String key, @Nullable long defaultValue) {
        Long result = get(key, Long.class);
        if (result == null) {
            return defaultValue;
        }
        return result;
    }
}
