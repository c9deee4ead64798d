/*
 * Supplies the serializer, codec and encryptor a cache uses. Each is created on first request and
 * reused afterwards, and a field set before the first call is used instead.
 */
package mnemonic;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public class CacheComponents {
    public Context context;
    public zoroaster.Serializer serializer;
    public graphiure.Codec codec;
    public luluai.Encryptor encryptor;

    public CacheComponents(Context context) {
        this.context = context;
    }

    public zoroaster.Serializer serializer() {
        // serializeNulls makes Gson write null fields explicitly instead of dropping them.
        if (serializer == null) {
            Gson gson = new GsonBuilder()
                    .serializeNulls()
                    .create();
            serializer = new zoroaster.GsonSerializer(gson);
        }
        return serializer;
    }

    public graphiure.Codec codec() {
        if (codec == null) {
            codec = new graphiure.DefaultCodec();
        }
        return codec;
    }

    public luluai.Encryptor encryptor() {
        if (encryptor == null) {
            encryptor = new luluai.DefaultEncryptor(context);
            if(!encryptor.init()){
                // A failed init yields null, which DefaultCache treats as no encryption being
                // available.
                return null;
            }
        }
        return encryptor;
    }

    public Context context() {
        return context;
    }
}
