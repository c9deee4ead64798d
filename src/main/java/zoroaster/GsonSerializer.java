package zoroaster;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * JSON through Gson. Lists, sets and maps are read back with the element classes that the codec
 * recorded; any other value is read as rawClass, or as its recorded class when rawClass is null.
 */
public class GsonSerializer implements Serializer {
    private final Gson gson;

    public GsonSerializer(Gson gson) {
        this.gson = gson;
    }

    @Override
    public <T> String serialize(T value) {
        // A null value gives null text rather than Gson's "null" string.
        return value == null ? null : gson.toJson(value);
    }

    @Override
    public Object deserialize(String raw, mnemonic.CacheEntry entry, Class rawClass) throws Exception {
        // With no recorded class, elements come back as Gson's defaults for Object: maps, lists,
        // strings and doubles.
        Class first = entry.firstClass == null ? Object.class : entry.firstClass;
        Class second = entry.secondClass == null ? Object.class : entry.secondClass;
        Type type;
        switch (entry.kind) {
            case graphiure.DefaultCodec.LIST:
                type = TypeToken.getParameterized(List.class, first).getType();
                break;
            case graphiure.DefaultCodec.SET:
                type = TypeToken.getParameterized(Set.class, first).getType();
                break;
            case graphiure.DefaultCodec.MAP:
                type = TypeToken.getParameterized(Map.class, first, second).getType();
                break;
            default:
                // A given rawClass wins over the recorded class.
                type = rawClass != null ? rawClass : first;
        }
        // Null text gives null. Malformed text throws, which the signature passes on to the
        // caller.
        return gson.fromJson(raw, type);
    }
}
