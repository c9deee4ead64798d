package adconfig

import android.content.Context
import admanager.AdHelper
import normerio.AdShowConfig

/**
 * The app's ad switches: ads on or off (off for VIP users: VipInfoManager sets AdHelper.enabled),
 * the per-scene show settings of the ad config, and the alternate delivery.
 */
object AdConfig {
    /** The ad config's per-scene settings (AdShowManager.refresh reads them); the defaults until then. */
    @JvmStatic
    @Volatile
    var settings: AdShowConfig = AdShowConfig()

    /** Off unless switched on: the scheduler then preloads and shows the alternate (extra) sources first. */
    @JvmStatic
    var alternateEnabled = false

    /**
     * The context is not read; the answer is AdHelper.enabled alone.
     */
    @JvmStatic
    fun isAdEnabled(context: Context): Boolean = AdHelper.enabled

    @JvmStatic
    fun isAlternateEnabled(): Boolean = alternateEnabled

    /**
     * Any setting above 0 turns cold-start ads on; 0 or less turns them off.
     */
    @JvmStatic
    fun isColdStartAdEnabled(): Boolean = settings.coldStartApp > 0
}
