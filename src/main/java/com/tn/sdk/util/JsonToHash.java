/*
 * Produces MD5 hex strings used for signing data. stringToMD5 hashes UTF-8 bytes and formats each
 * byte as two lowercase hex digits; getMD5Str flattens a JSONObject into a map, turns it into a
 * sorted string with StringUtil.signSortStr, appends the GameSDK sign key and hashes twice. sign
 * writes a sign field computed from a prefix and three JSON fields.
 */
package com.tn.sdk.util;

import com.tn.sdk.module.DebugTNString;
import com.tn.sdk.module.GameSDK;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;

import org.json.JSONObject;

public class JsonToHash {

    private static JSONObject sign(String sign, JSONObject data) {
        try {
            // Needs app_id and sdk_type as ints and sdk_version_name as a string, otherwise the
            // exception is logged and data is returned without sign; for example prefix k, app_id
            // 12, version 1.0 and type 3 concatenate to k121.03.
            String check_data = sign + data.getInt("app_id") + data.getString("sdk_version_name") + data.getInt("sdk_type");
            check_data = stringToMD5(check_data);
            data.put("sign", check_data);
        } catch (Exception e) {
            DebugTNString.printException(e);
        }
        return data;
    }

    public static String stringToMD5(String plainText) {
        byte[] secretBytes = null;
        try {
            // Any failure, including a null plainText, makes the method return null instead of
            // throwing.
            secretBytes = MessageDigest.getInstance("MD5").digest(plainText.getBytes("UTF-8"));
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return null;
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return null;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        StringBuilder md5code = new StringBuilder(2 * secretBytes.length);
        for (byte secretByte : secretBytes) {
            // Masking turns the signed byte into 0 to 255, for example -1 becomes 255 and prints
            // as ff.
            int i = secretByte & 0xff;
            // Pads single-digit values, so 0x0a prints as 0a and a 16-byte digest always gives 32
            // characters.
            if (i < 0x10) {
                md5code.append("0");
            }
            md5code.append(Integer.toHexString(i));
        }
        return md5code.toString();
    }

    public static String getMD5Str(JSONObject data) {
        HashMap map = StringUtil.JsonObject2HashMaps(data);
        // The sorted string plus sign key is hashed, and that hex result is hashed again; a null
        // from the first step makes the second also return null.
        String md5Str = stringToMD5(StringUtil.signSortStr(map) + GameSDK.getInstance().getSignKey());
        return stringToMD5(md5Str);
    }

}
