/*
 * Holds the request fields that RequestManager fills and serializes with Gson into the JSON body
 * it then encrypts. Each field is sent under the wire key in its @SerializedName annotation, and
 * each setter just stores one value without checks. String fields start as empty strings, so an
 * unset field goes out as "" rather than null; fbInstallReferrer is the one String with no
 * initializer. The os field is fixed at construction and has no setter.
 */
package synenia;

import com.google.gson.annotations.SerializedName;

/**
 * Common parameters
 * on every request
 */

public class CommonParams {

    /**
     * RequestManager overwrites did on every send with DeviceIds.getDeviceId, so a value set by
     * the caller here does not survive.
     */
    @SerializedName("did")
    private String did = "";

    /**
     * Several setters are named after the wire key rather than the field. For example, setCnl
     * writes channel, setPcnl writes preChannel, setCv writes clientVersion, setPkg writes
     * packageName and setTs writes timestamp.
     */
    @SerializedName("cnl")
    private String channel = "";

    @SerializedName("gaid")
    private String gaid = "";

    @SerializedName("pcnl")
    private String preChannel = "";

    /**
     * The utm fields are copied from the stored attribution only when its utmSource is non-empty.
     * Otherwise only utmSource is set, to the store's default source, and the other utm fields
     * keep whatever the caller set.
     */
    @SerializedName("utm_source")
    private String utmSource = "";

    @SerializedName("utm_content")
    private String utmContent = "";

    @SerializedName("utm_medium")
    private String utmMedium = "";

    /**
     * RequestManager never sets utmMediumName, utmCampaignName or utmCreativeName, so they go out
     * as the caller left them, "" by default.
     */
    @SerializedName("utm_medium_name")
    private String utmMediumName = "";

    @SerializedName("utm_campaign")
    private String utmCampaign = "";

    @SerializedName("utm_campaign_name")
    private String utmCampaignName = "";

    @SerializedName("utm_creative_id")
    private String utmCreativeId = "";

    @SerializedName("utm_creative_name")
    private String utmCreativeName = "";

    @SerializedName("utm_country")
    private String utmCountry = "";

    @SerializedName("mcc")
    private String mobileCountryCode = "";

    @SerializedName("mnc")
    private String mobileNetworkCode = "";

    @SerializedName("pkg")
    private String packageName = "";

    @SerializedName("lang")
    private String lang = "";

    @SerializedName("cv")
    private String clientVersion = "";

    /**
     * Because this is a primitive long, it stays 0 until setTs runs. RequestManager sets it on
     * each send from DeviceIds.getCurrentTimeSeconds().
     */
    @SerializedName("ts")
    private long timestamp;

    /**
     * uid and token are replaced only when AppEnvironment returns user info. With none, they stay
     * "" or keep the caller's values.
     */
    @SerializedName("uid")
    private String uid = "";

    @SerializedName("token")
    private String token = "";

    /**
     * RequestManager recomputes both flags on every send, rooted from RootCheck and vpnUsed from
     * NetworkUtils.
     */
    @SerializedName("is_rooted")
    private boolean rooted = false;

    @SerializedName("is_vpn_used")
    private boolean vpnUsed = false;

    /**
     * Null until setFbInstallReferrer is called, and RequestManager never calls it.
     */
    @SerializedName("fb_install_referrer")
    private String fbInstallReferrer;

    @SerializedName("phone_brand")
    private String phoneBrand = "";

    @SerializedName("phone_model")
    private String phoneModel = "";

    @SerializedName("os_ver")
    private String osVer = "";

    /**
     * Final and assigned only in the constructor, so every instance built here reports "Android".
     */
    @SerializedName("os")
    private final String os;

    public CommonParams() {
        os = "Android";
    }

    public void setGaid(String gaid) {
        this.gaid = gaid;
    }

    public void setTs(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setMobileNetworkCode(String mobileNetworkCode) {
        this.mobileNetworkCode = mobileNetworkCode;
    }

    public void setUtmContent(String utmContent) {
        this.utmContent = utmContent;
    }

    public void setUtmCampaign(String utmCampaign) {
        this.utmCampaign = utmCampaign;
    }

    public void setCnl(String channel) {
        this.channel = channel;
    }

    public void setDid(String did) {
        this.did = did;
    }

    public void setRooted(boolean rooted) {
        this.rooted = rooted;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setPcnl(String preChannel) {
        this.preChannel = preChannel;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUtmCreativeName(String utmCreativeName) {
        this.utmCreativeName = utmCreativeName;
    }

    public void setUtmCampaignName(String utmCampaignName) {
        this.utmCampaignName = utmCampaignName;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public void setPhoneBrand(String phoneBrand) {
        this.phoneBrand = phoneBrand;
    }

    public void setFbInstallReferrer(String fbInstallReferrer) {
        this.fbInstallReferrer = fbInstallReferrer;
    }

    public void setUtmCountry(String utmCountry) {
        this.utmCountry = utmCountry;
    }

    public void setMobileCountryCode(String mobileCountryCode) {
        this.mobileCountryCode = mobileCountryCode;
    }

    public void setUtmSource(String utmSource) {
        this.utmSource = utmSource;
    }

    public void setVpnUsed(boolean vpnUsed) {
        this.vpnUsed = vpnUsed;
    }

    public void setPhoneModel(String phoneModel) {
        this.phoneModel = phoneModel;
    }

    public void setCv(String clientVersion) {
        this.clientVersion = clientVersion;
    }

    public void setPkg(String packageName) {
        this.packageName = packageName;
    }

    public void setUtmMedium(String utmMedium) {
        this.utmMedium = utmMedium;
    }

    public void setUtmMediumName(String utmMediumName) {
        this.utmMediumName = utmMediumName;
    }

    public void setUtmCreativeId(String utmCreativeId) {
        this.utmCreativeId = utmCreativeId;
    }

    public void setOsVer(String osVer) {
        this.osVer = osVer;
    }
}
