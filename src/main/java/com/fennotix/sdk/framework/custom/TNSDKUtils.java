/*
 * Reads key=value config from the app's assets, turns saved text into AES-encrypted Base64 and
 * back, and names the current network type. Encoding and decoding share one key-to-cipher
 * derivation, so text encoded with a given key decodes only with that same key, and the
 * one-argument forms both use INFO_KEY. The network lookup goes through TNFramework.getContext, so
 * it falls back to the running Application when globalReady has not run yet. Each failure is
 * caught and turned into a plain result (null, "" or "UNKNOWN") instead of an exception.
 */
package com.fennotix.sdk.framework.custom;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import android.util.Base64;

import com.fennotix.sdk.framework.TNFramework;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Properties;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Config reading, the storage encoding for saved values, and the network type name.
 */
public class TNSDKUtils {

    /**
     * Default key for the one-argument encryptInfo and decryptInfo; changing it means values saved
     * earlier no longer decode to their original text.
     */
    private static final String INFO_KEY = "tiny_sdk_info";

    /**
     * The Properties in assets at path (read as UTF-8), or null when it cannot be read.
     */
    public static Properties readAssetsConfig(Context context, String path) {
        if (context == null || path == null) {
            return null;
        }
        InputStream in = null;
        try {
            in = context.getAssets().open(path);
            Properties properties = new Properties();
            // Loads through a UTF-8 reader rather than the raw stream, because
            // Properties.load(InputStream) reads ISO-8859-1 and would garble non-ASCII values.
            properties.load(new InputStreamReader(in, StandardCharsets.UTF_8));
            return properties;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            // The stream is closed whether loading worked or not; a failed open leaves in null, so
            // there is nothing to close.
            if (in != null) {
                try {
                    in.close();
                } catch (Exception ignored) {
                }
            }
        }
    }

    public static String encryptInfo(String info) {
        return encryptInfo(info, INFO_KEY);
    }

    public static String decryptInfo(String info) {
        return decryptInfo(info, INFO_KEY);
    }

    /**
     * AES of the UTF-8 text with a key derived from key, as Base64. Null and "" give "".
     */
    public static String encryptInfo(String info, String key) {
        if (info == null || info.isEmpty()) {
            return "";
        }
        try {
            byte[] out = cipher(Cipher.ENCRYPT_MODE, key).doFinal(info.getBytes(StandardCharsets.UTF_8));
            // NO_WRAP keeps the Base64 on one line with no trailing newline, matching the NO_WRAP
            // decode in decryptInfo.
            return Base64.encodeToString(out, Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Reverses encryptInfo. Null, "" and text that encryptInfo did not make give "".
     */
    public static String decryptInfo(String info, String key) {
        if (info == null || info.isEmpty()) {
            return "";
        }
        try {
            // Bad Base64, a wrong key or a cut-off text throws here, for example on the padding
            // check, and ends in the "" below; unlike encryptInfo, no stack trace is printed.
            byte[] out = cipher(Cipher.DECRYPT_MODE, key).doFinal(Base64.decode(info, Base64.NO_WRAP));
            return new String(out, StandardCharsets.UTF_8);
        } catch (Exception e) {
            return "";
        }
    }

    private static Cipher cipher(int mode, String key) throws Exception {
        // Key and IV both come from one SHA-256 of the key text: its 32 bytes split into bytes 0
        // to 15 as the AES-128 key and 16 to 31 as the IV, so the same text and key always give
        // the same output. String.valueOf turns a null key into "null", which is then hashed like
        // any other text.
        byte[] hash = MessageDigest.getInstance("SHA-256")
                .digest(String.valueOf(key).getBytes(StandardCharsets.UTF_8));
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(Arrays.copyOfRange(hash, 0, 16), "AES"),
                new IvParameterSpec(Arrays.copyOfRange(hash, 16, 32)));
        return cipher;
    }

    /**
     * "WIFI", "2G", "3G", "4G", "5G", "NONE" when offline, otherwise "UNKNOWN"; never null.
     */
    @SuppressWarnings("deprecation")
    public static String getNetWorkTypeName() {
        Context context = TNFramework.getContext();
        if (context == null) {
            return "UNKNOWN";
        }
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
            if (info == null || !info.isConnected()) {
                return "NONE";
            }
            if (info.getType() == ConnectivityManager.TYPE_WIFI) {
                return "WIFI";
            }
            if (info.getType() != ConnectivityManager.TYPE_MOBILE) {
                return "UNKNOWN";
            }
            // Mobile subtypes grouped by generation; for example LTE gives "4G", IWLAN is also
            // counted as "4G", and any subtype not listed here falls to "UNKNOWN".
            switch (info.getSubtype()) {
                case TelephonyManager.NETWORK_TYPE_GPRS:
                case TelephonyManager.NETWORK_TYPE_EDGE:
                case TelephonyManager.NETWORK_TYPE_CDMA:
                case TelephonyManager.NETWORK_TYPE_1xRTT:
                case TelephonyManager.NETWORK_TYPE_IDEN:
                case TelephonyManager.NETWORK_TYPE_GSM:
                    return "2G";
                case TelephonyManager.NETWORK_TYPE_UMTS:
                case TelephonyManager.NETWORK_TYPE_EVDO_0:
                case TelephonyManager.NETWORK_TYPE_EVDO_A:
                case TelephonyManager.NETWORK_TYPE_EVDO_B:
                case TelephonyManager.NETWORK_TYPE_HSDPA:
                case TelephonyManager.NETWORK_TYPE_HSUPA:
                case TelephonyManager.NETWORK_TYPE_HSPA:
                case TelephonyManager.NETWORK_TYPE_EHRPD:
                case TelephonyManager.NETWORK_TYPE_HSPAP:
                case TelephonyManager.NETWORK_TYPE_TD_SCDMA:
                    return "3G";
                case TelephonyManager.NETWORK_TYPE_LTE:
                case TelephonyManager.NETWORK_TYPE_IWLAN:
                    return "4G";
                case TelephonyManager.NETWORK_TYPE_NR:
                    return "5G";
                default:
                    return "UNKNOWN";
            }
        } catch (Exception e) {
            e.printStackTrace();
            return "UNKNOWN";
        }
    }
}
