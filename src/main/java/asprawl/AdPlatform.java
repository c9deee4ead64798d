package asprawl;

import com.google.gson.annotations.SerializedName;

/**
 * One entry of an ad list in the ad config (assets ad_config.json, new_ad_config.json or the cloud
 * copy): the platform, the ad type id that picks the channel's source, the unit and its weight.
 */
public class AdPlatform {
    /**
     * "platform_cache_type" holds the platform id, and "id" holds the ad type.
     */
    @SerializedName("platform_cache_type")
    public int platform;
    @SerializedName("id")
    public int adType;
    @SerializedName("name")
    public String name;
    @SerializedName("unit")
    public String unitId;
    @SerializedName("weight")
    public int weight;
    /**
     * Seconds in the config; getDelay turns 5 into 5000 ms, multiplying as long so large values
     * can't overflow.
     */
    @SerializedName("loadDelaySec")
    public int loadDelaySec;

    public int getPlatform() { return platform; }
    public int getAdType() { return adType; }
    public String getUnitId() { return unitId; }
    public int getWeight() { return weight; }
    /** The config gives no priority of its own: a unit's weight ranks it. */
    public int getPriority() { return weight; }
    /** In milliseconds, as the load is posted. */
    public long getDelay() { return loadDelaySec * 1000L; }
    /** One ad per unit. */
    public int getCacheCount() { return 1; }
}
