/*
 * put serializes a value, optionally encrypts it using the key, and wraps the result as an entry
 * string. It then writes that string to one of two stores, chosen by the "file" or "sp" key
 * prefix. get reverses the path: it reads the string, parses the entry, decrypts when the entry is
 * flagged, and deserializes.
 */
package zallerio;

import android.text.TextUtils;

public class CacheStoreImpl implements CacheStore {

    public CacheConfig config;
    public brahmani.ridable_2 serializer;
    public understrength.covenanter_2 entries;
    public cleansing.ridable_2 cipher;

    public CacheStoreImpl(CacheConfig config) {
        this.config = config;
        this.serializer = config.serializer();
        this.entries = config.entries();
        this.cipher = config.cipher();
    }

    @Override
    public <T> boolean put(String key, T val, boolean isEncrypt) {
        // Keys must start with "file" or "sp"; anything else, or an empty key, throws instead of
        // returning false.
        if (TextUtils.isEmpty(key)
                || (!key.startsWith("file") && !key.startsWith("sp"))) {
            throw new IllegalArgumentException("key cannot be empty, and must start with \"sp\" or \"file\". Please check the notes in YoloCacheConstants.java");
        }
        String str = null;
        String json = serializer.covenanter(val);

        if (TextUtils.isEmpty(json)) {
            return false;
        }
        if (isEncrypt) {
            if (null == cipher) {
                return false;
            }
            try {
                // get passes the same key when decrypting.
                json = cipher.doubleness(key, json);
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        }
        str = entries.covenanter(isEncrypt, json, val);
        if (TextUtils.isEmpty(str)) {
            return false;
        }

        if (key.startsWith("file")) {
            return discordant.covenanter_2.repayable(key, str);
        } else if (key.startsWith("sp")) {
            return discordant.ridable_2.logicise(config.context(), key, str);
        }
        return false;
    }

    @Override
    public <T> T get(String key, Class valueClass) {
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        String val = null;
        // Keys with neither prefix read nothing and return null, instead of throwing as put does.
        if (key.startsWith("file")) {
            val = discordant.covenanter_2.covenanter(key);
        } else if (key.startsWith("sp")) {
            // The cast throws ClassCastException, uncaught here, if this store holds a non-String
            // under the key.
            val = (String) discordant.ridable_2.covenanter(config.context(), key);
        }
        if (TextUtils.isEmpty(val)) {
            return null;
        }
        CacheEntry yoloCacheEntry = entries.ridable(val);
        if (null == yoloCacheEntry) {
            return null;
        }
        String content = null;
        // A flagged entry needs the cipher; without it, or on a decrypt error, the read yields
        // null.
        if (yoloCacheEntry.encrypted) {
            if (null == cipher) {
                return null;
            }
            try {
                content = cipher.ridable(key, yoloCacheEntry.value);
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        } else {
            content = yoloCacheEntry.value;
        }
        T t = null;
        try {
            // A deserialization failure is logged and gives null, as does a missing or unparsable
            // entry.
            t = (T) serializer.ridable(content, yoloCacheEntry, valueClass);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return t;
    }

    @Override
    public <T> T get(String key, T defaultV, Class valueClass) {
        Object t = get(key, valueClass);
        // A stored value that deserializes to null also returns the default.
        return null == t ? defaultV : (T) t;
    }

}
