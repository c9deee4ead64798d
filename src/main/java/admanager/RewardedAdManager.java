/*
 * Shows a rewarded ad from the alternate loader if it has a cache, otherwise from the default
 * loader, and starts a preload if neither has one. A show is refused for 4 seconds after the last
 * show failure, and also while the AdHelper click limit is hit. Both show paths share the static
 * values rewarded, lastFailTime and lastRewardTime. A show clears rewarded, and onRewarded sets it
 * and reports true. onAdClosed preloads and then reports false only if rewarded is still clear.
 * Load successes from either loader go to the single static callback.
 */
package admanager;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import adconfig.RewardResultListener;
import adlistener.AdLoadCallback;
import adlistener.AdLoadListener;
import adlistener.RewardedShowListener;
import adloader.AlternateRewardedLoader;
import adloader.DefaultRewardedLoader;
import adreport.AdReporter;
import adrequest.AdRequest;

// ==================== 激励广告调度器（入口） ====================
public class RewardedAdManager extends AdHelper {

    /**
     * These are separate from the fields with the same names in InterstitialAdManager, so rewarded
     * and interstitial preloads are throttled separately. lastPreloadTime guards the default
     * loader and lastRequestTime guards the alternate loader.
     */
    public static long lastPreloadTime = 0;   // 预加载防护时间戳
    public static long lastRequestTime = 0;
    /**
     * Set only by onShowFailed. It drives the 4-second block in isIntervalExpired and is passed to
     * the reward listener.
     */
    public static long lastFailTime = 0;
    /**
     * Set in onRewarded and passed, along with lastFailTime, with every reward result. Either
     * value may come from an earlier show.
     */
    public static long lastRewardTime = 0;
    /**
     * Process-wide reward flag for the latest show. It is set in onRewarded and cleared when a
     * show starts and by onShowFailed.
     */
    public static boolean rewarded = false;

    // ── 缓存状态 ──

    /**
     * 默认投放缓存
     */
    public static boolean isRewardedCached(@NonNull Context context) {
        return DefaultRewardedLoader.getInstance().isCached(context);
    }

    /**
     * 图集投放缓存
     */
    public static boolean isAlternateCached(@NonNull Context context) {
        return AlternateRewardedLoader.getInstance().isCached(context);
    }

    /**
     * 任一投放有缓存
     */
    public static boolean isReady(@NonNull Context context) {
        return isRewardedCached(context) || isAlternateCached(context);
    }

    // ── 预加载 ──
    /**
     * 按广告位预加载
     */
    public static void preloadForKey(@NonNull Context context, String adKey) {
        // A placement over the limit gets no preload. The alternate switch, not the source that
        // was just shown, picks which loader refills.
        if (isClickOverLimit(adKey)) return;
        if (useAlternatePreload()) {
            preloadAlternate(context);
        } else {
            preloadDefault(context);
        }
    }

    /**
     * 默认投放预加载
     */
    public static void preloadDefault(@NonNull Context context) {
        // Only the default path is gated by enabled. preloadAlternate ignores it.
        if (!enabled) return;
        // Example: a preload at t=20000 blocks further default preloads until t=23001. A blocked
        // call is dropped, not queued.
        if (System.currentTimeMillis() - lastPreloadTime > 3000) {
            lastPreloadTime = System.currentTimeMillis();
            DefaultRewardedLoader.getInstance().setLoadListener(defaultListener);
            DefaultRewardedLoader.getInstance().loadRewarded(context);
        }
    }

    /**
     * 图集投放预加载
     */
    public static void preloadAlternate(@NonNull Context context) {
        if (System.currentTimeMillis() - lastRequestTime > 3000) {
            lastRequestTime = System.currentTimeMillis();
            AlternateRewardedLoader.getInstance().setLoadListener(alternateListener);
            AlternateRewardedLoader.getInstance().loadRewarded(context);
        }
    }
    /**
     * Successes from both loaders pass through here to the single static callback.
     */
    public static void forward(Context context, AdRequest adRequest, String adKey, int errorCode) {
        notifyListener(context, adRequest, adKey, errorCode);
    }
    public static boolean isIntervalExpired() {
        // lastFailTime starts at 0, so shows pass until a failure happens. After a failure at
        // t=50000, a request at t=52000 is 2000 ms later and is blocked with code 10001. A
        // successful show does not start this block.
        return System.currentTimeMillis() - lastFailTime >= 4000;
    }

    /**
     * 默认投放监听：透传加载结果到外层 callback
     */
    public static AdLoadListener defaultListener = new AdLoadListener() {
        @Override
        public void onLoaded(@NonNull Context context, AdRequest adRequest, String adKey, int errorCode) {
            forward(context, adRequest, adKey, errorCode);
        }

        // Load failures from the default loader are dropped, so the callback hears only about
        // successes.
        @Override
        public void onLoadFailed(@NonNull Context context, String adPlatform, String adValue, int originCode, String originCodeMsg, String fullErrorMsg) {

        }
    };

    /**
     * 图集投放监听：透传加载结果到外层 callback
     */
    public static AdLoadListener alternateListener = new AdLoadListener() {
        @Override
        public void onLoaded(@NonNull Context context, AdRequest adRequest, String adKey, int errorCode) {
            forward(context, adRequest, adKey, errorCode);
        }

        @Override
        public void onLoadFailed(@NonNull Context context, String adPlatform, String adValue, int originCode, String originCodeMsg, String fullErrorMsg) {

        }
    };

    // ── 统一 callback ──
    public static AdLoadCallback callback;

    /**
     * 统一透传状态到外层 callback
     */
    public static void notifyListener(@NonNull Context context, AdRequest adRequest, String adKey, int errorCode) {
        // One callback serves both loaders. When it is null the result is lost, not queued, and a
        // callback set later sees only later loads.
        if (callback == null) return;
        callback.onLoaded(context, adRequest, adKey, errorCode);
    }

    // ── 统一播放入口 ──

    /**
     * 展示激励广告
     */
    public static void showRewarded(@NonNull Activity activity, String adKey, RewardResultListener rewardListener, RewardedShowListener showListener) {
        // Reported before the checks, so refused requests are counted too.
        AdReporter.reportShowRequest(activity.getApplicationContext(), adKey, "rewarded");
        if (!isIntervalExpired()) {
            AdReporter.reportShowBlocked(activity.getApplicationContext(), "rewarded", adKey, "The interval has not expired", 10001);
            return;
        }
        if (isClickOverLimit(adKey)) {
            AdReporter.reportShowBlocked(activity.getApplicationContext(), "rewarded", adKey, "Click over limit", 10002);
            return;
        }
        // A finishing or destroyed activity is dropped silently, after the interval and click
        // checks, with no report or callback.
        if (activity.isFinishing() || activity.isDestroyed()) return;
        if (isAlternateCached(activity)) {
            showAlternate(activity, adKey, rewardListener, showListener);
        } else if (isRewardedCached(activity)) {
            showDefault(activity, adKey, rewardListener, showListener);
        } else {
            // With no cache, nothing is reported and neither listener is called. Only a preload
            // starts.
            preloadForKey(activity, adKey);
        }
    }

    /**
     * 展示图集投放 + 奖励回调
     */
    public static void showAlternate(@NonNull Activity activity, String adKey, RewardResultListener rewardListener, RewardedShowListener showListener) {
        // Cleared before the show so that onAdClosed can tell whether onRewarded fired during this
        // show.
        setRewarded(false);
        AlternateRewardedLoader.getInstance().show(activity, adKey, new RewardedShowListener() {
            @Override
            public void onAdShown(String adPlatform, String adType, String adValue) {
                // 展示分发
                AdHelper.dispatchShow(showListener, adPlatform, adType, adValue, adKey);
                // Unlike the interstitial shows, a rewarded show neither calls recordShow nor
                // stores a show time. Only dispatchShow updates AdState.
                if (showListener != null) {
                    showListener.onAdShown(adPlatform, adType, adValue);
                }
            }

            @Override
            public void onAdClicked(String adPlatform, String adType, String adValue) {
                // Clicks feed the placement's fast-click counter. showListener gets
                // onAdClickedWithCode with code 0 instead of onAdClicked.
                AdHelper.recordClick(adKey);
                if (showListener != null) {
                    showListener.onAdClickedWithCode(adPlatform, adType, adValue, 0);
                }
            }

            @Override
            public void onShowFailed(String adPlatform, String adType, String adValue) {
                // Starts the 4-second block on further showRewarded calls and clears the reward
                // flag, so a close after a failure reports false.
                setLastFailTime(System.currentTimeMillis());
                setRewarded(false);
                if (showListener != null) {
                    showListener.onShowFailed(adPlatform, adType, adValue);
                }
            }

            @Override
            public void onAdClosed(String adPlatform, String adType, String adValue) {
                // AdState 重置
                AdHelper.resetAdState();
                // 回调
                if (showListener != null) {
                    showListener.onAdClosed(adPlatform, adType, adValue);
                }
                // 关完后加载
                preloadForKey(activity, adKey);
                // Example: a user who closes the ad before onRewarded gets onRewardResult(false,
                // ...). After onRewarded the flag is true and this call is skipped, because true
                // was already sent. The preload above runs first, so it starts before the reward
                // listener reacts.
                if (!isRewarded() && rewardListener != null) {
                    rewardListener.onRewardResult(false, getLastFailTime(), getLastRewardTime(), activity);
                }
            }

            @Override
            public void onRewarded(String adPlatform, String adType, String adValue) {
                // The time is stored before the flag is set, so the listener receives this
                // reward's time along with true.
                setLastRewardTime(System.currentTimeMillis());
                setRewarded(true);
                if (rewardListener != null) {
                    rewardListener.onRewardResult(isRewarded(), getLastFailTime(), getLastRewardTime(), activity);
                }
                if (showListener != null) {
                    showListener.onRewarded(adPlatform, adType, adValue);
                }
            }

        });
    }

    /**
     * 展示默认投放 + 奖励回调
     */
    public static void showDefault(@NonNull Activity activity, String adKey, RewardResultListener rewardListener, RewardedShowListener showListener) {
        // Same flow as showAlternate but with the default loader. Both paths write the same static
        // flag and timestamps.
        setRewarded(false);
        DefaultRewardedLoader.getInstance().show(activity, adKey, new RewardedShowListener() {
            @Override
            public void onAdShown(String adPlatform, String adType, String adValue) {
                // 展示分发
                AdHelper.dispatchShow(showListener, adPlatform, adType, adValue, adKey);
                if (showListener != null) {
                    showListener.onAdShown(adPlatform, adType, adValue);
                }
            }

            @Override
            public void onAdClicked(String adPlatform, String adType, String adValue) {
                AdHelper.recordClick(adKey);
                if (showListener != null) {
                    showListener.onAdClickedWithCode(adPlatform, adType, adValue, 0);
                }
            }

            @Override
            public void onShowFailed(String adPlatform, String adType, String adValue) {
                setLastFailTime(System.currentTimeMillis());
                setRewarded(false);
                if (showListener != null) {
                    showListener.onShowFailed(adPlatform, adType, adValue);
                }
            }

            @Override
            public void onAdClosed(String adPlatform, String adType, String adValue) {
                // AdState 重置
                AdHelper.resetAdState();
                // 回调
                if (showListener != null) {
                    showListener.onAdClosed(adPlatform, adType, adValue);
                }
                // 关完后加载
                preloadForKey(activity, adKey);
                // Reports false only if onRewarded has not fired since showDefault cleared the
                // flag.
                if (!isRewarded() && rewardListener != null) {
                    rewardListener.onRewardResult(false, getLastFailTime(), getLastRewardTime(), activity);
                }
            }

            @Override
            public void onRewarded(String adPlatform, String adType, String adValue) {
                setLastRewardTime(System.currentTimeMillis());
                setRewarded(true);
                if (rewardListener != null) {
                    rewardListener.onRewardResult(isRewarded(), getLastFailTime(), getLastRewardTime(), activity);
                }
                if (showListener != null) {
                    showListener.onRewarded(adPlatform, adType, adValue);
                }
            }

        });
    }

    /**
     * The setters return their argument, and the getters below read the same static fields, which
     * last only as long as the process.
     */
    public static long setLastFailTime(long lastFailTime) {
        RewardedAdManager.lastFailTime = lastFailTime;
        return lastFailTime;
    }
    public static boolean setRewarded(boolean rewarded) {
        RewardedAdManager.rewarded = rewarded;
        return rewarded;
    }
    public static long setLastRewardTime(long lastRewardTime) {
        RewardedAdManager.lastRewardTime = lastRewardTime;
        return lastRewardTime;
    }

    public static boolean isRewarded() {
        return rewarded;
    }

    public static long getLastFailTime() {
        return lastFailTime;
    }

    public static long getLastRewardTime() {
        return lastRewardTime;
    }
}
