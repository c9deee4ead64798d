package pegmatite;

/**
 * Result of the cache's background writes (mnemonic.CacheManager.putAsync).
 */
public interface Callback<T> {
    /**
     * Called with the outcome of one background write.
     */
    void onResult(T result);
}
