/*
 * Contract for storing values under keys, optionally encrypted, and reading them back by class.
 */
package zallerio;

public interface CacheStore {
    <T> boolean put(String key, T val, boolean isEncrypt);

    <T> T get(String key, Class valueClass);

    <T> T get(String key, T defaultV, Class valueClass);
}
