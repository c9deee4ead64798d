/*
 * Keeps, for one ad channel, the ad sources built from remote config, the cache of loaded ads and
 * the load listeners. The constructor builds the sources through getPlatforms and the subclass's
 * createAdSource, and a config-manager listener rebuilds them through refreshAdSources when new
 * config arrives. canLoad gates each request on SDK availability, the source list, a 500 ms
 * throttle and the cache limit, while isCacheFull and hasAvailableAd drop expired ads from
 * loadedAds as they check. notifyLoadFailed and notifyAdLoaded pass events to a copy of the
 * listeners.
 */
package renteria;

import android.content.Context;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Description:广告抽象基类
 */
public abstract class AbstractAdManager<T extends iskar.BaseAd> {

    /**
     * Stays null until a subclass stores the first loaded ad; readers check for null or empty
     * first and lock on the list while iterating.
     */
    public List<iskar.BaseAd> loadedAds;//管理已返回的Ad
    public int channelId;//广告渠道id
    public List<porcellanous.AdSource> adSources;//adplatform的集合
    public List<hemihydrate.AdLoadListener> listeners;//广告的回调集合
    /**
     * Zero until the first accepted request, so the first throttle check in canLoad passes.
     */
    public long lastRequestTime;//记录广告上一次请求的时间

    public AbstractAdManager(int adChannelId) {
        this.channelId = adChannelId;
        // Runs from the constructor, so a subclass's createAdSource executes before that
        // subclass's own fields and constructor body are set up.
        initAdSources();
    }

    /**
     * 设置广告回调
     **/
    public void addListener(hemihydrate.AdLoadListener adCallback) {
        if (listeners == null) {
            listeners = Collections.synchronizedList(new ArrayList<>());
        }
        synchronized (listeners) {
            // An already registered listener is ignored, so each event reaches it once.
            if (listeners.contains(adCallback)) {
                return;
            }
            listeners.add(adCallback);
        }
    }

    /**
     * 初始化广告的配置信息
     **/
    public void initAdSources() {
        // With the SDK off, adSources stays null and no config listener is registered.
        if (!unlet.AdSdk.isAdAvailable()) return;
        if (adSources == null || adSources.size() == 0) {
            adSources = new CopyOnWriteArrayList<>();
            List<asprawl.AdPlatform> platformList = getPlatforms(channelId);
            if (platformList == null || platformList.size() == 0) return;
            for (asprawl.AdPlatform adPlatform : platformList) {
                porcellanous.AdSource adConfig = createAdSource(adPlatform);
                // Null results (unsupported type or platform) and sources equal to one already
                // added are skipped.
                if (adConfig == null || adSources.contains(adConfig)) continue;
                adSources.add(adConfig);
            }
        }
        adconfig.AdConfigManager.instance().addListener(new callback.ResultListener<adbean.AdConfig>() {
            @Override
            public void onResult(adbean.AdConfig... params) {
                refreshAdSources();
            }
        });
    }

    public abstract porcellanous.AdSource createAdSource(asprawl.AdPlatform platform);

    public boolean hasAvailableAd(@NonNull Context c) {
        if (loadedAds == null || loadedAds.size() == 0) {
            return false;
        }
        // Walks in list order, releasing as unused and removing each unavailable ad until the
        // first available one; ads after that one are not checked.
        synchronized (loadedAds) {
            Iterator<iskar.BaseAd> iterator = loadedAds.iterator();
            while (iterator.hasNext()) {
                iskar.BaseAd ad = iterator.next();
                if (ad.isAvailable(c)) {
                    return true;
                }
                ad.release(c, false);
                iterator.remove();
            }
        }
        return false;
    }

    public void removeAd(Context c, iskar.BaseAd ad, boolean used) {
        if (loadedAds == null || loadedAds.size() == 0) return;
        synchronized (loadedAds) {
            // The ad is released whenever the list is non-empty, whether or not it is in the list.
            if (loadedAds.size() > 0) {
                ad.release(c, used);
                loadedAds.remove(ad);//删掉该Ad
            }
        }
    }

    /**
     * 拉取最新的广告配置 根据最新的配置更新缓存的广告配置
     **/
    public void refreshAdSources() {
        // Builds a fresh list, then puts the cached instance in place of each new source with the
        // same unit id, so sources already in use are kept.
        List<asprawl.AdPlatform> platformList = getPlatforms(channelId);
        if (platformList == null || platformList.size() == 0) return;
        ArrayList<porcellanous.AdSource> adConfigList = new ArrayList<>();
        for (asprawl.AdPlatform adPlatform : platformList) {
            porcellanous.AdSource adConfig = createAdSource(adPlatform);
            if (adConfig == null || adConfigList.contains(adConfig)) continue;
            adConfigList.add(adConfig);
        }
        //更新之前请求好的广告配置
        int nowSameSum = 0;
        for (porcellanous.AdSource cacheAdConfig : adSources) {
            for (porcellanous.AdSource newAdConfig : adConfigList) {
                if (newAdConfig.getUnitId().equals(cacheAdConfig.getUnitId())) {
                    // Changing the list inside the for-each is safe only because the break leaves
                    // the inner loop at once; the cached source moves to the end.
                    adConfigList.remove(newAdConfig);
                    adConfigList.add(cacheAdConfig);
                    nowSameSum += 1;
                    break;
                }
            }
        }
        // Example: cached {A,B} and new {A,B} give nowSameSum 2, equal to both sizes, so nothing
        // changes; cached {A,B} and new {A,C} give 1 against size 2, so adSources becomes {C, A}
        // with A the cached instance.
        if (nowSameSum == adConfigList.size() && nowSameSum == adSources.size()) {
            return;
        }
        adSources.clear();
        adSources.addAll(adConfigList);
    }

    public void notifyLoadFailed(Context context, String adKey, String adValue, int adPlatform, String unitId, String advert) {
        if (listeners == null) return;
        // Dispatch runs over a copy, so a listener may add or remove listeners during its callback
        // without disturbing this loop.
        CopyOnWriteArrayList<hemihydrate.AdLoadListener> callbackList = new CopyOnWriteArrayList<>(listeners);
        for (hemihydrate.AdLoadListener adCallback : callbackList) {
            adCallback.onLoadFailed(context, adKey, adValue, adPlatform, unitId, advert);
        }
    }

    public void notifyAdLoaded(Context context, iskar.BaseAd ad, String reason, int errorCode) {
        if (listeners == null) return;
        CopyOnWriteArrayList<hemihydrate.AdLoadListener> adCallbackList = new CopyOnWriteArrayList<>(listeners);
        for (hemihydrate.AdLoadListener adCallback : adCallbackList) {
            adCallback.onAdLoaded(context, ad, reason, errorCode);
        }
    }

    // 根据AdChannelId获取不同的广告
    public List<asprawl.AdPlatform> getPlatforms(int adChannelId) {
        // Each known channel id picks one platform list from the current config; any other id
        // gives null, which makes initAdSources and refreshAdSources stop early.
        switch (adChannelId) {
            case 100000:
                return adconfig.AdConfigManager.instance().getConfig().getPrimaryPlatforms();
            case 110000:
                return adconfig.AdConfigManager.instance().getConfig().getSecondaryPlatforms();
            case 200000:
                return adconfig.AdConfigManager.instance().getConfig().getTertiaryPlatforms();
            case 300000:
                return adconfig.AdConfigManager.instance().getConfig().getQuaternaryPlatforms();
            default:
                return null;
        }
    }

    // 广告达到缓存上限
    public final boolean isCacheFull(Context c) {
        if (loadedAds == null || loadedAds.size() == 0) {
            return false;
        }
        // Expired ads are released and removed; of the rest only ads whose getAdType is 100001
        // count. Example: limit 3 with two available type-100001 ads, one available ad of another
        // type and one expired ad counts 2, so not full.
        int readyAdSum = 0;
        synchronized (loadedAds) {
            Iterator<iskar.BaseAd> iterator = loadedAds.iterator();
            while (iterator.hasNext()) {
                iskar.BaseAd ad = iterator.next();
                if (!ad.isAvailable(c)) {
                    ad.release(c, false);
                    iterator.remove();
                } else if (ad.getAdType() == 100001) {
                    readyAdSum++;
                }
            }
        }
        return readyAdSum >= getMaxCacheSize();
    }

    // 是否可以请求广告
    public boolean canLoad(Context c) {
        if (!unlet.AdSdk.isAdAvailable()) {
            new StringBuilder().append(getClass().getName()).append(" oadAd not Available with YoadxLibSdk.isAdAvailable is false");
            return false;
        }
        // A null or empty list is rebuilt here, so config that arrived late is used on the next
        // request; an empty list still passes and loadAds then starts nothing.
        if (adSources == null || adSources.size() == 0) {
            initAdSources();
        }
        // 广告平台列表为空
        if (adSources == null) {
            new StringBuilder().append(getClass().getName()).append(" oadAd not Available with AdPlatformList is null");
            return false;
        }
        // 500ms以内重复请求
        if (System.currentTimeMillis() - lastRequestTime < 500) {
            // lastRequestTime is set by loadAds once this check passes; a request at 1000 ms
            // followed by one at 1300 ms gives 300 < 500 and is refused.
            new StringBuilder().append(getClass().getName()).append(" loadAd not Available with request ad frequently");
            return false;
        }
        // 缓存超出上限
        if (isCacheFull(c)) {
            new StringBuilder().append(getClass().getName()).append(" oadAd not Available isOutCacheSize");
            return false;
        }
        return true;
    }

    public int getMaxCacheSize() {
        return adconfig.AdConfigManager.instance().getConfig().getMaxCacheSize();
    }

}
