/*
 * Collects device identifiers and environment facts as strings. Most string getters return an
 * empty string rather than null when a value is missing or a lookup throws, while getSimOperator
 * and getTelephonyManager return null. getDeviceId prefers the Android ID and falls back to the
 * build serial. Carrier codes are cut out of the SIM operator string. The advertising ID is
 * fetched on a background executor and held in the static cachedGaid, which getGaid returns once
 * it is filled, and the VPN answer from VpnChecker is computed once and kept in static fields.
 */
package seldador;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import java.net.NetworkInterface;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Locale;
import java.util.regex.Pattern;

import breviped.VpnChecker;
import mnemonic.CacheManager;

public class DeviceIds {

    /**
     * vpnChecked and vpnResult are set together by isVpn under the class lock; vpnResult means
     * nothing until vpnChecked is true.
     */
    public static boolean vpnChecked;
    /**
     * Stays empty until a background fetch in fetchGaid succeeds; getGaid treats empty as not yet
     * fetched.
     */
    public static String cachedGaid = "";
    public static boolean vpnResult;

    /**
     * Returns the secure-settings Android ID only when isHexId accepts it; an empty, non-hex or
     * over-32-character value, or a lookup that throws, yields an empty string.
     */
    public static String getAndroidId(@NonNull final Context mContext) {

        try {
            String androidID = android.provider.Settings.Secure.getString(mContext.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID);
            if (TextUtils.isEmpty(androidID)) {
                return "";
            }
            if (!isHexId(androidID)) {
                return "";
            }
            return androidID;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    @NonNull
    public static String getLanguage(@NonNull final Context context) {
        // Keeps only the language part of the first locale, so en_US gives "en"; with no locale
        // the result is empty.
        final Locale locale = getLocale(context);
        if (locale == null) {
            return "";
        }
        final String country = locale.getLanguage();
        if (!TextUtils.isEmpty(country)) {
            return country;
        }
        return "";
    }

    /**
     * Looks for an interface named tun0 or ppp0 that is up and has at least one address; any error
     * during the scan counts as no VPN.
     */
    public static boolean isVpnActive() {
        try {
            Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces();
            if (en != null)
                for (NetworkInterface intf : Collections.list(en)) {
                    if (intf.isUp()
                            && intf.getInterfaceAddresses().size() != 0) {
                        if ("tun0".equals(intf.getName()) || "ppp0".equals(intf.getName())) {
                            return true;
                        }
                    }
                }
        } catch (Throwable ignored) {
        }
        return false;
    }

    @NonNull
    public static String getCountryLanguage(@NonNull final Context context) {
        final Locale locale = getLocale(context);
        if (locale == null) {
            return "";
        }
        // Country comes first, so en_US gives "US_en"; a locale without a country gives "_en".
        return locale.getCountry() + "_" + locale.getLanguage();
    }

    /**
     * Accepts 1 to 32 characters from 0-9 and a-f in either case. Pattern.matches must cover the
     * whole string, so "abc-1" and a 33-character hex string are both rejected.
     */
    public static boolean isHexId(String id) {
        if (TextUtils.isEmpty(id)) {
            return false;
        }
        if (Pattern.matches("[a-f0-9A-F]{1,32}", id)) {
            return true;
        }
        return false;
    }

    /**
     * Returns the valid Android ID, else the serial prefixed with "s", else empty. Because "s" is
     * not a hex digit, a serial-based result never passes isHexId and stays distinguishable from
     * an Android ID.
     */
    public static String getDeviceId(@NonNull final Context context) {
        if (context == null) {
            return "";
        }
        String deviceId = getAndroidId(context);

        if (!TextUtils.isEmpty(deviceId)) {
            return deviceId;
        }
        deviceId = getSerial();
        if (!TextUtils.isEmpty(deviceId)) {
            return "s" + deviceId;
        }

        return "";
    }

    /**
     * Reads Build.SERIAL; an empty value or an exception yields an empty string.
     */
    public static String getSerial() {
        try {
            String serial = android.os.Build.SERIAL;
            if (TextUtils.isEmpty(serial)) {
                return "";
            }
            return serial;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    // The check runs once; later calls return the cached result.
    public static synchronized boolean isVpn(@NonNull final Context context) {
        // The method is synchronized, so concurrent first callers run VpnChecker only once; a
        // false result is cached as well and the check does not rerun.
        if (vpnChecked) return vpnResult;
        vpnResult = new VpnChecker(context).check();
        vpnChecked = true;
        return vpnResult;
    }

    /**
     * The mobile country code is the first three characters of the SIM operator, so "310260" gives
     * "310"; a missing operator or one shorter than three characters gives empty.
     */
    public static String getMcc(@NonNull final Context context) {

        if (context == null) {
            return "";
        }
        String operator = getSimOperator(context);
        if (operator != null && operator.length() >= 3) {
            return operator.substring(0, 3);
        }
        return "";
    }


    /**
     * Returns the TelephonyManager's SIM operator string unchanged, or null when the context or
     * the telephony service is missing.
     */
    public static String getSimOperator(final Context context) {
        if (context == null) {
            return null;
        }
        final TelephonyManager telephonyManager = getTelephonyManager(context);

        if (telephonyManager == null) {
            return null;
        }
        String value = telephonyManager.getSimOperator();
        return value;
    }

    /**
     * Does not block. While the cache is empty it submits a fetch and returns empty at once, so
     * the ID appears only on a later call; each call made while the cache is still empty submits
     * another fetch.
     */
    public static String getGaid(final Context context) {
        if (TextUtils.isEmpty(cachedGaid)) {
            fetchGaid(context, null);
            return "";
        }
        return cachedGaid;
    }

    /**
     * Takes the characters at index 3 and 4, so "310260" gives "26"; operators shorter than five
     * characters give empty.
     */
    public static String getMnc(@NonNull final Context context) {

        if (context == null) {
            return "";
        }
        String operator = getSimOperator(context);
        if (operator != null && operator.length() >= 5) {
            return operator.substring(3, 5);
        }
        return "";
    }

    /**
     * Returns null instead of throwing when the context is null or the service lookup fails.
     */
    public static TelephonyManager getTelephonyManager(final Context context) {
        if (context == null) {
            return null;
        }
        try {
            return (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        } catch (Exception exception) {
            exception.printStackTrace();
            return null;
        }
    }

    /**
     * Runs on the shared background executor. A non-null callback is invoked on that background
     * thread with the new ID, and it is not called at all when the lookup throws.
     */
    public static void fetchGaid(final Context context, final ResultCallback<String> callback) {
        cineole.TaskExecutors.getInstance().backgroundExecutor().submit(new Runnable() {
            @Override
            public void run() {
                try {
                    AdvertisingIdClient.Info idInfo = AdvertisingIdClient.getAdvertisingIdInfo(context);
                    // The cache is updated before storing, because storeGaid is passed the value
                    // read back through getCachedGaid.
                    setCachedGaid(idInfo.getId());
                    // Only the first ID is persisted; a later, different ID updates the in-memory
                    // cache but leaves the stored one as it was.
                    if (TextUtils.isEmpty(getStoredGaid())) {
                        storeGaid(getCachedGaid());
                    }

                    if (callback != null) {
                        callback.onResult(getCachedGaid());
                    }
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                }
            }
        });
    }

    public static String getCachedGaid() {
        return cachedGaid;
    }

    public static String getStoredGaid() {
        return CacheManager.getString("sp_base_storage_common_gaid", "");
    }

    public static void storeGaid(final String gaid) {
        CacheManager.put("sp_base_storage_common_gaid", gaid);
    }

    /**
     * 获取当前系统语言
     */
    @Nullable
    public static Locale getLocale(@NonNull final Context context) {
        // Uses entry 0 of the configuration's locale list, which is the highest-priority locale.
        return context.getResources().getConfiguration().getLocales().get(0);
    }

    /**
     * 客户端时间 单位为秒
     */
    @NonNull
    public static long getCurrentTimeSeconds() {
        // Integer division truncates, so 1999 ms gives 1 second.
        return System.currentTimeMillis() / 1000;
    }

    /**
     * Overwrites the shared cache and returns the same value; setting it to empty makes getGaid
     * fetch again on its next call.
     */
    public static String setCachedGaid(String cachedGaid) {
        DeviceIds.cachedGaid = cachedGaid;
        return cachedGaid;
    }
}
