/*
 * Reads the required SDK identity from the assets file tiny/tiny_sdk.ini and validates it. It then
 * stores game id, pt id, refer and version in SDKData, where MInitFlow and MPayFlow read them to
 * sign requests. An unreadable file or any empty required key throws TNConfigException, so a
 * completed initConfig is a precondition for the rest of the SDK.
 */
package com.fennotix.sdk.platform.config;

import android.content.Context;
import android.text.TextUtils;

import com.fennotix.sdk.framework.custom.TNSDKUtils;
import com.fennotix.sdk.framework.exception.TNConfigException;
import com.fennotix.sdk.platform.model.SDKData;

import java.io.File;
import java.util.Properties;

public class TNSDKConfig {
    private static final String CONFIG_FILE_NAME = "tiny" + File.separator + "tiny_sdk.ini";

    public static String gameId;
    public static String ptId;
    public static String refer;
    public static String sdkVersion;
    //实时横竖屏标识 true：横屏  false：竖屏
    public static boolean isLand;

    public static String buglyId = null;

    public static void initConfig(Context context) {
        Properties config = TNSDKUtils.readAssetsConfig(context, CONFIG_FILE_NAME);
        if (config == null)
            throw new TNConfigException("tiny_sdk.ini config file read fail");

        gameId = config.getProperty("game_id");
        ptId = config.getProperty("pt_id");
        refer = config.getProperty("refer");
        sdkVersion = config.getProperty("sdk_version");

        // An absent or empty isLand means landscape, as does 1. Any other text gives portrait, for
        // example 0, but also true.
        String landStr = null;
        if (config.containsKey("isLand")) {
            landStr = config.getProperty("isLand");
        }

        if (TextUtils.isEmpty(landStr)) {
            isLand = true;
        } else if (landStr.equals("1")) {
            isLand = true;
        } else {
            isLand = false;
        }

        if (config.containsKey("bugly_id")) {
            buglyId = config.getProperty("bugly_id");
        }

        // The static fields above are already assigned when these checks throw, but SDKData is
        // written only after all of them pass. The first empty key in the order below is the one
        // reported.
        if (TextUtils.isEmpty(gameId)) {
            throw new TNConfigException("game_id read exception, please check tiny/tiny_sdk.ini.");
        }

        if (TextUtils.isEmpty(ptId)) {
            throw new TNConfigException("pt_id read exception, please check tiny/tiny_sdk.ini.");
        }

        if (TextUtils.isEmpty(refer)) {
            throw new TNConfigException("refer read exception, please check tiny/tiny_sdk.ini.");
        }

        if (TextUtils.isEmpty(sdkVersion)) {
            throw new TNConfigException("sdk_version read exception, please check tiny/tiny_sdk.ini.");
        }

        // Exact string match with TNConstants.SDK_VERSION, so 3.0 or 3.0.0 in the file throws.
        if (!sdkVersion.equals(TNConstants.SDK_VERSION)) {
            throw new TNConfigException("config file version not equal with sdk core version, please check tiny/tiny_sdk.ini.");
        }

        SDKData.setSDKGID(context, gameId);
        SDKData.setSDKPTID(context, ptId);
        SDKData.setSDKRefer(context, refer);
        SDKData.setSDKVer(context, sdkVersion);


    }

}
