/*
 * Gson models for install attribution. They cover what is known about an install, the subset
 * cached for the ad library, and the query and upload requests with their responses. Each JSON key
 * is fixed by @SerializedName, so Kotlin property names can change freely, but the keys must keep
 * matching the server and any JSON already stored. Every field is a nullable string that starts as
 * null, and it stays null when its key is missing from the parsed JSON.
 */
package reloan

import com.google.gson.annotations.SerializedName
import synenia.CommonParams

/**
 * What is known of this install: its Play referrer and AppsFlyer conversion (fenrevel), or the
 * server's answer (eject.InstallInfoPoller). Stored under "file_key_install_info".
 */
class InstallInfo {
    @SerializedName("utm_source") var utmSource: String? = null
    @SerializedName("utm_campaign") var utmCampaign: String? = null
    @SerializedName("utm_campaign_name") var utmCampaignName: String? = null
    @SerializedName("utm_content") var utmContent: String? = null
    @SerializedName("utm_medium") var utmMedium: String? = null
    @SerializedName("utm_medium_name") var utmMediumName: String? = null
    @SerializedName("utm_creative_id") var utmCreativeId: String? = null
    @SerializedName("utm_creative_name") var utmCreativeName: String? = null
    @SerializedName("utm_country") var utmCountry: String? = null
    /**
     * The JSON key is "cnl", not "channel", in both the stored copy and the server's answer.
     */
    @SerializedName("cnl") var channel: String? = null
    @SerializedName("country") var country: String? = null
    @SerializedName("info_source") var infoSource: String? = null
    @SerializedName("source_tag") var sourceTag: String? = null
    @SerializedName("media_source") var mediaSource: String? = null
    @SerializedName("af_id") var appsFlyerId: String? = null
    @SerializedName("af_status") var afStatus: String? = null
    /**
     * Times and cost are kept as strings, exactly as received, and are never parsed here.
     */
    @SerializedName("install_time") var installTime: String? = null
    @SerializedName("click_time") var clickTime: String? = null
    @SerializedName("cpi_cost") var cpiCost: String? = null
    @SerializedName("referrer") var referrer: String? = null
    @SerializedName("raw_referrer") var rawReferrer: String? = null
    @SerializedName("conversion_data") var conversionData: String? = null
    @SerializedName("raw_data") var rawData: String? = null
    @SerializedName("upload_result") var uploadResult: String? = null
}

/**
 * The fields of InstallInfo that the ad library reads back (obrenex.InstallReporter, velvofen's
 * trackers), stored as JSON under "file_key_install_info_for_yoadx".
 */
class CachedInstallInfo {
    /**
     * These keys are the same as InstallInfo's, so JSON written from one type and read as the
     * other keeps these values. Gson drops the keys this class lacks.
     */
    @SerializedName("utm_source") var utmSource: String? = null
    @SerializedName("cnl") var channel: String? = null
    @SerializedName("utm_campaign") var utmCampaign: String? = null
    @SerializedName("utm_campaign_name") var utmCampaignName: String? = null
    @SerializedName("utm_medium") var utmMedium: String? = null
    @SerializedName("utm_medium_name") var utmMediumName: String? = null
    @SerializedName("utm_creative_id") var utmCreativeId: String? = null
    @SerializedName("utm_creative_name") var utmCreativeName: String? = null
    @SerializedName("utm_content") var utmContent: String? = null
    @SerializedName("cpi_cost") var cpiCost: String? = null
    @SerializedName("referrer") var referrer: String? = null
    @SerializedName("raw_referrer") var rawReferrer: String? = null
    @SerializedName("conversion_data") var conversionData: String? = null
    @SerializedName("media_source") var mediaSource: String? = null
}

/** Asks the server for the install info that AppsFlyer reported for this install. */
class InstallInfoQuery : CommonParams() {
    /**
     * Sent together with the fields inherited from CommonParams.
     */
    @SerializedName("user_id") var userId: String? = null
    @SerializedName("customer_user_id") var customerUserId: String? = null
}

class InstallInfoResponse {
    /**
     * The server's install info sits under "data" and is null when the answer has none.
     */
    @SerializedName("data") var data: InstallInfo? = null
}

/** The install info sent once to the server; the utm fields and channel are CommonParams'. */
class InstallInfoUploadRequest : CommonParams() {
    /**
     * Java code reads and writes these five as plain fields. The last two properties keep their
     * Kotlin getters and setters instead.
     */
    @JvmField @SerializedName("af_id") var appsFlyerId: String? = null
    @JvmField @SerializedName("info_source") var infoSource: String? = null
    @JvmField @SerializedName("install_time") var installTime: String? = null
    @JvmField @SerializedName("click_time") var clickTime: String? = null
    @JvmField @SerializedName("af_status") var afStatus: String? = null
    @SerializedName("country") var country: String? = null
    @SerializedName("raw_data") var rawData: String? = null
}

class UploadResponse {
    /**
     * The upload's answer under "data", kept as raw text.
     */
    @SerializedName("data") var data: String? = null
}
