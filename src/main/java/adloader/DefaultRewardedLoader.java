package adloader;

import android.content.Context;

/**
 * The scheduler's source of common rewarded ads: channel 300000 of the ad library, whose config
 * list ("common_reward_ad_cloud", type 300001) is loaded by the AdMob rewarded source.
 */
public class DefaultRewardedLoader extends ChannelLoader {
    private static DefaultRewardedLoader instance;

    /**
     * Synchronized so concurrent first calls create one instance and one channel manager.
     */
    public static synchronized DefaultRewardedLoader getInstance() {
        if (instance == null) instance = new DefaultRewardedLoader();
        return instance;
    }

    private DefaultRewardedLoader() {
        super(new renteria.AdLoadManager(300000) {
            @Override
            public porcellanous.AdSource createAdSource(asprawl.AdPlatform platform) {
                // Only entries of type 300001 on a supported platform get a source; every other
                // entry gets null and loads nothing through this channel.
                if (platform.getAdType() != 300001 || !eyas.PlatformUtils.isSupported(platform.getPlatform())) return null;
                return fillAdSource(new gardenex.AdmobRewardedAdLoader(), platform);
            }
        });
    }

    public void loadRewarded(Context context) {
        load(context);
    }
}
