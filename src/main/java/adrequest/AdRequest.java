package adrequest;

/**
 * A loaded ad as the app's ad scheduler (admanager) receives it from a load listener; the ad
 * library's iskar.BaseAd is one.
 */
public interface AdRequest {
}
