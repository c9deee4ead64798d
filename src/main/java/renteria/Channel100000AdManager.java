/*
 * Ad manager for channel 100000 that builds a primary provider source only for platform entries of
 * ad type 100001 on a supported platform; other entries return null and are skipped.
 */
package renteria;

public class Channel100000AdManager extends AdLoadManager {

    public Channel100000AdManager() {
        this(100000);
    }

    public Channel100000AdManager(int adChannelId) {
        super(adChannelId);
    }

    @Override
    public porcellanous.AdSource createAdSource(asprawl.AdPlatform adPlatform) {
        admob.PrimaryAdProvider adConfig = null;
        if (adPlatform.getAdType() == 100001 && eyas.PlatformUtils.isSupported(adPlatform.getPlatform())) {
            adConfig = new admob.PrimaryAdProvider();
        }
        if (adConfig == null) return null;
        return fillAdSource(adConfig, adPlatform);
    }
}
