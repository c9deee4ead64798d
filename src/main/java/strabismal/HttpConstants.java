package strabismal;

/**
 * Headers of the install-report calls (obrenex): the one fixed request header, and the response
 * header that carries the IV of an encrypted body.
 */
public class HttpConstants {
    public static final String HEADER_NAME = "Accept";
    public static final String HEADER_VALUE = "application/json";
    /**
     * A response header, not a request one: its value is the IV for decrypting the body.
     */
    public static final String CIPHER_HEADER = "X-Yolo-Auth";
}
