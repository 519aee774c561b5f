/*
 * Reads the device model and manufacturer from Build and a MAC address from the network
 * interfaces; each method returns non-null, with "" or the placeholder address when nothing is
 * found.
 */
package com.fennotix.sdk.framework.utils;

import android.os.Build;

import java.net.NetworkInterface;
import java.util.Collections;

public class DeviceUtils {

    public static String getModel() {
        String model = Build.MODEL;
        return model == null ? "" : model.trim();
    }

    public static String getManufacturer() {
        return Build.MANUFACTURER == null ? "" : Build.MANUFACTURER;
    }

    /**
     * MAC of wlan0 (or the first interface with one), or "02:00:00:00:00:00" as Android gives when
     * the address is withheld.
     */
    public static String getMacAddress() {
        String fallback = null;
        try {
            // wlan0 wins wherever it appears in the list; otherwise the first interface with a
            // hardware address is kept. For example lo (no address), then eth0, then wlan0 gives
            // wlan0's address.
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                byte[] bytes = ni.getHardwareAddress();
                if (bytes == null || bytes.length == 0) {
                    continue;
                }
                StringBuilder sb = new StringBuilder();
                for (byte b : bytes) {
                    if (sb.length() > 0) sb.append(':');
                    // Each byte becomes two lower-case hex digits; %02x on a byte prints its
                    // unsigned value, so byte 0xAB gives "ab", not a signed value.
                    sb.append(String.format("%02x", b));
                }
                if ("wlan0".equalsIgnoreCase(ni.getName())) {
                    return sb.toString();
                }
                if (fallback == null) {
                    fallback = sb.toString();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return fallback == null ? "02:00:00:00:00:00" : fallback;
    }
}
