/*
 * Thin static wrappers that return the device brand, OS release string and model from
 * android.os.Build.
 */
package seldador;

import android.os.Build;

public class DeviceInfo {
    public static String getBrand() {
        return Build.BRAND;
    }

    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getModel() {
        return Build.MODEL;
    }
}
