package coromandel

import android.os.Bundle
import com.blankj.utilcode.util.Utils
import com.google.android.gms.ads.AdSize
import velvofen.AdEventTracker

/** Reports the size at which a banner was laid out, once per load, as an ad action. */
object BannerLayoutReport {
    @JvmStatic
    fun report(adScenes: String, adUnitName: String, adSize: AdSize?, containerHeight: Int) {
        // Every banner report carries the fixed event name, format and network, with this scene
        // and unit.
        val bundle: Bundle = AdEventTracker.adBundle("banner_layout", "banner", "admob", "", adUnitName, "", adScenes)
        // A null adSize is reported as width and height 0.
        bundle.putInt("ad_width", adSize?.width ?: 0)
        bundle.putInt("ad_height", adSize?.height ?: 0)
        bundle.putInt("container_height", containerHeight)
        AdEventTracker.trackAdAction(Utils.getApp(), bundle)
    }
}
