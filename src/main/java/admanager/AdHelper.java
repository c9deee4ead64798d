/*
 * Keeps the shared static state that both ad managers use: a show counter, a per-placement
 * fast-click counter and the handoff of a shown ad into AdState. The counters are stored through
 * CacheManager under keys built by keyFor. The show counter drops to 0 when its last-show time
 * falls outside the period that TimeUtils.isCurrentPeriod checks. recordShow and recordClick are
 * called from ad callbacks, and the managers check isClickOverLimit before they show or preload.
 */
package admanager;

import adconfig.AdConfig;
import adlistener.AdShowListener;
import adstate.AdState;
import mnemonic.CacheManager;
import timeutil.TimeUtils;

public class AdHelper {

    /**
     * Off by default. While it is false, isClickOverLimit returns false without reading or
     * resetting any counter, so clicks are still recorded but never block.
     */
    public static boolean clickLimitEnabled = false;

    // ==================== 开关控制 ====================
    public static boolean enabled = true;

    // ==================== 图集开关 ====================
    /**
     * 是否启用混投图集，从 AdConfig 中读取
     */
    public static boolean isAlternateSwitchOn() {
        return AdConfig.isAlternateEnabled();
    }

    /**
     * 是否使用图集投放（内部预加载使用）
     */
    public static boolean useAlternatePreload() {
        return isAlternateSwitchOn();
    }

    // ==================== 展示计数 ====================

    /**
     * 读取展示计数：上次展示时间不在当前周期时，先将计数重置为 0。
     */
    public static int getShowCount() {
        // The zero is written back to storage, not only returned, so the +1 in recordShow starts
        // again from 0 in a new period.
        long lastTime = CacheManager.getLong(
                "sp_key_common_ad_cache_last_show_time", 0L);
        if (!TimeUtils.isCurrentPeriod(lastTime)) {
            // 不在当前周期，重置计数
            CacheManager.put(
                    "sp_key_common_ad_cache_show_count", 0);
        }
        return CacheManager.getInt(
                "sp_key_common_ad_cache_show_count", 0);
    }

    /**
     * 重置 AdState 中所有广告状态
     */
    public static void resetAdState() {
        AdState.setAdShowing(false);
        AdState.reset();
    }

    /**
     * 记录一次广告展示：计数+1并持久化，更新 lastShowTime
     */
    public static void recordShow() {
        // 递增并持久化
        CacheManager.put(
                "sp_key_common_ad_cache_show_count", getShowCount() + 1);
        // Written after the count, so the next getShowCount sees this show's time and keeps the
        // count for the current period.
        CacheManager.put(
                "sp_key_common_ad_cache_last_show_time", System.currentTimeMillis());
    }

    // ==================== 户快速点击拦截 ====================

    private static final int FAST_CLICK_LIMIT = 10;       // 最大允许点击次数
    private static final long FAST_CLICK_WINDOW = 1000L;   // 时间窗口：1秒

    /**
     * 检查当前广告位是否已超过户快速点击上限
     * @param placementId 广告位ID
     * @return true 表示已超限，应拦截
     */
    public static boolean isClickOverLimit(String placementId) {
        return clickLimitEnabled && isFastClickOverLimit(placementId);
    }
    private static boolean isFastClickOverLimit(String placementId) {
        String countKey = keyFor(placementId, "sp_key_common_ad_cache_fast_click_count");
        // The period check reads the placement-suffixed timestamp key, the same key the reset
        // below writes.
        long lastTime = CacheManager.getLong(keyFor(placementId, "sp_key_common_ad_cache_fast_click_ts"), 0L);

        // 上次点击已不在当前周期，重置计数
        if (lastTime != 0 && !TimeUtils.isCurrentPeriod(lastTime)) {
            // A stored time of 0 means this placement has no timestamp yet, and the reset is
            // skipped. A stale timestamp zeroes the count, restarts the timestamp at the current
            // time and lets this check pass.
            CacheManager.put(countKey, 0);
            CacheManager.put(keyFor(placementId, "sp_key_common_ad_cache_fast_click_ts"), System.currentTimeMillis());
            return false;
        }

        int count = CacheManager.getInt(countKey, 0);
        // Example: a stored count of 10 gives 10 >= 10, so the caller blocks. A count of 9 still
        // passes.
        return count >= FAST_CLICK_LIMIT;
    }

    /**
     * 记录一次点击：超过1秒窗口时，计数不足 5 则重置计数；否则计数+1
     */
    public static void recordClick(String placementId) {
        long currentTimeMillis = System.currentTimeMillis();
        // The shared timestamp is written on every click, for any placement.
        CacheManager.put("sp_key_common_ad_cache_fast_click_ts", currentTimeMillis);

        int count = CacheManager.getInt(
                keyFor(placementId, "sp_key_common_ad_cache_fast_click_count"), 0);
        long clickTime = CacheManager.getLong(
                keyFor(placementId, "sp_key_common_ad_cache_fast_click_ts"), 0L);

        if (clickTime == 0) {
            CacheManager.put(keyFor(placementId, "sp_key_common_ad_cache_fast_click_ts"), currentTimeMillis);
            clickTime = currentTimeMillis;
        }

        // The burst start moves only in this branch, so the window is measured from the first
        // click of a burst. Example: a first click at 1000 stores 1000 and counts 1, and clicks at
        // 1400 and 1900 raise the count to 3. A click at 2100 is 1100 ms after the burst start, so
        // the count resets to 0 because it is below 5, the burst restarts at 2100, and that click
        // is not counted. Once a count reaches 5, it survives these gaps.
        if (currentTimeMillis - clickTime > FAST_CLICK_WINDOW) {
            // 超过时间窗口：计数不足 5 时重置计数
            if(count < 5){

                CacheManager.put(keyFor(placementId, "sp_key_common_ad_cache_fast_click_count"), 0);
            }
            CacheManager.put(keyFor(placementId, "sp_key_common_ad_cache_fast_click_ts"), currentTimeMillis);
        } else {
            // 窗口内点击，计数+1
            count++;
            CacheManager.put(keyFor(placementId, "sp_key_common_ad_cache_fast_click_count"), count);
        }
    }

    // ==================== 展示分发 ====================

    /**
     * 广告展示成功后的分发
     */
    public static void dispatchShow(AdShowListener listener, String adPlatform, String adType, String adValue, String placement) {
        AdState.setAdShowing(true);
        AdState.notifyAdShown(listener, adPlatform, adType, adValue, placement);
    }

    // ==================== 工具方法 ====================

    /**
     * 构建持久化 key：baseKey + "_" + placementId
     */
    public static String keyFor(String placementId, String baseKey) {
        // Example: keyFor("home", "sp_key_common_ad_cache_fast_click_count") gives
        // "sp_key_common_ad_cache_fast_click_count_home". The placement is the first parameter but
        // the last part of the key.
        return baseKey + "_" + placementId;
    }

}
