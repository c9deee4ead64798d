/*
 * Watches cellular and Wi-Fi connectivity through a ConnectivityManager callback and shows or
 * hides a network-error dialog on the top activity. registerNetworkCallback must run once with a
 * Context before any events arrive. The callback then calls showNetworkError when connectivity is
 * lost or unavailable, and dismissDialog when a network becomes available. errorDialog tracks the
 * one dialog currently shown.
 */
package com.obmeren.qr.whiz.helper

import android.annotation.SuppressLint
import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.NetworkUtils
import com.obmeren.qr.whiz.ui.dialog.NetworkErrorDialog

@SuppressLint("MissingPermission")
object NetworkHelper {

    val networkLiveData by lazy { MutableLiveData<Boolean>(NetworkUtils.isConnected()) }
    private val netChangedListener by lazy {
        object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                super.onAvailable(network)
                dismissDialog()
            }

            override fun onLost(network: Network) {
                super.onLost(network)
                // onLost fires for each network, so losing Wi-Fi while cellular is still up leaves
                // the dialog hidden.
                if (!NetworkUtils.isConnected()) {
                    showNetworkError()
                }
            }

            override fun onUnavailable() {
                super.onUnavailable()
                showNetworkError()
            }
        }
    }
    fun registerNetworkCallback(context: Context) {
        // Any registration failure is swallowed here, in which case no dialog events ever occur.
        runCatching {
            val request = NetworkRequest.Builder()
                .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
                .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
                .build()
            val cxt = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            cxt.registerNetworkCallback(request, netChangedListener)
        }
    }

    private var errorDialog: NetworkErrorDialog? = null

    private fun showNetworkError() {
        // Returning early keeps repeated losses to a single shown dialog.
        if (errorDialog != null) {
            return
        }
        dismissDialog()
        runCatching {
            // With no top activity, or one that is not a FragmentActivity, nothing is shown and
            // errorDialog stays null.
            val ac = ActivityUtils.getTopActivity() ?: return
            if (ac is FragmentActivity) {
                val dialog = NetworkErrorDialog.newInstance()
                val fm = ac.supportFragmentManager.beginTransaction()
                fm.add(dialog, dialog.toString())
                fm.commit()
                errorDialog = dialog
            }
        }
    }

    private fun dismissDialog() {
        // Clearing the field afterwards lets showNetworkError display a dialog again on the next
        // loss.
        errorDialog?.dismissAllowingStateLoss()
        errorDialog = null
    }
}
