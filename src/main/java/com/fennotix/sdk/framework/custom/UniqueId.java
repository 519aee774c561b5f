package com.fennotix.sdk.framework.custom;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import com.fennotix.sdk.framework.TNFramework;
import com.fennotix.sdk.framework.utils.EncryptUtils;

import java.util.UUID;

/**
 * Fallback device id for when MAC and IMEI are withheld: the MD5 of ANDROID_ID, or a random UUID
 * when that is missing. DevHelper saves the result, so it stays the same afterwards.
 */
public class UniqueId {

    public static String getUniqueID() {
        Context context = TNFramework.getContext();
        String androidId = null;
        if (context != null) {
            try {
                androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // 9774d56d682e549c is the id many old devices share.
        if (!TextUtils.isEmpty(androidId) && !"9774d56d682e549c".equals(androidId)) {
            return EncryptUtils.encryptMD5ToString(androidId).toLowerCase();
        }
        return UUID.randomUUID().toString().replace("-", "");
    }
}
