package laver

import com.google.gson.Gson
import reloan.InstallInfo

/**
 * Reads AppsFlyer's non-organic conversion data into an InstallInfo. The ad networks name their
 * campaign, ad set and ad fields differently, so each parser knows one naming.
 */
open class ConversionParser(
    private val campaignId: String,
    private val campaign: String,
    private val adSetId: String,
    private val adSet: String,
    private val adId: String,
    private val ad: String,
) {
    fun read(data: Map<String, Any?>, fallbackSource: String?): InstallInfo {
        // A missing key or a null value reads as an empty string, never null.
        fun value(key: String) = data[key]?.toString().orEmpty()
        val info = InstallInfo()
        val mediaSource = value("media_source")
        info.mediaSource = mediaSource
        // fallbackSource is used only when media_source is empty; a null fallback gives an empty
        // source.
        info.utmSource = mediaSource.ifEmpty { fallbackSource.orEmpty() }
        info.utmCampaign = value(campaignId)
        info.utmCampaignName = value(campaign)
        info.utmMedium = value(adSetId)
        info.utmMediumName = value(adSet)
        info.utmCreativeId = value(adId)
        info.utmCreativeName = value(ad)
        info.utmContent = value("af_sub1")
        info.channel = value("af_channel")
        info.afStatus = value("af_status")
        info.installTime = value("install_time")
        info.clickTime = value("click_time")
        info.infoSource = "af"
        // The whole map is kept as JSON, including keys that no field reads.
        info.rawData = Gson().toJson(data)
        return info
    }
}

/** Meta (Facebook) installs: AppsFlyer marks them with is_fb and uses the network's own names. */
object PrimaryConversionParser : ConversionParser("campaign_id", "campaign", "adset_id", "adset", "ad_id", "adgroup") {
    /**
     * is_fb is read as text: true only for "true" in any case; a missing key or any other value is
     * false.
     */
    @JvmStatic fun accepts(data: Map<String, Any?>) = data["is_fb"]?.toString().toBoolean()
    @JvmStatic fun parse(data: Map<String, Any?>) = read(data, null)
}

/** Google Ads installs. */
object SecondaryConversionParser : ConversionParser("campaign_id", "campaign", "af_adset_id", "af_adset", "af_ad_id", "af_ad") {
    /**
     * Compared with equals against the map value, so only a String with exactly this text matches.
     */
    @JvmStatic fun accepts(data: Map<String, Any?>) = data["media_source"] == "googleadwords_int"
    @JvmStatic fun parse(data: Map<String, Any?>) = read(data, null)
}

/** TikTok installs. */
object TertiaryConversionParser : ConversionParser("campaign_id", "campaign", "adset_id", "adset", "ad_id", "ad") {
    @JvmStatic fun accepts(data: Map<String, Any?>) = data["media_source"] == "bytedanceglobal_int"
    @JvmStatic fun parse(data: Map<String, Any?>) = read(data, null)
}

/** Any other network, with AppsFlyer's own field names; a missing media source takes the Play one. */
object DefaultConversionParser : ConversionParser("af_c_id", "campaign", "af_adset_id", "af_adset", "af_ad_id", "af_ad") {
    /**
     * This is the only parser given a fallback; gpSource fills utmSource when AppsFlyer sends no
     * media source.
     */
    @JvmStatic fun parse(data: Map<String, Any?>, gpSource: String?) = read(data, gpSource)
}
