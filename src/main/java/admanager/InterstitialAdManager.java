/*
 * Picks an interstitial from three cached sources and shows it: first the fallback loader, then
 * the primary loader, then the expired-ad cache. A show is attempted only when 5 seconds have
 * passed since the last show and the AdHelper click limit is not hit. Each loader's preloads are
 * throttled to one per 3 seconds, and load results from either loader go to pendingListeners,
 * which empties on the first success or failure. Each show wraps the caller's listener, so
 * lastShowTime, the stored counters and AdState are updated on show, close and click before the
 * caller is told.
 */
package admanager;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import adlistener.AdLoadListener;
import adlistener.AdShowListener;
import adloader.FallbackInterstitialLoader;
import adloader.PrimaryInterstitialLoader;
import adreport.AdReporter;
import adrequest.AdRequest;
import adstate.AdState;
import expiredad.ExpiredAdCache;

import java.util.Iterator;
import java.util.List;

// ==================== 插页广告调度器（入口） ====================

/**
 * 插页广告调度器：处理缓存判断、预加载、展示及展示分发
 */

public class InterstitialAdManager extends AdHelper {

    /**
     * Only preloadPrimary uses this. preloadSecondary uses lastRequestTime, so the two loaders are
     * throttled separately. Both start at 0, so the first preload of each goes through.
     */
    public static long lastPreloadTime = 0;   // 预加载防护时间戳
    public static long lastRequestTime = 0;

    /**
     * 等待加载结果的监听队列
     */
    public static List<AdLoadListener> pendingListeners = null;

    /**
     * 直接投放缓存
     */
    public static boolean isDirectCached(@NonNull Context context) {
        return ExpiredAdCache.getInstance().isCached(context);
    }

    /**
     * 主投放缓存
     */
    public static boolean isCachedInterstitialDisk(@NonNull Context context) {
        return PrimaryInterstitialLoader.getInstance().isCached(context);
    }

    /**
     * 替换投放缓存
     */
    public static boolean isFallbackCached(@NonNull Context context) {
        return FallbackInterstitialLoader.getInstance().isCached(context);
    }

    /**
     * 任一投放源有缓存
     */
    public static boolean isAnyCached(@NonNull Context context) {
        // Checks the sources in the same order that showInterstitial prefers them and stops at the
        // first one that has a cache.
        return isFallbackCached(context)
                || isCachedInterstitialDisk(context)
                || isDirectCached(context);
    }

    /**
     * 预加载主投放
     */
    public static void preloadPrimary(@NonNull Context context, String adKey) {
        if (!enabled) return;

        // Example: a preload at t=10000 stores the time. A call at 12000 is 2000 ms later and is
        // dropped, while a call at 13001 loads. The listener is set before each load so that
        // results reach pendingListeners.
        if (System.currentTimeMillis() - lastPreloadTime > 3000) {
            lastPreloadTime = System.currentTimeMillis();
            PrimaryInterstitialLoader.getInstance().setLoadListener(preloadListener);
            PrimaryInterstitialLoader.getInstance().loadInterstitial(context);
        }
    }

    public static boolean isIntervalExpired() {
        // lastShowTime starts at 0, so the first show passes. After a show at t=100000, a call at
        // t=104000 is 4000 ms later and is blocked with code 10001.
        return System.currentTimeMillis() - lastShowTime >= 5000;
    }

    public static long lastShowTime = 0;

    /**
     * Returns its argument. Each onAdShown calls it, so the 5-second interval runs from the moment
     * an ad appears, not from the show request.
     */
    public static long setLastShowTime(long lastShowTime) {
        InterstitialAdManager.lastShowTime = lastShowTime;
        return lastShowTime;
    }
    /**
     * 预加载替换投放
     */
    public static void preloadSecondary(@NonNull Context context, String adKey) {

        // Throttled for 3 seconds like preloadPrimary, but enabled does not gate it.
        if (System.currentTimeMillis() - lastRequestTime > 3000) {
            lastRequestTime = System.currentTimeMillis();
            FallbackInterstitialLoader.getInstance().setLoadListener(fallbackListener);
            FallbackInterstitialLoader.getInstance().loadInterstitial(context);
        }
    }

    public static void notifyPendingSuccess(Context context, AdRequest adRequest, String adKey, int errorCode) {
        // Each queued listener is called once and then removed. The queue is therefore empty after
        // any success or failure, and a listener hears only the first result that arrives after it
        // was added. The list must support Iterator.remove.
        if (pendingListeners == null || pendingListeners.isEmpty()) return;
        Iterator<AdLoadListener> iter = pendingListeners.iterator();
        while (iter.hasNext()) {
            iter.next().onLoaded(context, adRequest, adKey, errorCode);
            iter.remove();
        }
    }
    public static void notifyPendingFailed(Context context, String adPlatform, String adType, int originCode, String originCodeMsg, String fullErrorMsg) {
        if (pendingListeners == null || pendingListeners.isEmpty()) return;
        Iterator<AdLoadListener> iter = pendingListeners.iterator();
        while (iter.hasNext()) {
            // Listeners get the platform, type and code, and both message arguments arrive as
            // empty strings.
            iter.next().onLoadFailed(context, adPlatform, adType, originCode, "", "");
            iter.remove();
        }
    }

    /**
     * 替换投放加载监听：把加载结果通知给队列中所有 listener
     */
    public static AdLoadListener fallbackListener = new AdLoadListener() {
        // Both loader listeners feed the same pendingListeners queue, so a result from either
        // loader serves every listener that is waiting.
        @Override
        public void onLoaded(@NonNull Context context, AdRequest adRequest, String adKey, int errorCode) {
            notifyPendingSuccess(context, adRequest, adKey, errorCode);
        }

        @Override
        public void onLoadFailed(@NonNull Context context, String adPlatform, String adType, int originCode, String originCodeMsg, String fullErrorMsg) {
            notifyPendingFailed(context, adPlatform, adType, originCode, originCodeMsg, fullErrorMsg);
        }
    };

    /**
     * 主投放加载监听：把加载结果通知给队列中所有 listener
     */
    public static AdLoadListener preloadListener = new AdLoadListener() {
        @Override
        public void onLoaded(@NonNull Context context, AdRequest adRequest, String adKey, int errorCode) {
            notifyPendingSuccess(context, adRequest, adKey, errorCode);
        }

        @Override
        public void onLoadFailed(@NonNull Context context, String adPlatform, String adType, int originCode, String originCodeMsg, String fullErrorMsg) {
            notifyPendingFailed(context, adPlatform, adType, originCode, originCodeMsg, fullErrorMsg);
        }
    };

    // ── 统一播放入口 ──

    /**
     * 展示插页广告
     */
    public static void showInterstitial(@NonNull Activity activity, String adKey,
                                        AdShowListener callback) {
        // Reported before any check, so calls that end up blocked are also counted as requests.
        AdReporter.reportShowRequest(activity.getApplicationContext(), adKey, "interstitial");
        if (!isIntervalExpired()) {
            AdReporter.reportShowBlocked(activity.getApplicationContext(), "interstitial", adKey, "The interval has not expired", 10001);
            return;
        }
        // Checked after the interval, so when both limits apply, the interval block is the one
        // reported.
        if (isClickOverLimit(adKey)) {
            AdReporter.reportShowBlocked(activity.getApplicationContext(), "interstitial", adKey, "Click over limit", 10002);
            return;
        }
        // 1. 有替换投放缓存 → 优先展示替换
        if (isFallbackCached(activity)) {
            // The fallback and primary branches start no preload here. Only the expired-cache
            // branch and the no-cache branch below start one.
            showFallback(activity, adKey, callback);
        }
        // 2. 有主投放缓存 → 展示主投放
        else if (isCachedInterstitialDisk(activity)) {
            showPrimary(activity, adKey, callback);
        }
        // 3. 有直接投放缓存 → 直接播放 + 触发预加载
        else if (isDirectCached(activity)) {
            showDirect(activity, adKey, callback);
            // The preload starts right after the direct show is requested, not when that ad
            // closes.
            preloadForPlacement(activity, adKey);
        }
        // 4. 都无缓存 → 上报无缓存 + 触发预加载
        else {
            // Nothing is shown and the callback is not called, so the caller learns of the miss
            // only through this report.
            AdReporter.reportNoCache(activity.getApplicationContext(), "interstitial", adKey, "no cache", 10004);
            preloadForPlacement(activity, adKey);
        }
    }

    /**
     * 根据 key 预加载
     */
    public static void preloadForPlacement(@NonNull Context context, String adKey) {
        // A placement over the click limit gets no preload either. The alternate switch, not the
        // source that was just shown, picks which loader refills.
        if (isClickOverLimit(adKey)) return;
        if (useAlternatePreload()) {
            preloadSecondary(context, adKey);
        } else {
            preloadPrimary(context, adKey);
        }
    }

    /**
     * 展示主投放 + 展示分发
     */
    public static void showPrimary(@NonNull Activity activity, String adKey, AdShowListener callback) {
        PrimaryInterstitialLoader.getInstance().show(activity, adKey, new AdShowListener() {
            @Override
            public void onAdShown(String adPlatform, String adType, String adValue) {
                // Storing lastShowTime here starts the 5-second block for the next
                // showInterstitial. recordShow raises the stored count that getShowCount reads.
                setLastShowTime(System.currentTimeMillis());
                AdHelper.dispatchShow(callback, adPlatform, adType, adValue, adKey);
                AdHelper.recordShow();
                AdState.setInterstitialShowing(true);
                AdState.notifyAdShown(callback, adPlatform, adType, adValue, adKey);
                if (callback != null) {
                    callback.onAdShown(adPlatform, adType, adValue);
                }
            }

            @Override
            public void onAdClosed(String adPlatform, String adType, String adValue) {
                // Clears the general AdState first and then the interstitial flag, before the
                // caller hears about the close.
                AdHelper.resetAdState();
                AdState.setInterstitialShowing(false);
                if (callback != null) {
                    callback.onAdClosed(adPlatform, adType, adValue);
                }
            }

            @Override
            public void onAdClicked(String adPlatform, String adType, String adValue) {
                // Each click feeds this placement's fast-click counter, which can later block
                // shows and preloads for the same adKey.
                AdHelper.recordClick(adKey);
                if (callback != null) {
                    callback.onAdClicked(adPlatform, adType, adValue);
                }
            }
        });
    }

    /**
     * 展示直接投放 + 展示分发
     */
    public static void showDirect(@NonNull Activity activity, String adKey, AdShowListener callback) {
        // Taken when the show is requested, so the duration built in onAdShown covers the time
        // from request to display.
        long startTime = System.currentTimeMillis();
        ExpiredAdCache.getInstance().show(activity, adKey, new AdShowListener() {
            @Override
            public void onAdShown(String adPlatform, String adType, String adValue) {
                new StringBuilder().append("interstitial do onShow expired ads").append(";;showDurationTime ==").append(System.currentTimeMillis() - startTime);
                // Same bookkeeping as showPrimary, so a show from the expired cache also starts
                // the 5-second interval and counts toward getShowCount.
                setLastShowTime(System.currentTimeMillis());

                AdHelper.dispatchShow(callback, adPlatform, adType, adValue, adKey);
                AdHelper.recordShow();
                AdState.setInterstitialShowing(true);
                AdState.notifyAdShown(callback, adPlatform, adType, adValue, adKey);
                if (callback != null) {
                    callback.onAdShown(adPlatform, adType, adValue);
                }
            }

            @Override
            public void onAdClosed(String adPlatform, String adType, String adValue) {
                AdHelper.resetAdState();
                AdState.setInterstitialShowing(false);
                if (callback != null) {
                    callback.onAdClosed(adPlatform, adType, adValue);
                }
            }

            @Override
            public void onAdClicked(String adPlatform, String adType, String adValue) {
                AdHelper.recordClick(adKey);
                if (callback != null) {
                    callback.onAdClicked(adPlatform, adType, adValue);
                }
            }
        });
    }

    /**
     * 展示替换投放 + 展示分发
     */
    public static void showFallback(@NonNull Activity activity, String adKey, AdShowListener callback) {
        // showInterstitial tries this source first. Its callbacks repeat the bookkeeping of
        // showPrimary, so all three sources share lastShowTime, the show count and the click
        // counters.
        FallbackInterstitialLoader.getInstance().show(activity, adKey, new AdShowListener() {
            @Override
            public void onAdShown(String adPlatform, String adType, String adValue) {
                setLastShowTime(System.currentTimeMillis());
                AdHelper.dispatchShow(callback, adPlatform, adType, adValue, adKey);
                AdHelper.recordShow();
                AdState.setInterstitialShowing(true);
                AdState.notifyAdShown(callback, adPlatform, adType, adValue, adKey);
                if (callback != null) {
                    callback.onAdShown(adPlatform, adType, adValue);
                }
            }

            @Override
            public void onAdClosed(String adPlatform, String adType, String adValue) {
                AdHelper.resetAdState();
                AdState.setInterstitialShowing(false);
                if (callback != null) {
                    callback.onAdClosed(adPlatform, adType, adValue);
                }
            }

            @Override
            public void onAdClicked(String adPlatform, String adType, String adValue) {
                // Clicks on fallback ads count against the same adKey counter as the other
                // sources.
                AdHelper.recordClick(adKey);
                if (callback != null) {
                    callback.onAdClicked(adPlatform, adType, adValue);
                }
            }


        });
    }
}
