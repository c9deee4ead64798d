/*
 * Each getter returns its cached pick if one exists; otherwise it picks one random entry from the
 * shared config's demo guide data, caches it and returns it.
 */
package miteto

import com.obmeren.qr.whiz.data.AppConfigManager
import com.obmeren.qr.whiz.data.response.DemoGuideCode
import com.obmeren.qr.whiz.data.response.DemoGuideItem
import com.obmeren.qr.whiz.data.response.ScanGuideDemoResponse

object DemoGuides {
    var cachedItem: DemoGuideItem? = null
    var cachedCode: DemoGuideCode? = null

    fun randomItem(): DemoGuideItem? {
        cachedItem?.let { return it }
        val item = (AppConfigManager.demoGuideData.value as ScanGuideDemoResponse?)?.item?.randomOrNull()
        // An empty list or missing data caches null, so a later call tries again.
        cachedItem = item
        return item
    }

    fun randomCode(): DemoGuideCode? {
        cachedCode?.let { return it }
        val code = (AppConfigManager.demoGuideData.value as ScanGuideDemoResponse?)?.code?.randomOrNull()
        cachedCode = code
        return code
    }
}
