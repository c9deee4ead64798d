package plenilune

import android.content.Context
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.ReferrerDetails

/**
 * Reads the Play install referrer from a connected client and hands it on; a failed read hands on
 * null.
 */
class ReferrerDetailsFetcher(val context: Context?) {

    fun interface Callback {
        fun onDetails(details: ReferrerDetails?)
    }

    /**
     * With no callback set, the fetched details are dropped.
     */
    private var callback: Callback? = null

    fun setCallback(callback: Callback) {
        this.callback = callback
    }

    fun fetch(client: InstallReferrerClient) {
        // Reading the referrer throws when the client is disconnected or the service fails; any
        // failure becomes null.
        val details = runCatching { client.installReferrer }.getOrNull()
        callback?.onDetails(details)
    }
}
