/*
 * Static string helpers: regex format checks, second-based time, signature text built from a map,
 * MD5 signing with the sign key held by GameSDK, JSON-to-map conversion, decimal trimming and a
 * welcome toast. getMD5Str chains signStr and getMD5StrAuto, so a signature follows the map's own
 * iteration order.
 */
package com.tn.sdk.util;

import android.content.Context;
import android.view.Gravity;

import com.tn.sdk.components.WecomeBackToast;
import com.tn.sdk.module.GameSDK;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Pattern;

public class StringUtil {

    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");
    private static final Pattern LETTERS_DIGITS = Pattern.compile("^[A-Za-z0-9]+$");
    private static final Pattern CHINESE = Pattern.compile("[\\u4e00-\\u9fa5]");

    /**
     * null, "" and the text "null" (what null + "" gives) all count as empty.
     */
    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0 || "null".equals(str);
    }

    /**
     * 当前时间，单位秒
     */
    public static long getLongTime() {
        // Integer division truncates, so 1999 ms gives 1.
        return System.currentTimeMillis() / 1000;
    }

    /**
     * 签名串：按插入顺序直接拼接各值，无分隔符；null 值记为空串
     */
    public static String signStr(Map<String, ?> map) {
        StringBuilder sb = new StringBuilder();
        // Values follow the map's iteration order, which is insertion order for a LinkedHashMap,
        // and keys are left out, so {a=1, b=null, c=x} gives "1x".
        for (Object value : map.values()) {
            if (value != null) {
                sb.append(value);
            }
        }
        return sb.toString();
    }

    /**
     * 小写 32 位 md5
     */
    public static String getMD5StrAuto(String str) {
        return JsonToHash.stringToMD5(str);
    }

    /**
     * md5(signStr(map) + signKey)
     */
    public static String getMD5Str(Map<String, ?> map) {
        // With values 1 and x and sign key K, this hashes "1xK".
        return getMD5StrAuto(signStr(map) + GameSDK.getInstance().getSignKey());
    }

    /**
     * JSON 对象转为 HashMap（仅第一层，值保持原类型）
     */
    public static HashMap<String, Object> JsonObject2HashMaps(JSONObject jsonObject) {
        HashMap<String, Object> map = new HashMap<String, Object>();
        Iterator<String> keys = jsonObject.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            // opt keeps nested values as JSONObject or JSONArray rather than maps, and a JSON null
            // stays as JSONObject.NULL.
            map.put(key, jsonObject.opt(key));
        }
        return map;
    }

    /**
     * 按 key 排序后的 key=value&key=value 签名串
     */
    public static String signSortStr(Map<String, ?> map) {
        StringBuilder sb = new StringBuilder();
        // The TreeMap copy sorts keys in String order, uppercase before lowercase, and throws on a
        // null key; values are not URL-encoded.
        for (Map.Entry<String, ?> entry : new TreeMap<String, Object>(map).entrySet()) {
            if (sb.length() > 0) {
                sb.append('&');
            }
            // {b=2, a=1, c=null} gives "a=1&b=2&c=".
            sb.append(entry.getKey()).append('=').append(entry.getValue() == null ? "" : entry.getValue());
        }
        return sb.toString();
    }

    /**
     * 大陆手机号：1 开头，第二位 3-9，共 11 位数字
     */
    public static boolean isMobileNO(String mobiles) {
        // 13812345678 passes; 12812345678 fails on its second digit, and a +86 prefix or spaces
        // fail too.
        return mobiles != null && MOBILE.matcher(mobiles).matches();
    }

    /**
     * 只含英文字母和数字时为 true
     */
    public static boolean checkUserName(String name) {
        // The + needs at least one char, so "" gives false.
        return name != null && LETTERS_DIGITS.matcher(name).matches();
    }

    /**
     * 不含中文时为 true
     */
    public static boolean checkChineseName(String name) {
        // null counts as having no Chinese, and only U+4E00 to U+9FA5 is checked.
        return name == null || !CHINESE.matcher(name).find();
    }

    /**
     * 游客账号以 "YK" 开头
     */
    public static boolean getstartYK(String name) {
        return name != null && name.startsWith("YK");
    }

    /**
     * 去掉小数末尾的 0 和多余的小数点，如 "6.0" 为 "6"，"6.50" 为 "6.5"
     */
    public static String subZeroAndDot(String s) {
        // Only text with a dot after its first char is trimmed, so "600" and ".50" stay as they
        // are, while "6.0" becomes "6." and then "6".
        if (s != null && s.indexOf('.') > 0) {
            s = s.replaceAll("0+$", "");
            s = s.replaceAll("[.]$", "");
        }
        return s;
    }

    /**
     * 登录成功后在顶部显示欢迎回来提示
     *
     * @param text     账号名
     * @param x        水平偏移
     * @param y        距顶部偏移
     * @param duration Toast 时长
     */
    public static void showLoginFinish(Context context, String text, int x, int y, int duration) {
        WecomeBackToast toast = WecomeBackToast.getInstance(context);
        toast.makeText(text, duration);
        toast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, x, y);
        toast.show();
    }
}
