/*
 * Reads the active network from ConnectivityManager and reports either a category as a NetState
 * name (wifi, 2G, 3G, 4G, none or unknown) or a connected flag. Both public methods catch, log and
 * fall back, so no exception reaches callers. getNetState holds the mapping, and activeNetwork
 * does the lookup.
 */
package com.tn.sdk.util.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import com.tn.sdk.util.LogUtilMain;

public class NetWorkUtil {

    /**
     * 当前网络类别，取值为 NetState 的名字；出错时为 NET_UNKNOWN（不抛异常）
     */
    public static String getNetworkCategory(Context context) {
        NetState state;
        try {
            // Errors such as a SecurityException from a missing network-state permission land in
            // the catch below.
            state = getNetState(context);
        } catch (Exception e) {
            LogUtilMain.e(e);
            state = NetState.NET_UNKNOWN;
        }
        return state.name();
    }

    /**
     * 有已连接的网络时为 true；无法判断时为 true，交给请求本身报告网络错误（不抛异常）
     */
    public static boolean isNetworkConnected(Context context) {
        try {
            NetworkInfo info = activeNetwork(context);
            return info != null && info.isConnected();
        } catch (Exception e) {
            LogUtilMain.e(e);
            return true;
        }
    }

    private static NetworkInfo activeNetwork(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getSystemService can return null, which is treated the same as having no active network.
        return cm == null ? null : cm.getActiveNetworkInfo();
    }

    private static NetState getNetState(Context context) {
        NetworkInfo info = activeNetwork(context);
        // A network that exists but is not connected, such as one still connecting, counts as
        // none.
        if (info == null || !info.isConnected()) {
            return NetState.NET_NO;
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return NetState.NET_WIFI;
        }
        // Ethernet, Bluetooth, VPN and every other non-mobile type give NET_UNKNOWN.
        if (info.getType() != ConnectivityManager.TYPE_MOBILE) {
            return NetState.NET_UNKNOWN;
        }
        switch (info.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return NetState.NET_2G;
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
                return NetState.NET_3G;
            case TelephonyManager.NETWORK_TYPE_LTE:
                return NetState.NET_4G;
            // Any subtype not listed, including 5G NR and NETWORK_TYPE_UNKNOWN, gives NET_UNKNOWN.
            default:
                return NetState.NET_UNKNOWN;
        }
    }
}
