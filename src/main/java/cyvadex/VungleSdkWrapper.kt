/*
 * Abstracts the Vungle SDK calls for initialization, version, initialization state and a nullable
 * bidding token.
 */
package cyvadex

import android.content.Context

import com.vungle.ads.InitializationListener

interface VungleSdkWrapper {
  fun initialize(context: Context, appId: String, listener: InitializationListener)

  val sdkVersion: String
  val isInitialized: Boolean

  fun biddingToken(context: Context): String?
}
