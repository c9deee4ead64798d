/*
 * Holds the parsed ad config file: one default AdConfig and a list of AreaConfig entries, each
 * pairing a list of countries with its own AdConfig.
 */
package adbean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/** The ad config file: a default config and optional per-country configs. */
public class AdConfigBean {
    @SerializedName("default_ad_config")
    public AdConfig defaultConfig;
    /**
     * Has no SerializedName, so Gson reads it from the JSON key areaConfigs.
     */
    public List<AreaConfig> areaConfigs;

    public AdConfig getDefaultConfig() { return defaultConfig; }
    public List<AreaConfig> getAreaConfigs() { return areaConfigs; }

    public static class AreaConfig {
        public List<String> countries;
        public AdConfig config;

        public List<String> getCountries() { return countries; }
        public AdConfig getConfig() { return config; }
    }
}
