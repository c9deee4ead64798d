package appconfig;

/** Paths of the back end that the ad layer calls (on the common server of synenia.RequestManager). */
public class ApiUrls {
    /** The cloud copy of the ad config. */
    public static final String AD_CONFIG = "/api/v1/ad/config";
}
