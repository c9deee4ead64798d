/*
 * Holds the VIP flag in one shared instance, stored in CacheManager and mirrored in LiveData, and
 * switches AdHelper ads to match it. Call init first: it registers the purchase listener, starts
 * BillingManager and queries the server. Purchase results, server replies and subscription sync
 * all end in applyVipStatus, which writes through saveVipStatus.
 */
package com.obmeren.qr.whiz.utils

import admanager.AdHelper
import android.app.Application
import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import billing.BillingManager
import callback.ResultListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import mnemonic.CacheManager
import network.VipApi
import selvera.PurchaseManager

class VipInfoManager {
    companion object {
        fun instance() = Holder.manager

        /** The name the screens read the manager by. */
        val instance: VipInfoManager get() = Holder.manager
    }

    private object Holder {
        val manager = VipInfoManager()
    }

    /**
     * Seeded lazily from the cache, so the first read shows the last saved status before any
     * server or billing result arrives.
     */
    private val vipStateLiveData: MutableLiveData<Boolean> by lazy {
        MutableLiveData(CacheManager.getBoolean("sp_key_iap_vip_status", false))
    }

    @Synchronized
    fun saveVipStatus(value: Boolean) {
        // Writes and posts only on a change. postValue allows calls from the IO coroutine.
        val oldValue: Boolean = CacheManager.getBoolean("sp_key_iap_vip_status", false)
        if (oldValue != value) {
            CacheManager.put("sp_key_iap_vip_status", value)
            vipLiveData().postValue(value)
        }
    }

    fun applyVipStatus(newStatus: Boolean) {
        if (newStatus) {
            saveVipStatus(newStatus)
            AdHelper.enabled = false
        } else {
            val billingManager = BillingManager
            // A false status clears VIP only when billing set up without error. Otherwise the
            // stored flag stays and ads follow it.
            if (billingManager.setupError() == null) {
                saveVipStatus(false)
                AdHelper.enabled = true
            } else {
                AdHelper.enabled = !isVip()
            }
        }
    }

    fun init(context: Context) {
        PurchaseManager.addPurchaseListener(vipObserver)
        BillingManager.initialize(context.applicationContext as Application, false)
        updateVipStatusFromServer {}
    }

    private val scope = CoroutineScope(Dispatchers.IO)
    private var job: Job? = null

    fun updateVipStatusFromServer(count: Int = 0, callback : () -> Unit) {
        // give up after two failed attempts
        if (count > 1) {
            callback()
            return
        }
        // While a request is still running, the call returns without starting another request or
        // running the callback.
        job?.takeIf {
            it.isActive
        }?.let {
            return
        }

        job = scope.launch(Dispatchers.IO) {
            VipApi.create().checkVipStatus().catch {
                // On error the job is cleared and the call repeats with count + 1. Calls with
                // count 0 and 1 make requests; count 2 runs the callback and stops.
                job = null
                updateVipStatusFromServer(count + 1, callback)
            }.collect {
                if (it.isVip()) {
                    applyVipStatus(true)
                } else {
                    // A non-VIP reply does not clear the flag directly; the billing sync decides.
                    updateRefillOrder()
                }
                callback()
            }
        }
    }

    private val vipObserver: ResultListener<Boolean> = ResultListener {
        applyVipStatus(it.get(0))
    }

    fun vipStatusLiveData(): LiveData<Boolean> = vipLiveData()

    /** The name the screens observe the VIP state by. */
    val vipLiveData: LiveData<Boolean> get() = vipLiveData()


    fun isVip() : Boolean = vipStatusLiveData().value ?: CacheManager.getBoolean("sp_key_iap_vip_status", false)

    private fun vipLiveData(): MutableLiveData<Boolean> {
        return vipStateLiveData
    }

    fun updateRefillOrder() {
        BillingManager.syncSubscription {
            if (!it) {
                applyVipStatus(false)
            }
        }
    }

    fun updateAdState()  {
        AdHelper.enabled = !isVip()
    }
}
