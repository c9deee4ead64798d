/*
 * Ad manager for channel 110000 whose sources are rewarded-ad loaders, created only for platform
 * entries of ad type 110001 on a supported platform; other entries return null and are skipped.
 */
package renteria;

import gardenex.AdmobRewardedAdLoader;

public class Channel110000AdManager extends AdLoadManager {

    public Channel110000AdManager() {
        super(110000);
    }

    @Override
    public porcellanous.AdSource createAdSource(asprawl.AdPlatform adPlatform) {
        porcellanous.AdSource adConfig = null;
        if (adPlatform.getAdType() == 110001 && eyas.PlatformUtils.isSupported(adPlatform.getPlatform())) {
            adConfig = new AdmobRewardedAdLoader();
        }
        if (adConfig == null) return null;
        // Sets the same seven fields that fillAdSource copies, directly instead of through it.
        adConfig.setPlatform(adPlatform.getPlatform());
        adConfig.setUnitId(adPlatform.getUnitId());
        adConfig.setAdType(adPlatform.getAdType());
        adConfig.setPriority(adPlatform.getPriority());
        adConfig.setWeight(adPlatform.getWeight());
        adConfig.setDelay(adPlatform.getDelay());
        adConfig.setCacheCount(adPlatform.getCacheCount());
        return adConfig;
    }

}
