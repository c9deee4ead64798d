package eyas;

/** The ad platforms of the ad config ("platform_cache_type"); AdMob is the only one built in. */
public class PlatformUtils {
    public static final int ADMOB = 100001;

    public static boolean isSupported(int platform) {
        return platform == ADMOB;
    }

    public static String nameOf(int platform) {
        // An unknown platform is named by its number, e.g. "100002".
        return platform == ADMOB ? "admob" : String.valueOf(platform);
    }
}
