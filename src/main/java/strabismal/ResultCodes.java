package strabismal;

/** Server codes that count as done: 0, 7 and 8. */
public class ResultCodes {
    public static boolean isOk(int code) {
        // Any other code, including negatives, counts as not done.
        return code == 0 || code == 7 || code == 8;
    }
}
