/*
 * Splash ad contract implemented by doubleness_2.doubleness(): logicise creates the handler, then
 * the ad is preloaded by token or plainly, listeners are attached, and it is shown in a container
 * and destroyed.
 */
package jalleza

import android.view.ViewGroup
import com.mbridge.msdk.out.MBSplashLoadWithCodeListener
import com.mbridge.msdk.out.MBSplashShowListener
import org.json.JSONObject

interface pridavik_2{
    fun logicise(placementId: String, adUnitId: String)
    fun doubleness(token: String)

    fun setExtraInfo(jsonObject: JSONObject)
    fun pridavik(listener: MBSplashLoadWithCodeListener)
    fun entente(listener: MBSplashShowListener)
    fun covenanter()
    fun show(container: ViewGroup)
    fun ridable(container: ViewGroup, token: String)
    fun onDestroy()
}
