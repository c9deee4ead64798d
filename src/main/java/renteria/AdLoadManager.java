/*
 * Drives ad loading for a channel and serves the cached ads. loadAds starts every configured
 * source, either at once or after its delay on the main-thread handler, passing this manager as
 * the load listener. Sources report back through onLoadFailed and onAdLoaded, which store ads in
 * loadedAds and forward events to the registered listeners. showAd takes the first available ad
 * from the cache, shows it and, once it is shown, calls preload to start a new round of loads.
 */
package renteria;

import android.content.Context;
import android.os.Handler;

import androidx.annotation.NonNull;

import com.yoadx.yoadx.ad.list.CustomAdCacheList;

import hemihydrate.AdShowListener;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;


public abstract class AdLoadManager<T extends iskar.BaseAd> extends AbstractAdManager implements hemihydrate.AdLoadListener {

    /**
     * Taken from seldador.MainHandler in the constructor and used for delayed source loads.
     */
    public Handler handler;
    /**
     * Passed to each source right before it loads; null if never assigned.
     */
    public hemihydrate.AdEventListener eventListener;

    public AdLoadManager(int adChannelId) {
        super(adChannelId);
        handler = seldador.MainHandler.getHandler();
    }

    // 用平台配置填充广告源
    public porcellanous.AdSource fillAdSource(porcellanous.AdSource adSource, asprawl.AdPlatform adPlatform) {
        // Copies seven platform settings onto the source; a null argument yields null, which makes
        // the source be skipped.
        if (adSource != null && adPlatform != null) {
            adSource.setPlatform(adPlatform.getPlatform());
            adSource.setAdType(adPlatform.getAdType());
            adSource.setPriority(adPlatform.getPriority());
            adSource.setUnitId(adPlatform.getUnitId());
            adSource.setWeight(adPlatform.getWeight());
            adSource.setDelay(adPlatform.getDelay());
            adSource.setCacheCount(adPlatform.getCacheCount());
            return adSource;
        }
        return null;
    }

    @Override
    public void onLoadFailed(Context context, String adKey, String adValue, int adPlatform, String unitId, String advert) {
        notifyLoadFailed(context, adKey, adValue, adPlatform, unitId, advert);
    }

    @Override
    public void onAdLoaded(Context context, iskar.BaseAd ad, String reason, int errorCode) {
        // The first loaded ad creates the cache; a duplicate is not added again, but listeners are
        // still notified.
        if (loadedAds == null) {
            loadedAds = Collections.synchronizedList(new CustomAdCacheList());
        }
        if (!loadedAds.contains(ad)) {
            loadedAds.add(ad);
        }
        notifyAdLoaded(context, ad, reason, errorCode);
    }

    /**
     * 重新加载广告
     *
     * @param c 上下文
     */
    public void preload(@NonNull final Context c) {
        loadAds(c, "");
    }

    /**
     * 获取广告 加载广告
     *
     * @param c 上下文
     */
    public void loadAds(final Context c, String showTag) {
        boolean isAbleLoadAd = canLoad(c);
        if (!isAbleLoadAd) return;
        // Stamped before any source starts, so a second call within 500 ms is refused by canLoad.
        lastRequestTime = System.currentTimeMillis();
        // Loops over a copy, so a refreshAdSources running meanwhile does not change which sources
        // this round starts.
        CopyOnWriteArrayList<porcellanous.AdSource> configList = new CopyOnWriteArrayList<>(adSources);
        for (porcellanous.AdSource adConfig : configList) {
            if (adConfig.getDelay() == 0) {
                new StringBuilder().append("DiscourageManager start loadAd ").append(adConfig.getPlatformName()).append(";;unitId==").append(adConfig.getUnitId());
                final porcellanous.AdSource source = adConfig;
                // Each source gets the event listener just before it loads.
                source.setEventListener(eventListener);
                source.load(c, AdLoadManager.this);
            } else if (adConfig.getDelay() > 0) {
                // Example: a delay of 3000 posts the load to run about three seconds later on the
                // handler's thread; negative delays match neither branch, so that source is not
                // loaded.
                final porcellanous.AdSource source = adConfig;
                final Context loadContext = c;
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        new StringBuilder().append("DiscourageManager start loadAd with delay").append(source.getDelay()).append(";;").append(source.getPlatformName()).append(";;u").append(source.getUnitId());
                        source.setEventListener(eventListener);
                        source.load(loadContext, AdLoadManager.this);
                    }
                }, source.getDelay());
            }
        }
    }

    public T pollAvailableAd(Context c) {
        if (!unlet.AdSdk.isAdAvailable()) {
            return null;
        }
        if (null == loadedAds || loadedAds.size() == 0) {
            return null;
        }
        synchronized (loadedAds) {
            Iterator<iskar.BaseAd> iterator = loadedAds.iterator();
            while (iterator.hasNext()) {
                // Unchecked cast to T. Both branches release the ad with true and remove it, so
                // every ad examined leaves the cache, and the one returned has already been
                // released.
                T ad = (T) iterator.next();
                if (ad.isAvailable(c)) {
                    ad.release(c, true);
                    iterator.remove();
                    return ad;
                } else {
                    ad.release(c, true);
                    iterator.remove();
                }
            }
        }
        return null;
    }

    //展示广告
    public void showAd(@NonNull final Context c, final String showTag, final AdShowListener adCallback) {
        if (!unlet.AdSdk.isAdAvailable()) return;
        // With no available ad, nothing is shown and no callback fires.
        final T ad = pollAvailableAd(c);
        if (null != ad) {
            ad.show(c, showTag, new AdShowListener() {
                @Override
                public void onShowFailed(String errorMsg, String tag, String advert) {
                    if (null != adCallback) {
                        adCallback.onShowFailed(errorMsg, tag, advert);
                    }
                }

                @Override
                public void onShown(String tag, String nextTag, String advert) {
                    // A successful show refills the cache by starting a new load round, still
                    // subject to canLoad.
                    preload(c);
                    if (null != adCallback) {
                        adCallback.onShown(tag, nextTag, advert);
                    }
                }

                @Override
                public void onClosed(String closeTag, String advert, String operType) {
                    if (null != adCallback) {
                        adCallback.onClosed(closeTag, advert, operType);
                    }
                    // The close time is stored under a key built from the advert value, after the
                    // caller's callback has run.
                    mnemonic.CacheManager.put("sp_ad_close_time_" + advert, System.currentTimeMillis());
                }
            });
        }
    }

}
