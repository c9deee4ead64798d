package fundamental;

/**
 * Header names of the signed, encrypted requests: the random key (AES IV) of the body, its
 * signature and the app key of the server config. The same names as the Retrofit environment
 * (avo.EncryptedHttpEnvironment) sends.
 */
public class HeaderKeys {
    /**
     * These names must stay the same as the ones avo.EncryptedHttpEnvironment sends.
     */
    public static final String ENCRYPT_KEY = "X-Yolo-Auth";
    public static final String SIGNATURE = "Authorization";
    public static final String APP_KEY = "X-App-Key";
}
