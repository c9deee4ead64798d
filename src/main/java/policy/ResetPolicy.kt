package policy

import mnemonic.CacheManager
import timeutil.TimeUtils

/**
 * The ad scenes' counters count per calendar day (the ad scheduler's period): the first check of a
 * new day allows one reset and records the day.
 */
object ResetPolicy {
    const val KEY_LAST_RESET = "sp_key_common_last_reset_time"

    /**
     * Synchronized so that, of callers on a new day, only the first gets true.
     */
    @Synchronized
    fun shouldReset(): Boolean {
        if (TimeUtils.isCurrentPeriod(CacheManager.getLong(KEY_LAST_RESET, 0L))) return false
        CacheManager.put(KEY_LAST_RESET, System.currentTimeMillis())
        return true
    }
}
