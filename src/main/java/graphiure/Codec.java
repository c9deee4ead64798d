package graphiure;

/**
 * Wraps a stored text with what is needed to read it back: the encrypt flag, the value's kind and
 * its classes.
 */
public interface Codec {
    <T> String encode(boolean encrypted, String raw, T value);

    /**
     * Reads back what encode wrote, or gives null when the stored text can't be read.
     */
    mnemonic.CacheEntry decode(String stored);
}
