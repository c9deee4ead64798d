package seldador;

import java.security.SecureRandom;

public class RandomStrings {
    private static final String ALPHANUMERIC = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
    private static final SecureRandom random = new SecureRandom();

    /**
     * Letters and digits, drawn at random; used as the per-request AES IV.
     */
    public static String randomAlphanumeric(int length) {
        // A length of 0 gives "", and a negative length throws from StringBuilder.
        StringBuilder builder = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            // With 62 symbols each character carries about 5.95 bits; e.g. 16 characters carry
            // about 95 bits.
            builder.append(ALPHANUMERIC.charAt(random.nextInt(ALPHANUMERIC.length())));
        }
        return builder.toString();
    }
}
