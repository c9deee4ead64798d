// Stand-in for the yoadx ad SDK's install-info bean (the SDK is not served here): the attribution
// fields the app reads, filled by Gson from the stored install info (file_key_install_info_for_yoadx).
package com.yoadx.yoadx.server;

import com.google.gson.annotations.SerializedName;

public class AdReportInstallInfoBean {
    @SerializedName("cnl")
    private String cnl;
    @SerializedName("utm_source")
    private String utmSource;
    @SerializedName("utm_campaign")
    private String utmCampaign;
    @SerializedName("utm_campaign_name")
    private String utmCampaignName;
    @SerializedName("media_source")
    private String utmMediumSource;
    @SerializedName("utm_medium")
    private String utmMedium;
    @SerializedName("utm_medium_name")
    private String utmMediumName;
    @SerializedName("utm_creative_id")
    private String utmCreativeId;
    @SerializedName("utm_creative_name")
    private String utmCreativeName;

    public String getCnl() {
        return cnl;
    }

    public String getUtmSource() {
        return utmSource;
    }

    public String getUtmCampaign() {
        return utmCampaign;
    }

    public String getUtmCampaignName() {
        return utmCampaignName;
    }

    public String getUtmMediumSource() {
        return utmMediumSource;
    }

    public String getUtmMedium() {
        return utmMedium;
    }

    public String getUtmMediumName() {
        return utmMediumName;
    }

    public String getUtmCreativeId() {
        return utmCreativeId;
    }

    public String getUtmCreativeName() {
        return utmCreativeName;
    }
}
