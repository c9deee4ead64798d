/*
 * Configures the ad SDK's app key, debug mode, auto-loading and attribution channel, then
 * initializes it with the application, app name and version, channel, user id and a raw resource.
 */
package normerio

import com.alphamobile.qr.whiz.R
import com.blankj.utilcode.util.AppUtils
import com.obmeren.qr.whiz.QRWhizApplication


import seldador.AttributionStore
import spinoff.AppEnvironment

import unlet.AdSdk

object AdSdkInitializer {
    fun initAdSdk() {
        try {
            AdSdk.setAppKey(AppEnvironment.getCommonConfig().appKey)
            AdSdk.setDebugMode(true)
            AdSdk.setAutoLoad(true)
            AdSdk.setChannel(AttributionStore.instance.attribution.channel)

            val channel =  AttributionStore.instance.attribution.channel
            // A missing user id is passed as an empty string.
            AdSdk.init(
                QRWhizApplication.application,
                AppUtils.getAppName(),
                AppUtils.getAppVersionName(),
                AppUtils.getAppVersionCode(),channel,"",AppEnvironment.userInfo?.uid.orEmpty(),R.raw.common)
        } catch (e: Exception) {
            // initialization failures are ignored
        }
    }
}
