/*
 * Reports purchase-page interactions as ud_purchase_page events. Each event is stamped with the
 * page context held in this object's mutable fields plus any extraParams. A page-show count
 * persisted through CacheManager triggers a one-off uac_show_purchase_2 event when it reaches 2. A
 * purchase click also sends uac_launch_purchase_flow before the page event itself.
 */
package evberio

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import mnemonic.CacheManager

object PurchasePageTracker {
    /**
     * Mirrors the last value written by savePageShowCount. readPageShowCount reads the cache, not
     * this field.
     */
    var lastSavedPageShowCount = 0
    /**
     * pageEntrance, pageKind and pageEvent are copied into every page event and are never reset
     * here, so values linger until reassigned.
     */
    var pageEntrance: String = ""
    var pageKind: String = ""
    var pageEvent: String = ""
    /**
     * Kept only in memory, so it resets with each process while the show count persists.
     */
    var purchasePageShown = false
    /**
     * Written last into the bundle, so a key here such as "action" overwrites the value set
     * earlier.
     */
    val extraParams: MutableMap<String, String> = mutableMapOf()
    /**
     * Maps pageAction codes to labels. A code with no entry, such as 33, produces an event without
     * an action key.
     */
    private val pageActions = mutableMapOf(
        10 to "10_page_show",
        20 to "20_change_product",
        30 to "30_click_purchase",
        31 to "40_purchase_success",
        32 to "41_purchase_fail",
        34 to "42_user_cancel",
        40 to "50_click_restore",
        41 to "51_restore_success",
        42 to "52_restore_fail",
        51 to "60_click_policy",
        52 to "61_click_user_terms",
        50 to "70_close_page",
    )

    fun savePageShowCount(purchasePageShowCount: Int) {
        CacheManager.put("sp_iap_show_purchase_page_count", purchasePageShowCount)
        lastSavedPageShowCount = purchasePageShowCount
    }

    fun readPageShowCount(): Int {
        return CacheManager.getInt("sp_iap_show_purchase_page_count", 0)
    }

    fun logPageEvent(
        context: Context,
        pageAction: Int,
        productType: String = "",
        productId: String? = "",
        pageError: Int = -1,
        pageErrorMsg: String? = "",
    ) {
        val bd = Bundle()
        bd.putInt("page_action", pageAction)
        when (pageAction) {
            10 -> {
                //每 show 一次 +1
                val showCount = readPageShowCount()
                savePageShowCount(showCount + 1)
                //第二次展示时额外上报一次
                if (readPageShowCount() == 2 && !purchasePageShown) {
                    logShowPurchaseEvent(context)
                    purchasePageShown = true
                }
            }

            30 -> {
                // The launch event uses productId as sku_id and is sent before the
                // ud_purchase_page event.
                launchPurchaseFlow(context, productId)
            }

            else -> {}
        }

        bd.putString("page_entrance", pageEntrance)
        bd.putString("page_kind", pageKind)
        bd.putString("page_event", pageEvent)
        val action = pageActions[pageAction]
        if (!action.isNullOrEmpty()) {
            bd.putString("action", action)
        }
        // With the defaults, both values are empty and the product fields are omitted; a productId
        // alone is enough to add both.
        if (!TextUtils.isEmpty(productType) || !TextUtils.isEmpty(productId)) {
            bd.putString("product_type", productType)
            bd.putString("product_id", productId)
        }
        // The default pageError -1 with an empty message omits both fields. An error of 0 with no
        // message is omitted as well, but 0 with a message is kept.
        if (!TextUtils.isEmpty(pageErrorMsg) || pageError > 0) {
            bd.putInt("page_error", pageError)
            bd.putString("page_error_msg", pageErrorMsg)
        }
        if (extraParams.isNotEmpty()) {
            for ((k, v) in extraParams) {
                bd.putString(k, v)
            }
        }
        AnalyticsReporter.report(context, "ud_purchase_page", bd)
    }

    fun logShowPurchaseEvent(context: Context) {
        val bundle = Bundle()
        val weight = RemoteConfig.values["uac_show_purchase_2"]
        AnalyticsReporter.report(context, "uac_show_purchase_2", bundle, weight ?: "")
    }

    fun launchPurchaseFlow(context: Context, skuId: String?) {
        val bundle = Bundle()
        bundle.putString("sku_id", skuId)
        val weight =
            RemoteConfig.values["uac_launch_purchase_flow"]
        AnalyticsReporter.report(
            context,
            "uac_launch_purchase_flow",
            bundle,
            weight ?: ""
        )
    }
}
