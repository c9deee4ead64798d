/*
 * Puts storage metadata as a prefix in front of an already-prepared text and parses that prefix
 * back into a CacheEntry. encode records only the runtime classes of sample elements. An empty
 * collection or map therefore stores empty class names, which decode turns back into null classes.
 */
package graphiure;

import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Stored form: flag ("0" encrypted, "1" plain), kind, "#" first class, "#" second class, "@" text.
 * For a list or set the first class is that of its first element; for a map, those of its first
 * key and value. Anything unreadable decodes to null.
 */
public class DefaultCodec implements Codec {
    public static final char OBJECT = 'O';
    public static final char LIST = 'L';
    public static final char SET = 'S';
    public static final char MAP = 'M';

    @Override
    public <T> String encode(boolean encrypted, String raw, T value) {
        char kind = OBJECT;
        Object first = value;
        Object second = null;
        if (value instanceof List || value instanceof Set) {
            kind = value instanceof List ? LIST : SET;
            Collection<?> items = (Collection<?>) value;
            first = items.isEmpty() ? null : items.iterator().next();
        } else if (value instanceof Map) {
            kind = MAP;
            Map<?, ?> map = (Map<?, ?>) value;
            Map.Entry<?, ?> entry = map.isEmpty() ? null : map.entrySet().iterator().next();
            first = entry == null ? null : entry.getKey();
            second = entry == null ? null : entry.getValue();
        }
        // Example: a plain ArrayList of Strings gives "1L#java.lang.String#@" followed by the
        // text.
        return (encrypted ? "0" : "1") + kind + "#" + className(first) + "#" + className(second) + "@" + raw;
    }

    @Override
    public mnemonic.CacheEntry decode(String stored) {
        // indexOf takes the first '@'. Class names never contain one, so an '@' inside the stored
        // text does not shift the split.
        int at = stored == null ? -1 : stored.indexOf('@');
        // The flag and kind take the first two characters, so a missing '@' or one before index 2
        // means there is no header.
        if (at < 2) return null;
        // Splitting with limit -1 keeps trailing empty fields. "#java.lang.String#" yields three
        // parts: an empty head[0], the class, and an empty last part.
        String[] head = stored.substring(2, at).split("#", -1);
        if (head.length != 3) return null;
        try {
            return new mnemonic.CacheEntry(stored.substring(0, 1), stored.charAt(1), stored.substring(at + 1),
                    classOf(head[1]), classOf(head[2]));
        } catch (ClassNotFoundException e) {
            // A stored class name that cannot be loaded makes the whole entry unreadable rather
            // than half-decoded.
            return null;
        }
    }

    private static String className(Object o) {
        return o == null ? "" : o.getClass().getName();
    }

    private static Class classOf(String name) throws ClassNotFoundException {
        return name.isEmpty() ? null : Class.forName(name);
    }
}
