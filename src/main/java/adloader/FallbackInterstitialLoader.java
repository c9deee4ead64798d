package adloader;

import android.content.Context;

/** The scheduler's source of extra interstitials (channel 200000), shown first when the alternate delivery is on. */
public class FallbackInterstitialLoader extends ChannelLoader {
    private static FallbackInterstitialLoader instance;

    /**
     * Synchronized so concurrent first calls create one instance, and with it one channel manager.
     */
    public static synchronized FallbackInterstitialLoader getInstance() {
        if (instance == null) instance = new FallbackInterstitialLoader();
        return instance;
    }

    private FallbackInterstitialLoader() {
        super(new renteria.Channel200000AdManager());
    }

    public void loadInterstitial(Context context) {
        load(context);
    }
}
