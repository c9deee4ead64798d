/*
 * Keeps the purchase configuration, a response split into first, second and third sections, in
 * memory and in CacheManager under "sp_iap_purchase_config_data", with a bundled asset as the last
 * fallback. fetch posts to the config endpoint at most once a day unless forceFetch is set.
 * onResponse then copies stored local prices into the new config, caches and persists it, and
 * notifies listeners. After that, checkProducts hands its in-app and subscription items to
 * BillingManager. currentConfig reads memory first, then disk, then the asset. All state is plain
 * fields with no locking, shared by these calls.
 */
package selvera

import android.content.Context
import com.android.billingclient.api.BillingClient
import billing.BillingManager
import callback.ResultListener
import com.blankj.utilcode.util.GsonUtils
import conductress.PurchaseConfigResponse
import purchase.PurchaseItem
import synenia.CommonParams
import synenia.RequestManager
import mnemonic.CacheManager
import reticently.BaseResult
import briladex.readAsset
import norrilia.covenanter_2

object PurchaseConfigManager {
    /**
     * When true, shouldFetch skips the one-day age check.
     */
    private var forceFetch = false
    /**
     * Stops fetch from starting a second request while one is pending; it is cleared only when a
     * response with code 0 and data arrives.
     */
    private var fetching = false
    private var cachedConfig: PurchaseConfigResponse? = null
    private var listeners = arrayListOf<ResultListener<PurchaseConfigResponse>>()
    val pendingNames = arrayListOf<String>()

    /**
     * Only code 0 with non-null data is handled; any other response changes no state.
     */
    private fun onResponse(response: BaseResult<PurchaseConfigResponse>) {
        if (response.code == 0 && response.data != null) {
            fetching = false
            // 此处缓存
            val config = response.data as PurchaseConfigResponse
            val localConfig =
                CacheManager.get("sp_iap_purchase_config_data", PurchaseConfigResponse(), PurchaseConfigResponse::class.java)

            // Carry over the locally stored price of the same product, or "" if there is none
            fun help(item: PurchaseItem, list: List<PurchaseItem>) {
                item.localFormattedPrice =
                    list.lastOrNull { it.productId == item.productId }?.localFormattedPrice ?: ""
            }

            // Each list is matched only against the same list of the stored config, so prices
            // never cross sections. If product "a" appears twice in the stored list, the last
            // one's price wins; a product not stored before gets "".
            config.first.holiday.purchaseList.forEach { help(it, localConfig.first.holiday.purchaseList) }
            config.first.newUser.purchaseList.forEach { help(it, localConfig.first.newUser.purchaseList) }
            config.first.default.purchaseList.forEach { help(it, localConfig.first.default.purchaseList) }
            config.second.holiday.purchaseList.forEach { help(it, localConfig.second.holiday.purchaseList) }
            config.second.newUser.purchaseList.forEach { help(it, localConfig.second.newUser.purchaseList) }
            config.second.default.purchaseList.forEach { help(it, localConfig.second.default.purchaseList) }
            config.third.purchaseList.forEach { help(it, localConfig.third.purchaseList) }

            // Memory is updated before persisting and notifying, so listeners and checkProducts,
            // which reads currentConfig, see the new config; the update time is stamped last.
            cachedConfig = config
            CacheManager.put("sp_iap_purchase_config_data", config, true)
            repayable(config)
            checkProducts()
            markUpdateTime()
        }
    }

    /**
     * Checks memory first, then disk, then the asset; the first source with data wins.
     */
    fun currentConfig(): PurchaseConfigResponse {
        cachedConfig?.let {
            return it
        }
        val diskConfig =
            CacheManager.get("sp_iap_purchase_config_data", PurchaseConfigResponse(), PurchaseConfigResponse::class.java)
        // A stored config whose first.holiday list is empty counts as absent, and the bundled asset
        // is used instead; it is not cached here.
        if (diskConfig.first.holiday.purchaseList.isNotEmpty()) {
            cachedConfig = diskConfig
            return diskConfig
        }
        return defaultConfig()
    }

    private fun shouldFetch(): Boolean {
        if (forceFetch) return true
        val now = System.currentTimeMillis()
        // 86_400_000 ms is 24 hours; with no stored time, lastUpdateTime is 0, so the first call
        // always fetches.
        return now - lastUpdateTime() > 86_400_000 // 超过 1 天才重新拉取
    }

    fun fetch(context: Context) {
        if (!shouldFetch()) return
        if (fetching) return
        fetching = true

        val url = covenanter_2.covenanter("/prod/api/subscription/cfg")
        RequestManager.getInstance().postCommon(url, CommonParams(), PurchaseConfigResponse::class.java) { result: BaseResult<PurchaseConfigResponse> -> onResponse(result) }
    }

    /**
     * Gathers all seven lists and splits them by product type; items whose type is neither INAPP
     * nor SUBS are dropped.
     */
    private fun checkProducts() {
        val config = currentConfig()
        val all = arrayListOf<PurchaseItem>()
        all.addAll(config.second.holiday.purchaseList)
        all.addAll(config.second.default.purchaseList)
        all.addAll(config.second.newUser.purchaseList)
        all.addAll(config.first.holiday.purchaseList)
        all.addAll(config.first.default.purchaseList)
        all.addAll(config.first.newUser.purchaseList)
        all.addAll(config.third.purchaseList)

        val inAppItems = arrayListOf<PurchaseItem>().also { temp -> all.forEach { if (it.type == BillingClient.ProductType.INAPP) temp.add(it) } }
        val subItems = arrayListOf<PurchaseItem>().also { temp -> all.forEach { if (it.type == BillingClient.ProductType.SUBS) temp.add(it) } }
        // Persist and notify only once both product checks have finished
        var one = false
        var two = false
        if (inAppItems.isNotEmpty()) {
            BillingManager.loadProductDetails(inAppItems, 0, 0, object : BillingManager.ErrorCallback {
                override fun onFailure(code: Int, message: String) {
                    cachedConfig = config
                    one = true
                    if (two) {
                        CacheManager.put("sp_iap_purchase_config_data", config, true)
                        repayable(config)
                    }
                }
            })
        } else {
            one = true
        }
        if (subItems.isNotEmpty()) {
            BillingManager.loadProductDetails(subItems, 0, 0, object : BillingManager.ErrorCallback {
                override fun onFailure(code: Int, message: String) {
                    cachedConfig = config
                    two = true
                    if (one) {
                        CacheManager.put("sp_iap_purchase_config_data", config, true)
                        repayable(config)
                    }
                }
            })
        } else {
            two = true
        }
    }

    /**
     * An empty asset throws, while malformed JSON yields an empty PurchaseConfigResponse instead.
     */
    private fun defaultConfig(): PurchaseConfigResponse {
        val jsonText = readAsset(BillingManager.application, "iap_purchase_config.json")
        if (jsonText.isEmpty()) {
            throw RuntimeException("DefaultPurchaseConfig is null,please init!!!")
        }
        return try {
            GsonUtils.fromJson(jsonText, PurchaseConfigResponse::class.java)
        } catch (_: Throwable) {
            PurchaseConfigResponse()
        }
    }

    /**
     * Calls every registered listener synchronously, in list order, on the caller's thread.
     */
    private fun repayable(config: PurchaseConfigResponse) {
        listeners.forEach {
            it.onResult(config)
        }
    }

    /**
     * Returns 0 when no time has been stored, which makes the config count as stale.
     */
    private fun lastUpdateTime(): Long = CacheManager.getLong(SpKeys.purchaseConfigUpdateTime, 0)

    private fun markUpdateTime() {
        CacheManager.put(SpKeys.purchaseConfigUpdateTime, System.currentTimeMillis())
    }
}
