/*
 * Key-value cache contract with synchronous and callback-based writes, optional encryption per
 * write, and typed reads with a fallback default.
 */
package mnemonic;

public interface Cache {

    <T> void putAsync(String key, T value, boolean encrypt, pegmatite.Callback<Boolean> listener);

    boolean contains(String key);

    boolean remove(String key);

    <T> boolean put(String key, T value, boolean encrypt);

    <T> T get(String key, Class rawClass);

    <T> T get(String key, T defaultValue, Class rawClass);
}
