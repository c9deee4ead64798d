/*
 * Holds one process-wide list of loaded ads, kept in BaseAd's natural order and capped by
 * priority. addAd inserts, trims and re-sorts the list. pollAvailableAd takes ads from the front
 * and drops expired ones, and showAd shows the ad it returns. Iteration and changes lock on the
 * list.
 */
package renteria;

import android.content.Context;

import androidx.annotation.NonNull;

import com.yoadx.yoadx.ad.list.CustomAdCacheList;

import hemihydrate.AdShowListener;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;


/**
 * 按排名排序的广告缓存
 */
public class RankedAdCache {

    public List<iskar.BaseAd> ads;

    public static RankedAdCache instance;

    /**
     * Synchronized, so concurrent first calls create a single instance.
     */
    public static synchronized RankedAdCache getInstance() {
        if (instance == null) {
            instance = new RankedAdCache();
        }
        return instance;
    }


    public void showAd(@NonNull final Context c, final String showTag, final AdShowListener adCallback) {
        if (!unlet.AdSdk.isAdAvailable()) return;
        final iskar.BaseAd ad = pollAvailableAd(c);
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
                    // Unlike AdLoadManager.showAd, a successful show starts no reload.
                    if (null != adCallback) {
                        adCallback.onShown(tag, nextTag, advert);
                    }
                }

                @Override
                public void onClosed(String closeTag, String advert, String operType) {
                    if (null != adCallback) {
                        adCallback.onClosed(closeTag, advert, operType);
                    }
                    mnemonic.CacheManager.put("sp_ad_close_time_" + advert, System.currentTimeMillis());
                }
            });
        }
    }

    public void addAd(Context context, iskar.BaseAd ad) {
        // Created on the first add; pollAvailableAd and hasAvailableAd treat null as empty.
        if (null == ads) {
            ads = Collections.synchronizedList(new CustomAdCacheList());
        }
        try {
            synchronized (ads) {
                // Lists of up to six entries always take the new ad, so the list can reach seven.
                // At seven or more, a new ad is rejected if the last entry's priority is higher;
                // otherwise entries from index 5 on are removed first. Example: seven entries with
                // the last at priority 5: a priority-3 ad is rejected, while a priority-8 ad trims
                // the list to five and is added, giving six.
                if (ads.size() == 0) {
                    ads.add(ad);
                    return;
                } else if (ads.contains(ad)) {
                    return;
                } else if (ads.size() > 6 && ads.get(ads.size() - 1).getPriority() >
                        ad.getPriority()) {//缓存数据超出指定的条数
                    return;
                } else if (ads.size() > 6) {//删除掉排名后面的缓存广告
                    List<iskar.BaseAd> targets = ads.subList(5, ads.size());
                    ads.removeAll(targets);
                }
                ads.add(ad);
                // Order comes from BaseAd's compareTo, and pollAvailableAd takes from the front of
                // that order.
                Collections.sort(ads);
            }
        } catch (Throwable t) {
            // Any failure is printed and swallowed, so the ad is just not cached.
            t.printStackTrace();
        }
    }

    public final iskar.BaseAd pollAvailableAd(Context c) {
        if (!unlet.AdSdk.isAdAvailable()) {
            return null;
        }
        if (null == ads || ads.size() == 0) {
            return null;
        }
        synchronized (ads) {
            Iterator<iskar.BaseAd> iterator = ads.iterator();
            while (iterator.hasNext()) {
                iskar.BaseAd ad = iterator.next();
                // Every ad examined is removed, including the one returned; expired ones are
                // dropped without calling release.
                iterator.remove();
                if (ad.isAvailable(c)) {
                    return ad;
                }
            }
        }
        return null;
    }

    public boolean hasAvailableAd(@NonNull Context c) {
        if (null != ads && ads.size() != 0) {
            synchronized (ads) {
                Iterator<iskar.BaseAd> iterator = ads.iterator();
                while (iterator.hasNext()) {
                    iskar.BaseAd ad = iterator.next();
                    // Expired ads before the first available one are removed without release;
                    // checking stops at the first available ad.
                    if (!ad.isAvailable(c)) {
                        iterator.remove();
                    } else {
                        return true;
                    }
                }
            }
        }
        return false;
    }

}
