/*
 * Loads platform switches, credentials and free-form ext values from the assets file
 * tiny/tiny_platform.ini into public static fields that the rest of the SDK reads directly;
 * MInitFlow, for example, checks showSplash. initConfig must run before such reads. Only pAppId,
 * pAppKey, pPayId and pPayKey pass through TNSDKUtils.decryptInfo, and all other values are stored
 * as read. An unreadable file is not an error: the fields keep their previous values and the four
 * switches get defaults.
 */
package com.fennotix.sdk.platform.config;

import android.content.Context;
import android.text.TextUtils;

import com.fennotix.sdk.framework.custom.TNSDKUtils;

import java.io.File;
import java.util.Properties;

public class TNPlatformConfig {
    private static final String CONFIG_FILE_NAME = "tiny" + File.separator + "tiny_platform.ini";
    public static String showSplash;
    public static String showExit;
    public static String debugSwitch;
    public static String platformClassName;

    public static String pAppId;
    public static String pAppKey;
    public static String pPayId;
    public static String pPayKey;

    public static String pGameId;
    public static String pGameName;
    public static String ext1;
    public static String ext2;
    public static String ext3;
    public static String ext4;
    public static String ext5;
    public static String ext6;
    public static String ext7;
    public static String ext8;
    public static String ext9;
    public static String ext10;


    /**
     * Keys absent from the file leave their fields null, except the four switches handled at the
     * end.
     */
    public static void initConfig(Context context) {
        Properties config = TNSDKUtils.readAssetsConfig(context, CONFIG_FILE_NAME);
        if (config != null) {

            showSplash = config.getProperty("showSplash");
            showExit = config.getProperty("showExit");
            debugSwitch = config.getProperty("debugSwitch");
            platformClassName = config.getProperty("platformClassName");


            pAppId = TNSDKUtils.decryptInfo(config.getProperty("pAppId"));
            pAppKey = TNSDKUtils.decryptInfo(config.getProperty("pAppKey"));
            pPayId = TNSDKUtils.decryptInfo(config.getProperty("pPayId"));
            pPayKey = TNSDKUtils.decryptInfo(config.getProperty("pPayKey"));

            pGameId = config.getProperty("pGameId");
            pGameName = config.getProperty("pGameName");
            ext1 = config.getProperty("ext1");
            ext2 = config.getProperty("ext2");
            ext3 = config.getProperty("ext3");
            ext4 = config.getProperty("ext4");
            ext5 = config.getProperty("ext5");
            ext6 = config.getProperty("ext6");
            ext7 = config.getProperty("ext7");
            ext8 = config.getProperty("ext8");
            ext9 = config.getProperty("ext9");
            ext10 = config.getProperty("ext10");
        }

        // Defaults apply after loading, so an empty entry such as showSplash= also yields 0. After
        // this, showSplash is non-null, which MInitFlow.shouldShowSplash needs because it calls
        // equals on it.
        if (TextUtils.isEmpty(TNPlatformConfig.showSplash)) {
            showSplash = "0";
        }

        if (TextUtils.isEmpty(TNPlatformConfig.showExit)) {
            showExit = "1";
        }

        if (TextUtils.isEmpty(TNPlatformConfig.debugSwitch)) {
            debugSwitch = "0";
        }

        // Class name used when the file names none.
        if (TextUtils.isEmpty(TNPlatformConfig.platformClassName)) {
            platformClassName = "com.fennotix.sdk.platform.open.OPlatform";
        }
    }


}
