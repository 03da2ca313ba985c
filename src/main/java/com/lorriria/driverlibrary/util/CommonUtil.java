/*
 * Static helpers that read device and system facts: notch presence, a language code, identifiers,
 * OS version, model and an IPv4 address. Each call reads fresh values and no state is kept. The
 * IMEI and IP lookups return an empty string on failure instead of throwing.
 */
package com.lorriria.driverlibrary.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.WindowInsets;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.UUID;

public class CommonUtil {
    private static final String TAG = "CommonUtil";

    /**
     * Whether the screen has a notch (display cutout), known once the window is attached.
     */
    public static boolean hasNotchScreen(Activity activity) {
        // The cutout API exists only from Android P, so earlier versions answer false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowInsets insets = activity.getWindow().getDecorView().getRootWindowInsets();
            return insets != null && insets.getDisplayCutout() != null;
        }
        return false;
    }

    /**
     * 1 for Chinese, 2 for every other language.
     */
    public static int getLocale(Context context) {
        // Compares the language only, so zh_CN and zh_TW both give 1, while en_US gives 2.
        String language = context.getResources().getConfiguration().locale.getLanguage();
        return "zh".equals(language) ? 1 : 2;
    }

    /**
     * The Android id.
     */
    public static String getDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * The IMEI, only while READ_PHONE_STATE is held; empty otherwise or where the system refuses it.
     */
    public static String getIMEI(Context context) {
        // Checks the app's own permission first, so the denied case returns "" without calling the
        // telephony service.
        if (context.checkCallingOrSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            return "";
        }
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            return tm.getDeviceId();
        } catch (SecurityException e) {
            LogUtil.e(TAG, "IMEI: " + e.getMessage());
            return "";
        }
    }

    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    /**
     * The first IPv4 address of the device that is not the loopback one, or empty.
     */
    public static String getIPAddress(Context context) {
        try {
            // Interfaces and addresses are walked in the order the system lists them. With several
            // networks, the answer is whichever non-loopback IPv4 address comes first; IPv6
            // addresses are skipped.
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(networkInterface.getInetAddresses())) {
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            LogUtil.e(TAG, "IP: " + e.getMessage());
        }
        return "";
    }

    public static String getPhoneModel() {
        return Build.MODEL;
    }

    /**
     * A new random value on each call, so it does not identify the device across calls.
     */
    public static String getMyUUID() {
        return UUID.randomUUID().toString();
    }
}
