package appconfig;

/** Paths of the back end that the ad layer calls, below the common server's base URL. */
public class ApiUrls {
    /** The cloud copy of the ad config. */
    public static final String AD_CONFIG = "prod/api/ad/config";
}
