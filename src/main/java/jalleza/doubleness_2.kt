/*
 * Supplies three factories, each returning a new anonymous wrapper that forwards calls to one
 * MBridge ad handler: a plain interstitial (logicise_2), a splash (pridavik_2) and a bid
 * interstitial (covenanter_2). Each wrapper keeps its handler in a nullable field that stays null
 * until its setup method runs. Every other method uses a safe call, so calls made before setup are
 * silently dropped. Wrappers share no state with each other. Calling a setup method again replaces
 * the handler, and the wrapper no longer references the previous one.
 */
package jalleza

import android.content.Context
import android.view.ViewGroup
import com.mbridge.msdk.newinterstitial.out.MBBidNewInterstitialHandler
import com.mbridge.msdk.newinterstitial.out.MBNewInterstitialHandler
import com.mbridge.msdk.newinterstitial.out.NewInterstitialWithCodeListener
import com.mbridge.msdk.out.MBSplashHandler
import com.mbridge.msdk.out.MBSplashLoadWithCodeListener
import com.mbridge.msdk.out.MBSplashShowListener
import org.json.JSONObject

class doubleness_2{

    companion object {
        @JvmStatic
        fun ridable(): logicise_2 {
            return object : logicise_2 {
                var covenanter: MBNewInterstitialHandler? = null
                override fun doubleness(
                    context: Context,
                    placementId: String,
                    adUnitId: String
                ) {
                    // Setup step: the later load, show, listener and mute calls act on this
                    // handler.
                    covenanter = MBNewInterstitialHandler(context, placementId, adUnitId)
                }

                override fun load() {
                    covenanter?.load()
                }

                override fun show() {
                    covenanter?.show()
                }

                override fun covenanter(listener: NewInterstitialWithCodeListener) {
                    covenanter?.setInterstitialVideoListener(listener)
                }

                override fun ridable(mode: Int) {
                    covenanter?.playVideoMute(mode)
                }
            }
        }

        @JvmStatic
        fun doubleness(): pridavik_2 {
            return object : pridavik_2 {

                /**
                 * Null until logicise runs; preload, show and destroy are no-ops before then.
                 */
                var covenanter: MBSplashHandler? = null
                override fun logicise(placementId: String, adUnitId: String) {
                    covenanter = MBSplashHandler(placementId,adUnitId,true,5)
                }

                override fun doubleness(token: String) {
                    covenanter?.preLoadByToken(token)
                }

                override fun setExtraInfo(jsonObject: JSONObject) {
                    covenanter?.setExtraInfo(jsonObject)
                }

                override fun pridavik(listener: MBSplashLoadWithCodeListener) {
                    covenanter?.setSplashLoadListener(listener)
                }

                override fun entente(listener: MBSplashShowListener) {
                    covenanter?.setSplashShowListener(listener)
                }

                override fun covenanter() {
                    covenanter?.preLoad()
                }

                override fun show(container: ViewGroup) {
                    covenanter?.show(container)
                }

                override fun ridable(container: ViewGroup, token: String) {
                    covenanter?.show(container, token)
                }

                /**
                 * Forwards destruction to the handler but does not clear the field, so later calls
                 * still reach the same handler object.
                 */
                override fun onDestroy() {
                    covenanter?.onDestroy()
                }
            }
        }

        /**
         * Shared instance of this otherwise stateless class, exposed to Java as a static field.
         */
        @JvmField
        val covenanter: doubleness_2 = doubleness_2()
        @JvmStatic
        fun covenanter(): covenanter_2 {
            return object : covenanter_2 {
                var covenanter: MBBidNewInterstitialHandler? = null

                override fun doubleness(context: Context, placementId: String, adUnitId: String) {
                    // Setup step for the bid wrapper; logicise and pridavik act on this handler.
                    covenanter = MBBidNewInterstitialHandler(context, placementId, adUnitId)
                }

                /**
                 * Loads the ad bound to a bid token; pridavik then shows that bid's ad.
                 */
                override fun logicise(token: String) {
                    covenanter?.loadFromBid(token)
                }

                override fun pridavik() {
                    covenanter?.showFromBid()
                }

                override fun covenanter(listener: NewInterstitialWithCodeListener) {
                    covenanter?.setInterstitialVideoListener(listener)
                }

                override fun setExtraInfo(jsonObject: JSONObject) {
                    covenanter?.setExtraInfo(jsonObject)
                }

                override fun ridable(mode: Int) {
                    covenanter?.playVideoMute(mode)
                }
            }
        }
    }
}
