package zoroaster;

/**
 * Turns a cached value into text and back; the entry says which container and element classes the
 * text holds.
 */
public interface Serializer {
    <T> String serialize(T value);

    /**
     * rawClass may be null, in which case the entry's recorded class decides.
     */
    Object deserialize(String raw, mnemonic.CacheEntry entry, Class rawClass) throws Exception;
}
