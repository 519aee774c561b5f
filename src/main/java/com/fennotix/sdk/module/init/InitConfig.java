/*
 * Keeps the init response's settings in static fields shared across the process. parseConfig
 * overwrites them from JSON, and cleanCache restores the defaults before each new init so values
 * from an earlier response don't carry over.
 */
package com.fennotix.sdk.module.init;

import android.text.TextUtils;

import org.json.JSONObject;

public class InitConfig {
    public static String userAgreement = "http://notice.vendor.example/sdkuagree/agreement.html";
    public static String floatUrl = null;

    /**
     * Null or empty data changes nothing, and a missing key keeps the current value; invalid JSON
     * or a non-object "uagree" or "window" value throws.
     */
    public static void parseConfig(String data) throws Exception {
        if (!TextUtils.isEmpty(data)) {
            JSONObject dataJson = new JSONObject(data);

            //user agreement
            if (dataJson.has("uagree")) {
                JSONObject agreeJson = dataJson.getJSONObject("uagree");
                if (agreeJson.has("uagree")) {
                    userAgreement = agreeJson.getString("uagree");
                }
            }
            //float site
            if (dataJson.has("window")) {
                JSONObject windowJson = dataJson.getJSONObject("window");
                if (windowJson.has("site")) {
                    floatUrl = windowJson.getString("site");
                }
            }
        }
    }

    public static void cleanCache() {
        userAgreement = "http://notice.vendor.example/sdkuagree/agreement.html";
        floatUrl = null;
    }
}
