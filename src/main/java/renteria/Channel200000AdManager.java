/*
 * Ad manager for channel 200000 that creates a secondary provider source only for platform entries
 * of ad type 200001 on a supported platform; other entries return null and are skipped.
 */
package renteria;

public class Channel200000AdManager extends AdLoadManager {

    public Channel200000AdManager() {
        super(200000);
    }

    @Override
    public porcellanous.AdSource createAdSource(asprawl.AdPlatform adPlatform) {
        admob.SecondaryAdProvider adConfig = null;
        if (adPlatform.getAdType() == 200001 && eyas.PlatformUtils.isSupported(adPlatform.getPlatform())) {
            adConfig = new admob.SecondaryAdProvider();
        }
        if (adConfig == null) {
            return null;
        }
        return fillAdSource(adConfig, adPlatform);
    }
}
