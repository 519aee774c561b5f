/*
 * Form-encodes request maps, finds the device's IPv4 and Wi-Fi MAC addresses, and checks EditText
 * input as a Chinese name or an ID card number. The network lookups log failures through
 * LogUtilMain and return "" instead of throwing, and the ID check shows its own Toast when it
 * rejects the input.
 */
package com.tn.sdk.util;

import android.widget.EditText;
import android.widget.Toast;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.URLEncoder;
import java.util.Collections;
import java.util.Map;
import java.util.regex.Pattern;

public class StringUtilMain {

    private static final Pattern CHINESE_NAME = Pattern.compile("^[\\u4e00-\\u9fa5·]{2,20}$");
    private static final Pattern ID_CARD_18 = Pattern.compile("^\\d{17}[\\dXx]$");
    private static final Pattern ID_CARD_15 = Pattern.compile("^\\d{15}$");
    private static final int[] ID_WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final String ID_CHECK_CODES = "10X98765432";

    /**
     * Same rule as StringUtil.isEmpty.
     */
    public static boolean isEmpty(String str) {
        return StringUtil.isEmpty(str);
    }

    /**
     * 请求体 key=value&key=value，key 和 value 按 UTF-8 做 URL 编码；null 值记为空串
     */
    public static String map2String(Map<String, ?> map) {
        StringBuilder sb = new StringBuilder();
        try {
            for (Map.Entry<String, ?> entry : map.entrySet()) {
                if (sb.length() > 0) {
                    sb.append('&');
                }
                Object value = entry.getValue();
                // URLEncoder uses form encoding, so {"a b"="x&y"} gives "a+b=x%26y"; entries
                // follow the map's iteration order.
                sb.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(value == null ? "" : value.toString(), "UTF-8"));
            }
        } catch (java.io.UnsupportedEncodingException e) {
            // Every Java runtime supports UTF-8, so this checked exception is rethrown unchecked
            // rather than declared.
            throw new IllegalStateException(e);
        }
        return sb.toString();
    }

    /**
     * 本机第一个非回环 IPv4 地址；取不到时为 ""（不抛异常）
     */
    public static String getHostIP() {
        try {
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(ni.getInetAddresses())) {
                    // Interfaces come in the order the system lists them; the first IPv4 address
                    // outside 127.x wins, and IPv6 addresses are skipped.
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            LogUtilMain.e(e);
        }
        return "";
    }

    /**
     * wlan0 的 MAC，如 "02:00:00:00:00:00"；取不到时为 ""（不抛异常）
     */
    public static String getMac() {
        try {
            NetworkInterface ni = NetworkInterface.getByName("wlan0");
            // A missing wlan0 interface and an unreadable hardware address both lead to "".
            byte[] mac = ni == null ? null : ni.getHardwareAddress();
            if (mac == null) {
                return "";
            }
            StringBuilder sb = new StringBuilder();
            for (byte b : mac) {
                if (sb.length() > 0) {
                    sb.append(':');
                }
                // Masking and %02x give two lowercase digits per byte, so byte 10 prints as 0a.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            LogUtilMain.e(e);
        }
        return "";
    }

    /**
     * 输入框内容像中文姓名（2-20 个汉字，可含间隔号）时为 true
     */
    public static boolean maybeIsChinese(EditText editText) {
        // The text is trimmed first, so surrounding spaces are ignored; "张三" matches, while "张" is
        // too short.
        String text = editText.getText().toString().trim();
        return CHINESE_NAME.matcher(text).matches();
    }

    /**
     * 输入框内容像身份证号（18 位且校验位正确，或 15 位数字）时为 true；否则自己提示
     */
    public static boolean maybeIsIdentityCard(EditText editText) {
        String text = editText.getText().toString().trim();
        // A 15-digit number is accepted on its shape alone; no check digit is tested for it.
        boolean valid = ID_CARD_15.matcher(text).matches();
        if (ID_CARD_18.matcher(text).matches()) {
            int sum = 0;
            for (int i = 0; i < 17; i++) {
                // Each of the first 17 digits is multiplied by its weight in ID_WEIGHTS, and the
                // products are summed.
                sum += (text.charAt(i) - '0') * ID_WEIGHTS[i];
            }
            // The sum mod 11 picks the expected last char from ID_CHECK_CODES, compared ignoring
            // case; a sum of 24 gives index 2, so the ID must end in X or x.
            valid = ID_CHECK_CODES.charAt(sum % 11) == Character.toUpperCase(text.charAt(17));
        }
        if (!valid) {
            // Toast needs a Looper thread, so call this from the UI thread.
            Toast.makeText(editText.getContext(), "请输入正确的身份证号", Toast.LENGTH_LONG).show();
        }
        return valid;
    }
}
