/*
 * Exposes one swappable VungleSdkWrapper whose default object forwards version, initialization
 * state, init and bidding-token requests straight to the static VungleAds SDK calls.
 */
package cyvadex

import android.content.Context

import com.vungle.ads.VungleAds

import com.vungle.ads.InitializationListener

object VungleSdkProvider {
  /**
   * Declared as var, so assigning another wrapper changes what every later read of sdk returns.
   */
  var sdk: VungleSdkWrapper =
    object : VungleSdkWrapper {
      override val sdkVersion: String
        get() = VungleAds.getSdkVersion()

      override val isInitialized: Boolean
        get() = VungleAds.isInitialized()

      override fun initialize(context: Context, appId: String, listener: InitializationListener) {
        VungleAds.init(context, appId, listener)
      }

      override fun biddingToken(context: Context) = VungleAds.getBiddingToken(context)
    }
}
