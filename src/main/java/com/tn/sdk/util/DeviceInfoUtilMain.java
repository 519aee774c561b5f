/*
 * Collects a snapshot of device, network and screen details into a DeviceInfoMain and caches it in
 * a static field. getInstance(Context) lazily creates one instance whose constructor runs
 * getDeviceInfo, which builds the snapshot and stores it through setDeviceInfo; getDeviceInfoMsg
 * later returns that cached snapshot. The no-argument getInstance only works after the Context
 * overload has run once. The screen-size helpers query the default display of the window service.
 */
package com.tn.sdk.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Point;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.Display;
import android.view.WindowManager;

import com.tn.sdk.util.network.NetWorkUtil;

public class DeviceInfoUtilMain {

    /**
     * Created once by getInstance(Context); Context arguments passed on later calls are ignored.
     */
    private static DeviceInfoUtilMain instance;
    private Context context;
    /**
     * Replaced only when getDeviceInfo finishes successfully, so a failed or null-context
     * collection leaves the previous snapshot (or null) in place.
     */
    static DeviceInfoMain deviceInfo;

    public static final String tn_PACKAGE_ID = "tn_PACKAGE_ID";

    public DeviceInfoUtilMain(Context context) {
        this.context = context;
        DeviceInfoUtilMain.getDeviceInfo(context);
    }

    /**
     * Synchronized so concurrent first calls cannot build two instances; the Context from the
     * first call is the one used.
     */
    public synchronized static DeviceInfoUtilMain getInstance(Context context) {
        if (instance == null) {
            instance = new DeviceInfoUtilMain(context);
        }
        return instance;
    }

    /**
     * Throws IllegalArgumentException if called before getInstance(Context) has created the
     * instance.
     */
    public static DeviceInfoUtilMain getInstance() {
        if (instance == null) {
            throw new IllegalArgumentException("You should use getInstance(Context context) to initialize DeviceInfoUtilMain.");
        }
        return instance;
    }

    /**
     * 采集设备信息；任一步骤失败时返回 null
     *
     * @return the deviceInfo
     */
    public static DeviceInfoMain getDeviceInfo(Context context) {
        // Stays null when context is null or when any step outside the inner try blocks throws,
        // because the outer catch swallows the exception.
        DeviceInfoMain result = null;
        try {
            if (context != null) {
                DeviceInfoMain deviceInfo = new DeviceInfoMain();
                deviceInfo.setPlatform(1);
                // The host IP is looked up only when the package name is non-empty; otherwise an
                // empty string is stored.
                String phoneIp = StringUtilMain.isEmpty(context.getPackageName()) ? "" : StringUtilMain.getHostIP();
                // 本机的ip地址
                deviceInfo.setPhoneIp(phoneIp);
                String strMac = StringUtilMain.getMac();
                // The MAC is set only when non-empty, otherwise the field keeps whatever
                // DeviceInfoMain starts with.
                if (!StringUtilMain.isEmpty(strMac)) {
                    deviceInfo.setMac(strMac);
                }
                String imei = "";
                String android_id = "";
                String wifiname = "";
                // Each identifier lookup has its own try block, so a missing permission or null
                // service falls back to a fixed string and collection continues.
                try {
                    TelephonyManager phoneMgr = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);// 获取电话管理者
                    imei = phoneMgr.getDeviceId();
                    // Appending an empty string turns a null device id into the four-letter text
                    // null before the emptiness check runs.
                    imei += "";
                    if (StringUtil.isEmpty(imei)) {
                        imei = "000000000000000";
                    }
                } catch (Exception e) {
                    // Uses a different fallback than the empty-result case, so the stored value
                    // shows whether the lookup returned nothing or threw.
                    imei = "0000000000000001";
                    e.printStackTrace();
                }
                try {
                    android_id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
                    if (StringUtil.isEmpty(android_id)) {
                        android_id = "111111111111111";
                    }
                } catch (Exception e) {
                    // As with the device id, the exception fallback differs from the empty-result
                    // fallback.
                    android_id = "1111111111111110";
                    e.printStackTrace();
                }
                try {
                    // The package name is set before the Wi-Fi lookup, so a Wi-Fi failure does not
                    // lose it; wifiname stays an empty string on exception and becomes null when
                    // there is no connection info.
                    deviceInfo.setPackageName(context.getPackageName());
                    WifiManager wifiMgr = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
                    wifiMgr.getWifiState();
                    WifiInfo info = wifiMgr.getConnectionInfo();
                    if (info != null) {
                        wifiname = info.getSSID();
                    } else {
                        wifiname = null;
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
                deviceInfo.setImei(imei);
                deviceInfo.setAndroid_id(android_id);
                deviceInfo.setWifiName(wifiname);
                deviceInfo.setModel(Build.MODEL);
                deviceInfo.setBrand(Build.BRAND);
                deviceInfo.setOsVersion(Build.VERSION.RELEASE);
                // Stores the numeric API level alongside the release string set just above.
                deviceInfo.setOsVersionid( Build.VERSION.SDK_INT);


                deviceInfo.setNetWorkTypeStr(NetWorkUtil.getNetworkCategory(context));
                deviceInfo.setScreenWidth(getScreenWidth(context));
                deviceInfo.setScreenHeight(getScreenHeight(context));
                // The cache is updated before returning, so getDeviceInfoMsg sees this snapshot
                // immediately.
                setDeviceInfo(deviceInfo);
                result = deviceInfo;
            }
        } catch (Exception e) {
        }
        return result;
    }

    /**
     * Returns 0 when there is no WindowManager; on API 13 and later it reads Display.getSize,
     * otherwise the older getWidth.
     */
    @SuppressLint("NewApi")
    public static int getScreenWidth(Context context) {
        int screenWidth = 0;
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (wm != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
                Point point = new Point();
                wm.getDefaultDisplay().getSize(point);
                screenWidth = point.x;
            } else {
                Display display = wm.getDefaultDisplay();
                screenWidth = display.getWidth();
            }
        }
        return screenWidth;
    }

    /**
     * Follows the current rotation, so a display reported as 1080 by 1920 in portrait reports a
     * height of 1080 in landscape.
     */
    @SuppressLint("NewApi")
    public static int getScreenHeight(Context context) {
        int screenHeight = 0;
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (wm != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
                Point point = new Point();
                wm.getDefaultDisplay().getSize(point);
                screenHeight = point.y;
            } else {
                Display display = wm.getDefaultDisplay();
                screenHeight = display.getHeight();
            }
        }
        return screenHeight;
    }

    /**
     * Returns the cached snapshot, which is null until a getDeviceInfo call has succeeded.
     */
    public static DeviceInfoMain getDeviceInfoMsg() {
        return deviceInfo;
    }

    /**
     * @param deviceInfo the deviceInfo to set
     */
    public static void setDeviceInfo(DeviceInfoMain deviceInfo) {
        DeviceInfoUtilMain.deviceInfo = deviceInfo;
    }
}
