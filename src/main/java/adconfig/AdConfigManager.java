/*
 * Supplies the app's ad configuration from four sources: a network fetch, a cached copy of the
 * last fetched response, JSON asset files chosen by device country, and an empty object as the
 * last resort. getConfig picks the source. During the first-open window (first launch, or less
 * than a day since the first open) it prefers the new-config asset. Otherwise it uses the
 * in-memory config, then the bundled default asset after a version upgrade or when the channel
 * flag is on, then the cache. The asset loaders use the context that fetchCloudConfig stores, so
 * that method should run first. Its successful results are cached, kept in cloudConfig and passed
 * to registered listeners.
 */
package adconfig;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.gson.Gson;

import region.CountryUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import mnemonic.CacheManager;

import appconfig.AppBuildConfig;

/**
 * 远程应用配置管理器，负责获取广告配置数据
 */
public class AdConfigManager {
    /**
     * True while a fetch is in flight; it is set before the request and cleared first thing in the
     * callback, whether or not the request succeeded, so a failed fetch can be retried.
     */
    public boolean requesting;
    /**
     * Config from the latest applied fetch, or whatever getConfig last resolved outside the
     * first-open window; getConfig returns it as soon as it is non-null.
     */
    public adbean.AdConfig cloudConfig;
    /**
     * Created on the first addListener call and null until then; notifyListeners skips a null
     * list.
     */
    public List<callback.ResultListener<adbean.AdConfig>> listeners = null;
    /**
     * Set after the first successful fetch and never cleared here; together with isCacheExpired it
     * lets fetchCloudConfig skip requests made within five minutes of the last stored update.
     */
    public boolean loaded = false;
    /**
     * Application context saved by fetchCloudConfig, so the singleton does not hold on to an
     * Activity; getConfig passes it to the asset loaders.
     */
    public Context context;
    /**
     * Config used during the first-open window, loaded from the new-config asset; getCacheDuration
     * may also fill it from getConfig.
     */
    public adbean.AdConfig defaultConfig;
    /**
     * Memoized result of isFirstOpenWindow: -1 means not yet decided, 1 inside the window, 2
     * outside; once set it is not recomputed for the life of this object.
     */
    public int openState = -1;

    /**
     * Initialization-on-demand holder: INSTANCE is built when Holder is first loaded, which the
     * JVM does once and in a thread-safe way.
     */
    public static class Holder {
        public static final AdConfigManager INSTANCE = new AdConfigManager();

        public static AdConfigManager getInstance() {
            return INSTANCE;
        }
    }


    public AdConfigManager() {
    }

    public static AdConfigManager instance() {
        return AdConfigManager.Holder.getInstance();
    }


    /**
     * Result of the most recent checkVersionUpgrade call.
     */
    public static boolean versionUpgraded = false;

    /**
     * Compares the build's version code with the one stored in the cache, and a stored 0 (missing)
     * counts as no upgrade. Example: stored 41 with build 42 gives true; stored 42 with build 42
     * gives false. The stored value is only read here, not written.
     */
    public static boolean checkVersionUpgrade() {
        final int oldApiCode = CacheManager.getInt("sp_key_common_img_cache_app_version_code", 0);
        if (oldApiCode > 0 && AppBuildConfig.VERSION_CODE > oldApiCode) {
            versionUpgraded = true;
        } else {
            versionUpgraded = false;
        }
        return versionUpgraded;
    }

    /**
     * 获取有效的缓存时间（可能使用默认配置）
     * @return 缓存有效时间(ms)
     */
    public long getCacheDuration() {
        if (cloudConfig == null) {
            // getConfig may return the first-open config, and that result is then stored as
            // cloudConfig as well.
            cloudConfig = getConfig();
        }
        if (cloudConfig != null) {
            return cloudConfig.getCacheDuration();
        }
        if(defaultConfig==null) {
            defaultConfig = getConfig();
        }

        if(defaultConfig!=null) {
            return defaultConfig.getCacheDuration();
        }
        // One-hour fallback: 1000 × 60 × 60 = 3,600,000 ms.
        return 1000L * 60 * 60;
    }

    /**
     * 从网络获取远程配置
     * @param context Context对象
     */
    public void fetchCloudConfig(Context context) {
        this.context = context.getApplicationContext();
        // Skips the request when a fetch has already succeeded and the stored update time is less
        // than five minutes old.
        if (loaded && !isCacheExpired()) {
            return;
        }

        // Prevents overlapping requests; the callback clears this flag.
        if (requesting) {
            return;
        }
        requesting = true;
        synenia.RequestManager.getInstance().postCommon(comminjute.Settings.current().baseUrl("http_common") + appconfig.ApiUrls.AD_CONFIG, new synenia.CommonParams(), adbean.AdConfig.class, new reticently.ResultCallback<adbean.AdConfig>() {

            @Override
            public void onResult(reticently.BaseResult<adbean.AdConfig> usefullResponse) {
                requesting = false;
                if (!usefullResponse.isSuccess() || usefullResponse.getData() == null) {//联网请求不成功
                    return;
                }
                // Persists the response and its timestamp; isCacheExpired reads the timestamp, and
                // getConfig reads the cached config whenever cloudConfig is null.
                CacheManager.put("file_key_cloud_app_config", usefullResponse.getData(), true);
                CacheManager.put("file_key_cloud_app_update_time", System.currentTimeMillis());
                loaded = true;
                // In debug builds the fetched data is cached but not applied in memory and
                // listeners are not told, so the local config stays in use.
                if (AppBuildConfig.DEBUG) {
                    return;
                }

                cloudConfig = usefullResponse.getData();
                notifyListeners(usefullResponse);
            }
        });
    }


    /**
     * 判断是否是考核首开窗口期
     * @return 在窗口期内返回true
     */
    public boolean isFirstOpenWindow() {
        final int NEW_AD_CONFIG = 1;
        final int DEFAULT_AD_CONFIG = 2;

        if (openState == NEW_AD_CONFIG || openState == DEFAULT_AD_CONFIG) {
            return openState == NEW_AD_CONFIG;
        }
        // An open count of 0 or 1 means a first launch, so the window is on without checking the
        // time.
        int mAppOpenCount = CacheManager.getInt("sp_key_home_open_app_count", 0);
        if(mAppOpenCount<=1){
            openState = NEW_AD_CONFIG;
            return true;
        } else {
            long mFirstTime = CacheManager.getLong("sp_key_home_first_open_ts", -1);
            // A missing first-open time is treated as being inside the window.
            if (mFirstTime == -1) {
                openState = NEW_AD_CONFIG;
                return true;
            }
            long mNowTime = System.currentTimeMillis();
            long mDiff = mNowTime - mFirstTime;
            // One day is 86,400,000 ms. A first open 10 hours ago gives a difference of
            // 36,000,000, inside the window; 30 hours ago gives 108,000,000, outside it.
            if (mDiff < 1000 * 60 * 60 * 24) {
                //首次打开时间小于1天 使用new_ad_config
                openState = NEW_AD_CONFIG;
                return true;
            } else {
                //首次打开时间大于1天 使用 ad_config
                openState = DEFAULT_AD_CONFIG;
                return false;
            }
        }
    }

    /**
     * 获取配置
     * @return 配置对象
     */
    @NonNull
    public adbean.AdConfig getConfig() {
        // Inside the window, a new config already loaded with ad settings is reused. Otherwise the
        // asset is loaded, and if it has no ad settings the normal path below is used.
        if (isFirstOpenWindow()) {//考核窗口期
            if (defaultConfig != null && defaultConfig.getAdSettings() != null) {
                return defaultConfig;
            }
            defaultConfig = loadNewConfig(context);//考核窗口期<1
            if (defaultConfig == null || defaultConfig.getAdSettings() == null) {
            } else {
                return defaultConfig;
            }
        }

        // Outside the window, or when the new config has no ad settings, the in-memory config
        // wins, so the cache read or asset parse below runs only while cloudConfig is null.
        if (cloudConfig != null) {
            return cloudConfig;
        }

        // 版本升级后或开关打开时直接使用本地配置
        if (checkVersionUpgrade() || channel.ChannelConfig.useLocalConfig) {
            cloudConfig = loadDefaultConfig(context);
            return cloudConfig;
        }

        // A failing cache read is logged and treated as no cached config.
        try {
            cloudConfig = CacheManager.get("file_key_cloud_app_config", null, adbean.AdConfig.class);
        } catch (Throwable t) {
            t.printStackTrace();
        }

        if (cloudConfig == null) {
            cloudConfig = loadDefaultConfig(context);
        }
        if (cloudConfig==null){
            cloudConfig = new adbean.AdConfig();
        }
        return cloudConfig;

    }

    /**
     * 添加配置监听器
     * @param l 监听器
     */
    public void addListener(@NonNull callback.ResultListener<adbean.AdConfig> l) {
        // Listeners are kept in insertion order with no duplicate check, so one added twice is
        // notified twice.
        if (listeners == null) {
            listeners = new ArrayList<>();
        }
        listeners.add(l);
    }


    public final boolean isCacheExpired() {
        long nowTime = System.currentTimeMillis();
        long lastModifyTime = CacheManager.getLong("file_key_cloud_app_update_time", 0L);
        // Five minutes is 300,000 ms; with no stored time, the default of 0 makes any current time
        // count as expired.
        return nowTime - lastModifyTime > 5 * 60 * 1000;
    }


    @NonNull
    public final adbean.AdConfig loadNewConfig(Context context) {
        return parseConfig(context, "new_ad_config.json");
    }

    @NonNull
    public final adbean.AdConfig loadDefaultConfig(Context context) {
        return parseConfig(context, "ad_config.json");
    }

    @NonNull
    public final adbean.AdConfig parseConfig(Context context, String fileName) {
        String json;
        // Debug builds ignore fileName and parse this inline JSON for both the new and the default
        // config.
        if (AppBuildConfig.DEBUG) {
            json = "{\"default_ad_config\":{\"ad_max_cache_count\":3,\"video_max_cache_count\":2,\"ad_native_max_cache_count\":1,\"ad_show_min_delay_time\":10,\n" +
                    "\"show_fb_loading_time\":1500," +
                    "\"common_interstitial_ad_cloud\":[\n" +
                    "                    {\n" +
                    "\n" +
                    "                        \"platform_cache_type\" : 100001,\n" +
                    "                        \"id\":100001,\n" +
                    "                        \"loadDelaySec\":0,\n" +
                    "                        \"name\": \"common_adb_i_h\",\n" +
                    "                        \"showDelayMin\" : 0,\n" +
                    "                        \"unit\" : \"ca-app-pub-3940256099942544/1033173712\",\n" +
                    "                        \"weight\" : 1\n" +
                    "                    },\n" +
                    "                    {\n" +
                    "\n" +
                    "                        \"platform_cache_type\" : 100001,\n" +
                    "                        \"id\":100001,\n" +
                    "                        \"loadDelaySec\":0,\n" +
                    "                        \"name\": \"common_adb_i_m\",\n" +
                    "                        \"showDelayMin\" : 0,\n" +
                    "                        \"unit\" : \"ca-app-pub-3940256099942544/8691691433\",\n" +
                    "                        \"weight\" : 2\n" +
                    "                    }\n" +
                    "\n" +
                    "                ],\n" +
                    "                \"extra_interstitial_ad_cloud\":[  \n" +
                    "                    {\n" +
                    "\n" +
                    "                        \"platform_cache_type\" : 100001,    \n" +
                    "                        \"id\":200001,                 \n" +
                    "                        \"loadDelaySec\":0,   \n" +
                    "                        \"name\": \"extra_adb_i_h\",\n" +
                    "                        \"showDelayMin\" : 0,\n" +
                    "                        \"unit\" : \"ca-app-pub-3940256099942544/1033173712\",\n" +
                    "                        \"weight\" : 1\n" +
                    "                    },\n" +
                    "                    {\n" +
                    "\n" +
                    "                        \"platform_cache_type\" : 100001,  \n" +
                    "                        \"id\":200001,\n" +
                    "                        \"loadDelaySec\":0,  \n" +
                    "                        \"name\": \"extra_adb_i_m\",\n" +
                    "\n" +
                    "                        \"showDelayMin\" : 0,\n" +
                    "                        \"unit\" : \"ca-app-pub-3940256099942544/8691691433\",\n" +
                    "                        \"weight\" : 2\n" +
                    "                    }                                \n" +
                    "                ],\n" +
                    "\n" +
                    "                \"common_native_ad_cloud\":[  \n" +
                    "                    {\n" +
                    "\n" +
                    "                        \"platform_cache_type\"  :   100001,     \n" +
                    "                        \"id\":400002,         \n" +
                    "                        \"loadDelaySec\":0,\n" +
                    "                        \"name\": \"common_nat_ad_n_h\",\n" +
                    "                        \"showDelayMin\" : 0,\n" +
                    "                        \"unit\" : \"ca-app-pub-3940256099942544/2247696110\",\n" +
                    "                        \"weight\" : 1\n" +
                    "                    }     \n" +
                    "                ],\n" +
                    "                \"extra_native_ad_cloud\":[  \n" +
                    "                    {\n" +
                    "\n" +
                    "                        \"platform_cache_type\"  :   100001,       \n" +
                    "                        \"id\":140001, \n" +
                    "                        \"loadDelaySec\":0,                    \n" +
                    "                        \"name\": \"extra_ad_n_h\",\n" +
                    "                        \"showDelayMin\" : 0,\n" +
                    "                        \"unit\" : \"ca-app-pub-3940256099942544/2247696110\",\n" +
                    "                        \"weight\" : 1\n" +
                    "                    },\n" +
                    "                    {\n" +
                    "\n" +
                    "                        \"platform_cache_type\"  :   100001,   \n" +
                    "                        \"id\":140001, \n" +
                    "                        \"loadDelaySec\":0,                       \n" +
                    "                        \"name\": \"extra_ad_n_m\",\n" +
                    "                        \"showDelayMin\" : 0,\n" +
                    "                        \"unit\" : \"ca-app-pub-3940256099942544/1044960115\",\n" +
                    "                        \"weight\" : 2\n" +
                    "                    }\n" +
                    "                ],\n" +
                    "                \"common_reward_ad_cloud\":[  \n" +
                    "                    {\n" +
                    "\n" +
                    "                        \"platform_cache_type\"  :       100001,         \n" +
                    "                        \"id\":300001,       \n" +
                    "                        \"loadDelaySec\":0,  \n" +
                    "                        \"name\": \"common_reward_adb_h\",\n" +
                    "                        \"showDelayMin\" : 0,\n" +
                    "                      \"unit\": \"ca-app-pub-3940256099942544/5224354917\",\n" +
                    "                        \"weight\" : 1\n" +
                    "                    }\n" +
                    "                ],\n" +
                    "                \"extra_reward_ad_cloud\":[  \n" +
                    "                    {\n" +
                    "\n" +
                    "                        \"platform_cache_type\"  :    100001,          \n" +
                    "                        \"id\":110001,   \n" +
                    "                        \"loadDelaySec\":0,      \n" +
                    "                        \"name\": \"extra_reward_adb_h\",\n" +
                    "                        \"showDelayMin\" : 0,\n" +
                    "                                            \n" +
                    "                        \"unit\": \"ca-app-pub-3940256099942544/5224354917\",\n" +
                    "                        \"weight\" : 1\n" +
                    "                    }\n" +
                    "                ]\n" +
                    "}}";
        } else {
            // An unreadable asset yields an empty string, which skips the parsing below.
            json = readAssetFile(context, fileName);
        }

        adbean.AdConfig config = null;
        if (!TextUtils.isEmpty(json)) {
            try {
                // A parse error here or in the country lookup is caught below and leaves config
                // null.
                final adbean.AdConfigBean config_bean = new Gson().fromJson(json, adbean.AdConfigBean.class);
                String country = CountryUtils.getCountry(context);
                final List<adbean.AdConfigBean.AreaConfig> areaConfigs = config_bean.getAreaConfigs();
                if(areaConfigs != null) {
                    // The first area whose countries include the device country wins, and any
                    // later matches are ignored.
                    for (adbean.AdConfigBean.AreaConfig areaConfig : areaConfigs) {
                        if (areaConfig.getCountries().contains(country)) {
                            config = areaConfig.getConfig();
                            break;
                        }
                    }
                }
                // When there is no area list or no country match, the bean's default config is
                // used.
                if (null == config) {
                    config = config_bean.getDefaultConfig();
                }
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }
        // Keeps the @NonNull contract: an empty AdConfig is returned when nothing could be parsed.
        if (null == config) {
            config = new adbean.AdConfig();
        }
        return config;
    }

    /**
     * 通知所有监听器配置已更新
     * @param usefullResponse 更新后的响应数据
     */
    public final void notifyListeners(@NonNull reticently.BaseResult<adbean.AdConfig> usefullResponse) {
        // Invokes each listener synchronously, in the order added, with the same data object.
        if (listeners != null && usefullResponse.getData() != null) {
            for (callback.ResultListener<adbean.AdConfig> listener : listeners) {
                listener.onResult(usefullResponse.getData());
            }
        }
    }

    /**
     * 读取assets目录下的文件内容
     * @param ctx Context对象
     * @param name 文件名
     * @return 文件内容字符串
     */
    public final String readAssetFile(Context ctx, String name) {
        InputStream is = null;
        BufferedReader reader = null;
        try {
            final StringBuilder responseStr = new StringBuilder();
            is = ctx.getAssets().open(name);
            reader = new BufferedReader(new InputStreamReader(is));
            String line;
            // Lines are joined without their line breaks, so "{" and "}" on two lines become "{}".
            // JSON stays valid because line breaks there are only whitespace.
            while ((line = reader.readLine()) != null) {
                responseStr.append(line);
            }
            return responseStr.toString();
        } catch (Throwable t) {
            // Any failure, such as a missing asset, is logged, and the method then returns an
            // empty string.
            t.printStackTrace();
        } finally {
            // Closes the stream and the reader; a failure while closing is logged and does not
            // change the returned content.
            try {
                if (null != is) {
                    is.close();
                }
                if (null != reader) {
                    reader.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return "";
    }
}
