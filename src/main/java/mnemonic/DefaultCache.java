/*
 * Stores values as strings under keys whose prefix picks the backend: "file" keys go to FileStore
 * and "sp" keys to PrefsStore with the app context. A write serializes the value, optionally
 * encrypts it with the key, and passes the result to codec.encode with the encrypt flag and the
 * value. A read reverses this: it decodes into a CacheEntry, decrypts when the entry says so, and
 * deserializes using that entry and the requested class. The collaborators are fetched once from
 * CacheComponents at construction, and encryptor may be null.
 */
package mnemonic;

import android.text.TextUtils;

public class DefaultCache implements Cache {
    public CacheComponents components;
    public zoroaster.Serializer serializer;
    public graphiure.Codec codec;
    public luluai.Encryptor encryptor;

    public DefaultCache(CacheComponents components) {
        this.components = components;
        serializer = components.serializer();
        codec = components.codec();
        encryptor = components.encryptor();
    }

    @Override
    public <T> void putAsync(final String key, final T value, final boolean encrypt, final pegmatite.Callback<Boolean> listener) {
        // Validation runs on the calling thread, so a bad key throws here instead of reaching the
        // listener. For example, "spFoo" passes while "cache_x" throws.
        if (TextUtils.isEmpty(key) || !(key.startsWith("file") || key.startsWith("sp"))) {
            throw new IllegalArgumentException("key cannot be empty, and must" +
                    " start with \"sp\" or \"file\". Please check the notes in YoloCacheConstants.java");
        }

        // Everything below runs on the background executor. The listener, which may be null, is
        // called on that thread with false at the first step that fails.
        cineole.TaskExecutors.getInstance().backgroundExecutor().execute(new Runnable() {
            @Override
            public void run() {
                String rawStr = serializer.serialize(value);
                if (TextUtils.isEmpty(rawStr)) {
                    if (listener != null) {
                        listener.onResult(false);
                    }
                    return;
                }

                if (encrypt) {
                    // Encryption was requested but no encryptor exists, so the write fails rather
                    // than storing plain text.
                    if (encryptor == null) {
                        if (listener != null) {
                            listener.onResult(false);
                        }
                        return;
                    }
                    try {
                        rawStr = encryptor.encrypt(key, rawStr);
                    } catch (Exception e) {
                        e.printStackTrace();
                        if (listener != null) {
                            listener.onResult(false);
                        }
                        return;
                    }
                }

                // The encrypt flag is passed to the codec, and the CacheEntry it later decodes
                // tells get() whether to decrypt.
                String encodeStr = codec.encode(encrypt, rawStr, value);
                if (TextUtils.isEmpty(encodeStr)) {
                    if (listener != null) {
                        listener.onResult(false);
                    }
                    return;
                }

                if (key.startsWith("file")) {
                    boolean isSuccess = loggets.FileStore.write(key, encodeStr);
                    if (listener != null) {
                        listener.onResult(isSuccess);
                    }
                } else if (key.startsWith("sp")) {
                    boolean isSuccess = loggets.PrefsStore.write(components.context(), key, encodeStr);
                    if (listener != null) {
                        listener.onResult(isSuccess);
                    }
                }
            }
        });
    }

    @Override
    public boolean contains(String key) {
        // Only prefixes are checked: an empty or unprefixed key returns false, and a null key
        // throws NullPointerException from startsWith.
        if (key.startsWith("file")) {
            return loggets.FileStore.contains(key);
        } else if (key.startsWith("sp")) {
            return loggets.PrefsStore.contains(components.context(), key);
        } else {
            return false;
        }
    }

    @Override
    public boolean remove(String key) {
        // Same prefix routing as contains(); unprefixed keys report false without touching
        // storage.
        if (key.startsWith("file")) {
            return loggets.FileStore.remove(key);
        } else if (key.startsWith("sp")) {
            return loggets.PrefsStore.remove(components.context(), key);
        }
        return false;
    }

    @Override
    public <T> boolean put(String key, T value, boolean encrypt) {
        // Same validation and pipeline as putAsync(), but run on the caller's thread, with
        // failures reported as false.
        if (TextUtils.isEmpty(key) || !(key.startsWith("file") || key.startsWith("sp"))) {
            throw new IllegalArgumentException("key cannot be empty, " +
                    "and must start with \"sp\" or \"file\". Please check the notes in YoloCacheConstants.java");
        }

        String rawStr = serializer.serialize(value);
        if (TextUtils.isEmpty(rawStr)) {
            return false;
        }

        if (encrypt) {
            if (encryptor == null) {
                return false;
            }
            try {
                rawStr = encryptor.encrypt(key, rawStr);
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        }

        String encodeStr = codec.encode(encrypt, rawStr, value);
        if (TextUtils.isEmpty(encodeStr)) {
            return false;
        }

        if (key.startsWith("file")) {
            return loggets.FileStore.write(key, encodeStr);
        } else if (key.startsWith("sp")) {
            return loggets.PrefsStore.write(components.context(), key, encodeStr);
        } else {
            return false;
        }
    }

    @Override
    public <T> T get(String key, Class rawClass) {
        //如果缓存不存在，或者读取、解密等发生错误，返回null
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        String encodeCacheStr = null;
        // A key with neither prefix leaves encodeCacheStr null, so the method returns null.
        if (key.startsWith("file")) {
            encodeCacheStr = loggets.FileStore.read(key);
        } else if (key.startsWith("sp")) {
            encodeCacheStr = loggets.PrefsStore.read(components.context(), key);
        }
        if (TextUtils.isEmpty(encodeCacheStr)) {
            return null;
        }

        CacheEntry decodeEntry = codec.decode(encodeCacheStr);
        if (decodeEntry == null) {
            return null;
        }

        String rawStr;
        // An encrypted entry cannot be read without an encryptor, so null is returned rather than
        // ciphertext.
        if (decodeEntry.encrypted) {
            if (encryptor != null) {
                try {
                    rawStr = encryptor.decrypt(key, decodeEntry.value);
                } catch (Exception e) {
                    e.printStackTrace();
                    return null;
                }
            } else {
                return null;
            }
        } else {
            rawStr = decodeEntry.value;
        }

        T rawObject = null;
        try {
            // The cast is unchecked, so a mismatch between T and the deserialized type surfaces as
            // a ClassCastException where the caller assigns the result.
            rawObject = (T) serializer.deserialize(rawStr, decodeEntry, rawClass);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return rawObject;
    }

    @Override
    public <T> T get(String key, T defaultValue, Class rawClass) {
        T rawObject = get(key, rawClass);
        // A stored value that deserializes to null cannot be told apart from a missing key and
        // also yields defaultValue.
        return rawObject == null ? defaultValue : rawObject;
    }

}
