/*
 * A single ChannelLoader over Channel100000AdManager, built by the first getInstance call.
 * loadInterstitial just forwards to the inherited load, which registers the load listener once.
 */
package adloader;

import android.content.Context;

/** The scheduler's source of common interstitials (channel 100000). */
public class PrimaryInterstitialLoader extends ChannelLoader {
    private static PrimaryInterstitialLoader instance;

    /**
     * Synchronized, so only one instance is created.
     */
    public static synchronized PrimaryInterstitialLoader getInstance() {
        if (instance == null) instance = new PrimaryInterstitialLoader();
        return instance;
    }

    private PrimaryInterstitialLoader() {
        super(new renteria.Channel100000AdManager());
    }

    public void loadInterstitial(Context context) {
        load(context);
    }
}
