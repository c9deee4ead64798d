/*
 * Runs the ad side of app start-up: init takes the Application, wires the ad config, stores the
 * build's version code, starts the ad SDK and subscribes to config syncs. onColdStart and
 * onHotStart each fetch the cloud config and record a named scene, the first after a refresh and
 * the second after a possible reset. The state they share is the set of cached counters, which are
 * zeroed only when ResetPolicy allows.
 */
package com.obmeren.qr.whiz.helper

import android.app.Application
import android.content.Context
import adconfig.AdConfigManager
import callback.ResultListener
import com.obmeren.qr.whiz.ad.AdShowManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import mnemonic.CacheKeys
import mnemonic.CacheManager.put
import normerio.AdSdkInitializer
import policy.ResetPolicy

object CommonHomeSupplement {

    fun init(application: Application) {
        // The reset is launched in the background, so the remaining steps of init do not wait for
        // the counters to be cleared.
        resetAdRule()
        // The ad config reads its asset copies through this context, from the splash's first read on.
        AdConfigManager.instance().context = application
        // The version stored by the last run is compared before this run's version replaces it.
        AdConfigManager.checkVersionUpgrade()
        // The code is a literal, so the stored value changes only when this line is edited.
        put(CacheKeys.appVersionCode, 1178)
        AdSdkInitializer.initAdSdk()
        // After every sync of the ad config, the counters may be reset before AdShowManager
        // refreshes with the new rules.
        AdConfigManager.instance().addListener(ResultListener {
            resetAdRule()
            AdShowManager.refresh()
        })
    }

    fun onColdStart(context: Context) {
        // Refreshes with the rules already held, before the fetch below can bring new ones.
        AdShowManager.refresh()
        AdConfigManager.instance().fetchCloudConfig(context)
        AdShowManager.recordScene(context, "ad_scenes_cold_start_app")
    }

    fun onHotStart(context: Context) {
        resetAdRule()
        AdConfigManager.instance().fetchCloudConfig(context)
        AdShowManager.recordScene(context, "ad_scenes_hot_start_app")
    }

    // Clears the stored counters in the background when the reset policy allows it
    private fun resetAdRule() {
        // A fresh scope is made per call and not kept, so the launched reset cannot be cancelled.
        CoroutineScope(Dispatchers.IO).launch(Dispatchers.IO) {
            if (ResetPolicy.shouldReset()) {
                resetCounters()
            }
        }
    }

    /**
     * Only these literal keys are zeroed; a counter stored under any other key must be added here
     * to be cleared.
     */
    private fun resetCounters() {
        put("sp_key_common_cold_start_app", 0)
        put("sp_key_common_hot_start_app", 0)
        put("sp_key_common_success_count", 0)
        put("sp_key_common_scan_into_info_result_page_count", 0)
        put("sp_key_common_scan_into_info_result_page_count", 0)
        put("sp_key_common_scan_into_info_result_page_count", 0)
        put("sp_key_common_input_bar_code_success_count", 0)
        put("sp_key_common_input_bar_code_result_page_exit_count", 0)
        put("sp_key_common_input_bar_code_dialog_close_count", 0)
        put("sp_key_common_open_browser", 0)
        put("sp_key_common_barcode_detail", 0)
        put("sp_key_common_from_album_count", 0)
        put("sp_key_common_into_history_list", 0)
        put("sp_key_common_enter_setting_page", 0)
        put("sp_key_common_exist_album_pick", 0)
        put("sp_key_common_into_object_detect", 0)
        put("sp_key_common_into_export_page", 0)
        put("sp_key_common_exit_scan_demo_result", 0)
        put("sp_key_common_into_count_page", 0)
        put("sp_key_common_into_create_success", 0)
        put("sp_key_common_into_nutri_shop", 0)
        put("sp_key_common_qr_into_info", 0)
        put("sp_key_common_quit_count_result", 0)
        put("sp_key_common_exit_create_type", 0)
        put("sp_key_common_into_count_page_demo", 0)
        put("sp_key_common_open_result_with_album", 0)
        put("sp_key_common_open_result_with_input_code", 0)
        put("sp_key_common_open_result_with_history", 0)
        put("sp_key_common_quit_purchase_page", 0)
        put("sp_key_common_exit_create_page", 0)
    }
}
