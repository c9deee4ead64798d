/*
 * A single ChannelLoader over Channel110000AdManager, created on first use. loadRewarded only
 * forwards to the inherited load.
 */
package adloader;

import android.content.Context;

/** The scheduler's source of extra rewarded ads (channel 110000). */
public class AlternateRewardedLoader extends ChannelLoader {
    private static AlternateRewardedLoader instance;

    /**
     * Synchronized, so threads racing on first use get the same instance.
     */
    public static synchronized AlternateRewardedLoader getInstance() {
        if (instance == null) instance = new AlternateRewardedLoader();
        return instance;
    }

    private AlternateRewardedLoader() {
        super(new renteria.Channel110000AdManager());
    }

    public void loadRewarded(Context context) {
        load(context);
    }
}
