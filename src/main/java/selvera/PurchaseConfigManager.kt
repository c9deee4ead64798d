package selvera

import android.content.Context
import com.android.billingclient.api.BillingClient
import com.blankj.utilcode.util.GsonUtils
import conductress.PurchaseConfigResponse
import conductress.PurchaseItem
import coppering.BillingChecker
import coppering.CheckCallback
import synenia.HttpClient
import synenia.RequestParams
import mnemonic.SpUtils
import prideto.Publisher
import reticently.ApiResponse
import briladex.AssetUtils
import norrilia.ApiUrls

/**
 * Holds the purchase configuration in memory, mirrors it under "sp_iap_purchase_config_data", and
 * pushes every accepted config to the registered publishers.
 */
object PurchaseConfigManager {
    private var forceFetch = false
    private var fetching = false
    private var cachedConfig: PurchaseConfigResponse? = null
    private var listeners = arrayListOf<Publisher<PurchaseConfigResponse>>()
    val pendingNames = arrayListOf<String>()

    /**
     * A failed response or null result leaves fetching set to true, so later fetch calls return
     * early until fetching is reset.
     */
    private fun onResponse(response: ApiResponse) {
        if (response.code == 0 && response.result != null) {
            fetching = false
            // 此处缓存
            val config = response.result as PurchaseConfigResponse
            val localConfig =
                SpUtils.getData("sp_iap_purchase_config_data", PurchaseConfigResponse(), PurchaseConfigResponse::class.java)

            // Carry over the locally stored price of the same product, or "" if there is none
            fun help(item: PurchaseItem, list: List<PurchaseItem>) {
                // lastOrNull means that when the stored list repeats a productId, the later
                // entry's price is carried over.
                item.localPrice =
                    list.lastOrNull { it.productId == item.productId }?.price ?: ""
            }

            config.first.alpha.items.forEach { help(it, localConfig.first.alpha.items) }
            config.first.beta.items.forEach { help(it, localConfig.first.beta.items) }
            config.first.gamma.items.forEach { help(it, localConfig.first.gamma.items) }
            config.second.alpha.items.forEach { help(it, localConfig.second.alpha.items) }
            config.second.beta.items.forEach { help(it, localConfig.second.beta.items) }
            config.second.gamma.items.forEach { help(it, localConfig.second.gamma.items) }
            config.third.items.forEach { help(it, localConfig.third.items) }

            // The config is cached and persisted before the billing checks run, so readers get
            // fresh items at once, and the checks later store and publish again.
            cachedConfig = config
            SpUtils.put("sp_iap_purchase_config_data", config, true)
            repayable(config)
            checkProducts()
            // Only a successful response stamps the time, so a failed fetch is retried on the next
            // call.
            markUpdateTime()
        }
    }

    fun currentConfig(): PurchaseConfigResponse {
        cachedConfig?.let {
            return it
        }
        val diskConfig =
            SpUtils.getData("sp_iap_purchase_config_data", PurchaseConfigResponse(), PurchaseConfigResponse::class.java)
        // A stored config whose first.alpha list is empty counts as absent, and the bundled asset
        // is used instead; it is not cached here.
        if (diskConfig.first.alpha.items.isNotEmpty()) {
            cachedConfig = diskConfig
            return diskConfig
        }
        return defaultConfig()
    }

    private fun shouldFetch(): Boolean {
        if (forceFetch) return true
        val now = System.currentTimeMillis()
        // 86_400_000 ms is 24 × 60 × 60 × 1000, one day; a missing timestamp reads as 0, so the
        // first call always fetches.
        return now - lastUpdateTime() > 86_400_000 // 超过 1 天才重新拉取
    }

    fun fetch(context: Context) {
        if (!shouldFetch()) return
        if (fetching) return
        fetching = true

        val url = ApiUrls.buildUrl("/prod/api/subscription/cfg")
        HttpClient.instance().request(url, RequestParams(), PurchaseConfigResponse::class.java) { onResponse(it) }
    }

    private fun checkProducts() {
        val config = currentConfig()
        val all = arrayListOf<PurchaseItem>()
        all.addAll(config.second.alpha.items)
        all.addAll(config.second.gamma.items)
        all.addAll(config.second.beta.items)
        all.addAll(config.first.alpha.items)
        all.addAll(config.first.gamma.items)
        all.addAll(config.first.beta.items)
        all.addAll(config.third.items)

        val inAppItems = arrayListOf<PurchaseItem>().also { temp -> all.forEach { if (it.type == BillingClient.ProductType.INAPP) temp.add(it) } }
        val subItems = arrayListOf<PurchaseItem>().also { temp -> all.forEach { if (it.type == BillingClient.ProductType.SUBS) temp.add(it) } }
        // Persist and notify only once both product checks have finished
        var one = false
        var two = false
        // When both lists are empty neither callback runs, so nothing is persisted or published
        // here.
        if (inAppItems.isNotEmpty()) {
            BillingChecker.check(inAppItems, 0, 0, object : CheckCallback {
                override fun onCheck(code: Int, message: String) {
                    cachedConfig = config
                    one = true
                    if (two) {
                        SpUtils.put("sp_iap_purchase_config_data", config, true)
                        repayable(config)
                    }
                }
            })
        } else {
            one = true
        }
        if (subItems.isNotEmpty()) {
            BillingChecker.check(subItems, 0, 0, object : CheckCallback {
                override fun onCheck(code: Int, message: String) {
                    cachedConfig = config
                    two = true
                    if (one) {
                        SpUtils.put("sp_iap_purchase_config_data", config, true)
                        repayable(config)
                    }
                }
            })
        } else {
            two = true
        }
    }

    private fun defaultConfig(): PurchaseConfigResponse {
        val jsonText = AssetUtils.readAsset(BillingChecker.appContext, "iap_purchase_config.json")
        if (jsonText.isEmpty()) {
            // An empty asset throws, while JSON that fails to parse falls back to an empty
            // PurchaseConfigResponse.
            throw RuntimeException("DefaultPurchaseConfig is null,please init!!!")
        }
        return try {
            GsonUtils.fromJson(jsonText, PurchaseConfigResponse::class.java)
        } catch (_: Throwable) {
            PurchaseConfigResponse()
        }
    }

    private fun repayable(config: PurchaseConfigResponse) {
        listeners.forEach {
            it.post(config)
        }
    }

    private fun lastUpdateTime(): Long = SpUtils.getLong(SpKeys.purchaseConfigUpdateTime, 0)

    private fun markUpdateTime() {
        SpUtils.putLong(SpKeys.purchaseConfigUpdateTime, System.currentTimeMillis())
    }
}
