/*
 * Plain interstitial contract implemented by doubleness_2.ridable(): set up with doubleness, then
 * attach a listener, load and show.
 */
package jalleza

import android.content.Context
import com.mbridge.msdk.newinterstitial.out.NewInterstitialWithCodeListener

interface logicise_2 {
    fun doubleness(context: Context, placementId: String, adUnitId: String)
    fun load()
    fun show()
    fun covenanter(listener: NewInterstitialWithCodeListener)
    fun ridable(mode: Int)
}
