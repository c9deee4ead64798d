package velvofen

import android.content.Context
import android.os.Bundle
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.ResponseInfo
import org.json.JSONObject

/**
 * Ad tracking helpers: [covenanter] writes an event's parameter bundle as the JSON that the
 * AppsFlyer events carry; [doubleness] reports a banner's paid event.
 */
class doubleness_2 {

    /**
     * A null bundle gives an empty object. A key whose value wrap turns into null is left out,
     * since put drops a key given null.
     */
    fun covenanter(bundle: Bundle?): String {
        val json = JSONObject()
        bundle?.keySet()?.forEach { json.put(it, JSONObject.wrap(bundle.get(it))) }
        return json.toString()
    }

    companion object {
        @JvmField
        val covenanter: doubleness_2 = doubleness_2()

        @JvmStatic
        fun doubleness(
            context: Context, adUnitId: String, adScenes: String, adUnitName: String, source: String,
            adValue: AdValue, responseInfo: ResponseInfo?
        ) {
            // A banner's paid event carries the format "banner" and no request id.
            AdRevenueReporter.report("banner", source, context, adUnitId, adScenes, adUnitName, "", adValue, responseInfo)
        }
    }
}
