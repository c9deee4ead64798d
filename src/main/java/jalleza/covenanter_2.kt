/*
 * Bid-token interstitial contract implemented by doubleness_2.covenanter(); call doubleness first,
 * since the other calls do nothing until it creates the handler.
 */
package jalleza

import android.content.Context
import com.mbridge.msdk.newinterstitial.out.NewInterstitialWithCodeListener
import org.json.JSONObject

interface covenanter_2 {
    fun doubleness(context: Context, placementId: String, adUnitId: String)
    fun logicise(token: String)
    fun setExtraInfo(jsonObject: JSONObject)
    fun covenanter(listener: NewInterstitialWithCodeListener)
    fun ridable(mode: Int)
    fun pridavik()
}
