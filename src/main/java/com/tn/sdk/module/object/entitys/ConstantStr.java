/*
 * String constants naming three keys; each value is the key text itself, not a setting.
 */
package com.tn.sdk.module.object.entitys;

public class ConstantStr {


    public static final String APPID = "appid";

    public static final String APPSECRETKEY = "AppSecretKey";

    /**
     * 渠道ID
     */
    public static final String CHANNELID = "channelid";
}
