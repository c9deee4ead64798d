/*
 * Encrypts and decrypts the cache's texts with one AES key held in the secret field. init must
 * succeed before encrypt or decrypt, since both use that field and it stays null until a key is
 * loaded or made. encrypt draws a fresh IV, runs the cipher helper, and prefixes the IV to the
 * result. decrypt splits that IV back off and checks the text against the same cache key.
 */
package luluai;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES-GCM with a random 256-bit key made on first use and kept in the app's private preferences.
 * Output: Base64 of a 12-byte IV followed by the ciphertext; the cache key is the associated data.
 */
public class DefaultEncryptor implements Encryptor {
    private static final String PREFS = "cache_store_secret";
    private final Context context;
    private SecretKey secret;

    public DefaultEncryptor(Context context) {
        this.context = context;
    }

    @Override
    public boolean init() {
        try {
            SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
            // The key is stored Base64-encoded under the name key; a missing entry means first
            // use.
            String stored = prefs.getString("key", null);
            if (stored == null) {
                KeyGenerator generator = KeyGenerator.getInstance("AES");
                generator.init(256);
                secret = generator.generateKey();
                // The new key is saved at once; if it were lost, texts encrypted with it could not
                // be decrypted after a restart.
                prefs.edit().putString("key", Base64.encodeToString(secret.getEncoded(), Base64.NO_WRAP)).commit();
            } else {
                secret = new SecretKeySpec(Base64.decode(stored, Base64.NO_WRAP), "AES");
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            // On failure the secret field is left as it was, null on first use.
            return false;
        }
    }

    @Override
    public String encrypt(String key, String plain) throws Exception {
        // A new random IV on every call, so the same text under the same key gives a different
        // output each time.
        byte[] iv = new byte[12];
        new SecureRandom().nextBytes(iv);
        Cipher cipher = cipher(Cipher.ENCRYPT_MODE, key, iv);
        byte[] body = cipher.doFinal(plain.getBytes(StandardCharsets.UTF_8));
        // Layout is IV then ciphertext with its tag; for example a 5-byte text gives 12 + 5 + 16 =
        // 33 bytes, 44 Base64 characters.
        byte[] out = new byte[iv.length + body.length];
        System.arraycopy(iv, 0, out, 0, iv.length);
        System.arraycopy(body, 0, out, iv.length, body.length);
        return Base64.encodeToString(out, Base64.NO_WRAP);
    }

    @Override
    public String decrypt(String key, String cipherText) throws Exception {
        byte[] in = Base64.decode(cipherText, Base64.NO_WRAP);
        // The first 12 bytes are the IV. A wrong cache key or an altered text fails the tag check
        // in doFinal, which throws.
        Cipher cipher = cipher(Cipher.DECRYPT_MODE, key, java.util.Arrays.copyOf(in, 12));
        return new String(cipher.doFinal(in, 12, in.length - 12), StandardCharsets.UTF_8);
    }

    private Cipher cipher(int mode, String key, byte[] iv) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        // A 128-bit tag adds 16 bytes to each ciphertext.
        cipher.init(mode, secret, new GCMParameterSpec(128, iv));
        // The cache key is authenticated, not encrypted, and must be added before doFinal.
        cipher.updateAAD(key.getBytes(StandardCharsets.UTF_8));
        return cipher;
    }
}
