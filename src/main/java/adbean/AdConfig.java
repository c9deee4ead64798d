package adbean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The ad config: the ad lists per channel, the cache limits and the per-scene show settings. The
 * lists feed the channel managers: common interstitial (100000), extra reward (110000), extra
 * interstitial (200000), common reward (300000).
 */
public class AdConfig {
    /**
     * The class has a no-argument constructor, so Gson keeps these defaults when a field is
     * missing from the JSON.
     */
    @SerializedName("ad_max_cache_count")
    public int maxCacheSize = 3;
    /**
     * Each list stays null when its key is absent from the config.
     */
    @SerializedName("common_interstitial_ad_cloud")
    public List<asprawl.AdPlatform> primaryPlatforms;
    @SerializedName("extra_reward_ad_cloud")
    public List<asprawl.AdPlatform> secondaryPlatforms;
    @SerializedName("extra_interstitial_ad_cloud")
    public List<asprawl.AdPlatform> tertiaryPlatforms;
    @SerializedName("common_reward_ad_cloud")
    public List<asprawl.AdPlatform> quaternaryPlatforms;
    /** How long a loaded ad stays valid, in milliseconds. */
    public long cacheDuration = 1000L * 60 * 60;
    /** Per-scene show switches; null when the config has none (the defaults then apply). */
    public normerio.AdShowConfig adSettings;

    public int getMaxCacheSize() { return maxCacheSize; }
    public List<asprawl.AdPlatform> getPrimaryPlatforms() { return primaryPlatforms; }
    public List<asprawl.AdPlatform> getSecondaryPlatforms() { return secondaryPlatforms; }
    public List<asprawl.AdPlatform> getTertiaryPlatforms() { return tertiaryPlatforms; }
    public List<asprawl.AdPlatform> getQuaternaryPlatforms() { return quaternaryPlatforms; }
    /**
     * Defaults to 3,600,000 ms (1000 × 60 × 60), one hour.
     */
    public long getCacheDuration() { return cacheDuration; }
    public normerio.AdShowConfig getAdSettings() { return adSettings; }
}
