/*
 * Shared cache key names. Each begins with "sp", which DefaultCache routes to the preferences
 * store; this includes appVersionCode, built from the image prefix. The other fields are not
 * final.
 */
package mnemonic;

public class CacheKeys {

    /**
     * 通用图片缓存的前缀
     */
    public static String commonImgCachePrefix = "sp_key_common_img_cache_";

    public static String hasReportInstallInfo = "sp_key_home_has_report_install_info";

    /**
     * 首次开启APP时间
     */
    public static String firstOpenTs = "sp_key_home_first_open_ts";

    //上报安装信息成功的标识
    public static String reportInstallCallSuccessful = "sp_key_home_report_install_call_successful";
    //版本变更, 缓存key
    public static final String appVersionCode = commonImgCachePrefix + "app_version_code";

    public static String openAppCount = "sp_key_home_open_app_count";
}
