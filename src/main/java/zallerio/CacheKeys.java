package zallerio;

import android.text.TextUtils;

import java.security.InvalidParameterException;

/**
 * 缓存 key 的前缀及拼接
 */
public class CacheKeys {
    // 广告缓存的 key 前缀
    public static String adPrefix = "sp_ad_";
    // home 相关缓存的 key 前缀
    public static String homeKeyPrefix = "sp_key_home_";

    /**
     * Throws InvalidParameterException if either part is null or empty; otherwise plain
     * concatenation.
     */
    public static String joinKey(String prefix, String key) {
        if (TextUtils.isEmpty(prefix) || TextUtils.isEmpty(key)) {
            throw new InvalidParameterException();
        }
        return prefix + key;
    }
}
