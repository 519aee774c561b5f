/*
 * Reads the device IMEI through TelephonyManager.getDeviceId with TNFramework's Context; each
 * failing path, including a SecurityException when access is denied, returns "" without logging,
 * so callers need only check for empty.
 */
package com.fennotix.sdk.framework.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.telephony.TelephonyManager;

import com.fennotix.sdk.framework.TNFramework;

public class PhoneUtils {

    /**
     * The IMEI, or "" when it is withheld (no permission, or Android 10 and later).
     */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getIMEI() {
        Context context = TNFramework.getContext();
        if (context == null) {
            return "";
        }
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String imei = tm == null ? null : tm.getDeviceId();
            return imei == null ? "" : imei;
        } catch (Exception e) {
            return "";
        }
    }
}
