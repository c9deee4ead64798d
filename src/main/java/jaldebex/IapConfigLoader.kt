/*
 * Parses iap_config.json from assets into config. On any failure, config keeps its default or
 * previously loaded value.
 */
package jaldebex

import android.content.Context
import com.blankj.utilcode.util.GsonUtils
import conductress.IapConfig
import briladex.readAsset

object IapConfigLoader {
    var config = IapConfig()

    fun load(context: Context) {
        runCatching {
            config = GsonUtils.fromJson(readAsset(context, "iap_config.json"), IapConfig::class.java)
        }
    }
}
