/*
 * Reads the mobile operator name from TelephonyManager with TNFramework's Context; no Context, no
 * telephony service, a null name or any exception gives "", so callers never get null.
 */
package com.fennotix.sdk.framework.utils;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.fennotix.sdk.framework.TNFramework;

public class NetworkUtils {

    /**
     * Name of the mobile network operator, or "" when there is none.
     */
    public static String getNetworkOperatorName() {
        Context context = TNFramework.getContext();
        if (context == null) {
            return "";
        }
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String name = tm == null ? null : tm.getNetworkOperatorName();
            return name == null ? "" : name;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
