/*
 * Holds the Context and lazily builds the cache's serializer, entry codec and cipher, each created
 * on its first call and reused afterwards.
 */
package zallerio;

import android.content.Context;

import com.google.gson.GsonBuilder;

public class CacheConfig {
    public Context context;
    public brahmani.ridable_2 serializer;
    public understrength.covenanter_2 entries;
    public cleansing.ridable_2 cipher;

    public CacheConfig(Context context) {
        this.context = context;
    }

    public brahmani.ridable_2 serializer() {
        if (null == serializer) {
            // serializeNulls makes Gson write null fields instead of dropping them.
            serializer = new brahmani.covenanter_2(new GsonBuilder().serializeNulls().create());
        }
        return serializer;
    }

    public understrength.covenanter_2 entries() {
        if (null == entries) {
            entries = new understrength.ridable_2();
        }
        return entries;
    }

    public Context context() {
        return context;
    }

    public cleansing.ridable_2 cipher() {
        if (null == cipher) {
            cipher = new cleansing.covenanter_2(context);
            // On the first call, a failed covenanter() check on the new cipher makes this return
            // null.
            if (!cipher.covenanter()) {
                return null;
            }
        }
        return cipher;
    }

}
