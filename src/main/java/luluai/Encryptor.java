package luluai;

/**
 * Encrypts cached texts; the cache key is bound into each ciphertext, so a text decrypts only
 * under the key it was written with.
 */
public interface Encryptor {
    /**
     * Prepares the key; false means it could not be set up.
     */
    boolean init();

    String encrypt(String key, String plain) throws Exception;

    String decrypt(String key, String cipherText) throws Exception;
}
