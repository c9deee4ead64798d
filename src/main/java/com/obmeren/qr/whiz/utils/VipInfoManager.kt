package com.obmeren.qr.whiz.utils

import ads.AdController
import android.content.Context
import androidx.lifecycle.LiveData
import billing.BillingManager
import billing.PurchaseChecker
import callback.ResultListener
import coroutines.TaskDispatchers
import coroutines.TaskJob
import coroutines.TaskScopes
import coroutines.launchTask
import flow.catchError
import livedata.StateLiveData
import network.VipApi
import storage.SpHelper

class VipInfoManager {
    companion object {
        fun instance() = Holder.manager
    }

    private object Holder {
        val manager = VipInfoManager()
    }

    private val vipStateLiveData: StateLiveData<Boolean> by lazy {
        StateLiveData(SpHelper.getBoolean("sp_key_iap_vip_status", false))
    }

    @Synchronized
    fun saveVipStatus(value: Boolean) {
        // Writes and LiveData updates happen only on an actual change, so observers see no
        // repeated values.
        val oldValue: Boolean = SpHelper.getBoolean("sp_key_iap_vip_status", false)
        if (oldValue != value) {
            SpHelper.putBoolean("sp_key_iap_vip_status", value)
            vipLiveData().update(value)
        }
    }

    fun applyVipStatus(newStatus: Boolean) {
        if (newStatus) {
            saveVipStatus(newStatus)
            AdController.setAdEnabled(false)
        } else {
            val billingManager = BillingManager
            if (billingManager.setupError() == null) {
                saveVipStatus(false)
                AdController.setAdEnabled(true)
            } else {
                AdController.setAdEnabled(!isVip())
            }
        }
    }

    fun init(context: Context) {
        BillingManager.setVipListener(vipObserver)
        BillingManager.init(context)
        updateVipStatusFromServer {}
    }

    private val scope = TaskScopes.create(TaskDispatchers.background())
    private var job: TaskJob? = null

    fun updateVipStatusFromServer(count: Int = 0, callback : () -> Unit) {
        // give up after two failed attempts
        if (count > 1) {
            callback()
            return
        }
        // A request still running absorbs this call; its callback is then never invoked.
        job?.takeIf {
            it.isActive
        }?.let {
            return
        }

        job = scope.launchTask(TaskDispatchers.background()) {
            VipApi.create().checkVipStatus().catchError {
                // Clearing the job first lets the retry pass the active-job check above.
                job = null
                updateVipStatusFromServer(count + 1, callback)
            }.collect {
                if (it.isVip()) {
                    applyVipStatus(true)
                } else {
                    // A non-VIP server reply is not trusted alone; only a failed purchase check
                    // clears the status.
                    updateRefillOrder()
                }
                callback()
            }
        }
    }

    private val vipObserver: ResultListener<Boolean> = ResultListener {
        // The listener's first result is taken as the VIP flag.
        applyVipStatus(it.get(0))
    }

    fun vipStatusLiveData(): LiveData<Boolean> = vipLiveData()


    /**
     * Falls back to the stored flag while the LiveData holds no value.
     */
    fun isVip() : Boolean = vipStatusLiveData().value ?: SpHelper.getBoolean("sp_key_iap_vip_status", false)

    private fun vipLiveData(): StateLiveData<Boolean> {
        return vipStateLiveData
    }

    fun updateRefillOrder() {
        PurchaseChecker.checkVipPurchase {
            if (!it) {
                applyVipStatus(false)
            }
        }
    }

    fun updateAdState()  {
        AdController.setAdEnabled(!isVip())
    }
}
