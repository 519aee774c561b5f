/*
 * Stores SDK, user, device and role settings as named values through the static setString,
 * getString, setBoolean and getBoolean helpers inherited from BaseData. Every accessor is a static
 * set/get pair sharing one key, so the two halves must always use the same key string. User, SDK
 * and device values pass through TNSDKUtils.encryptInfo before being written and through
 * decryptInfo after being read. Role, server and last-role values are written and read as given.
 * The tnMagic flag is stored as a boolean.
 */
package com.fennotix.sdk.platform.model;

import android.content.Context;

import com.fennotix.sdk.framework.custom.TNSDKUtils;

/**
 * Each method takes a Context and passes it on to the BaseData helpers. SDKData itself holds no
 * state; everything lives in whatever store BaseData writes to.
 */
public class SDKData extends BaseData {

    /**
     * The parameter is reassigned to the encrypted form, so the string written under "userToken"
     * is the output of encryptInfo, not the raw token.
     */
    public static void setUserToken(Context context, String userToken) {
        userToken = TNSDKUtils.encryptInfo(userToken);
        setString(context, "userToken", userToken);
    }
    public static String getUserToken(Context context) {
        // The default "" is also passed through decryptInfo when the key is unset, so what an
        // empty store returns depends on TNSDKUtils rather than on this method.
        String result = getString(context, "userToken", "");
        return TNSDKUtils.decryptInfo(result);
    }

    /**
     * Same encrypt-then-store pattern as the token, keyed "userId". The getter below must decrypt
     * with the matching TNSDKUtils call.
     */
    public static void setUserId(Context context, String userId) {
        userId = TNSDKUtils.encryptInfo(userId);
        setString(context, "userId", userId);
    }
    public static String getUserId(Context context) {
        String result = getString(context, "userId", "");
        return TNSDKUtils.decryptInfo(result);
    }

    public static void setUserName(Context context, String userName) {
        userName = TNSDKUtils.encryptInfo(userName);
        setString(context, "userName", userName);
    }
    public static String getUserName(Context context) {
        String result = getString(context, "userName", "");
        return TNSDKUtils.decryptInfo(result);
    }

    public static void setUserNick(Context context, String userNick) {
        userNick = TNSDKUtils.encryptInfo(userNick);
        setString(context, "userNick", userNick);
    }
    public static String getUserNick(Context context) {
        String result = getString(context, "userNick", "");
        return TNSDKUtils.decryptInfo(result);
    }

    /**
     * The birth value is stored as an encrypted string; no date parsing happens here.
     */
    public static void setUserBirth(Context context, String userBirth) {
        userBirth = TNSDKUtils.encryptInfo(userBirth);
        setString(context, "userBirth", userBirth);
    }
    public static String getUserBirth(Context context) {
        String result = getString(context, "userBirth", "");
        return TNSDKUtils.decryptInfo(result);
    }

    public static void setUserPhone(Context context, String userPhone) {
        userPhone = TNSDKUtils.encryptInfo(userPhone);
        setString(context, "userPhone", userPhone);
    }
    public static String getUserPhone(Context context) {
        String result = getString(context, "userPhone", "");
        return TNSDKUtils.decryptInfo(result);
    }

    /**
     * The key "game_id" does not match the method name, so any code reading the raw store must use
     * "game_id".
     */
    public static void setSDKGID(Context context, String gid) {
        gid = TNSDKUtils.encryptInfo(gid);
        setString(context, "game_id", gid);
    }
    public static String getSDKGID(Context context) {
        String result = getString(context, "game_id", "");
        return TNSDKUtils.decryptInfo(result);
    }

    /**
     * Stored under "app_key", encrypted like the other SDK values.
     */
    public static void setSDKAppKey(Context context, String appKey) {
        appKey = TNSDKUtils.encryptInfo(appKey);
        setString(context, "app_key", appKey);
    }
    public static String getSDKAppKey(Context context) {
        String result = getString(context, "app_key", "");
        return TNSDKUtils.decryptInfo(result);
    }

    /**
     * Stored under "pt_id".
     */
    public static void setSDKPTID(Context context, String pt_id) {
        pt_id = TNSDKUtils.encryptInfo(pt_id);
        setString(context, "pt_id", pt_id);
    }
    public static String getSDKPTID(Context context) {
        String result = getString(context, "pt_id", "");
        return TNSDKUtils.decryptInfo(result);
    }

    public static void setSDKRefer(Context context, String refer) {
        refer = TNSDKUtils.encryptInfo(refer);
        setString(context, "refer", refer);
    }
    public static String getSDKRefer(Context context) {
        String result = getString(context, "refer", "");
        return TNSDKUtils.decryptInfo(result);
    }

    /**
     * Stored under "sdkVer" as an encrypted string.
     */
    public static void setSDKVer(Context context, String sdkVer) {
        sdkVer = TNSDKUtils.encryptInfo(sdkVer);
        setString(context, "sdkVer", sdkVer);
    }
    public static String getSDKVer(Context context) {
        String result = getString(context, "sdkVer", "");
        return TNSDKUtils.decryptInfo(result);
    }

    /**
     * Stored under "duid".
     */
    public static void setDevDUID(Context context, String duid) {
        duid = TNSDKUtils.encryptInfo(duid);
        setString(context, "duid", duid);
    }
    public static String getDevDUID(Context context) {
        String result = getString(context, "duid", "");
        return TNSDKUtils.decryptInfo(result);
    }

    /**
     * Stored under "device_mac".
     */
    public static void setDevMac(Context context, String devMac) {
        devMac = TNSDKUtils.encryptInfo(devMac);
        setString(context, "device_mac", devMac);
    }
    public static String getDevMac(Context context) {
        String result = getString(context, "device_mac", "");
        return TNSDKUtils.decryptInfo(result);
    }

    /**
     * Stored under "device_imei".
     */
    public static void setDevImei(Context context, String imei) {
        imei = TNSDKUtils.encryptInfo(imei);
        setString(context, "device_imei", imei);
    }
    public static String getDevImei(Context context) {
        String result = getString(context, "device_imei", "");
        return TNSDKUtils.decryptInfo(result);
    }

    /**
     * Stored as a plain boolean with no encryption; the getter returns false until a value has
     * been set.
     */
    public static void setTNMagic(Context context, boolean tnMagic) { setBoolean(context, "tnMagic", tnMagic); }
    public static boolean getTNMagic(Context context) { return getBoolean(context, "tnMagic", false); }

    /**
     * From here down, values are written without encryptInfo. Reading one of these keys through an
     * encrypting accessor, or the reverse, would pass mismatched data through TNSDKUtils.
     */
    public static void setRoleId(Context context, String roleId) { setString(context, "roleId", roleId); }

    /**
     * Returns "" when no role id has been stored.
     */
    public static String getRoleId(Context context) {
        return getString(context, "roleId", "");
    }

    public static void setRoleName(Context context, String roleName) { setString(context, "roleName", roleName); }

    public static String getRoleName(Context context) {
        return getString(context, "roleName", "");
    }

    public static void setRoleLevel(Context context, String roleLevel) { setString(context, "roleLevel", roleLevel); }

    public static String getRoleLevel(Context context) {
        return getString(context, "roleLevel", "");
    }

    public static void setServerId(Context context, String serverId) { setString(context, "serverId", serverId); }

    public static String getServerId(Context context) {
        return getString(context, "serverId", "");
    }

    public static void setServerName(Context context, String serverName) { setString(context, "serverName", serverName); }

    public static String getServerName(Context context) {
        return getString(context, "serverName", "");
    }

    public static void setBalance(Context context, String balance) { setString(context, "balance", balance); }

    public static String getBalance(Context context) {
        return getString(context, "balance", "");
    }

    public static void setVip(Context context, String vip) { setString(context, "vip", vip); }

    public static String getVip(Context context) {
        return getString(context, "vip", "");
    }

    public static void setPartyName(Context context, String partyName) { setString(context, "partyName", partyName); }

    public static String getPartyName(Context context) {
        return getString(context, "partyName", "");
    }

    /**
     * The key is "ext", not "subExt", so the raw store lists this value under "ext".
     */
    public static void setSubExt(Context context, String ext) { setString(context, "ext", ext); }

    public static String getSubExt(Context context) {
        return getString(context, "ext", "");
    }

    /**
     * The creation time is kept as an opaque string under "createTime"; callers do any conversion.
     */
    public static void setRoleCreateTime(Context context, String createTime) { setString(context, "createTime", createTime); }

    public static String getRoleCreateTime(Context context) {
        return getString(context, "createTime", "");
    }

    /**
     * Stored under "upTime" as a string.
     */
    public static void setRoleUpTime(Context context, String upTime) { setString(context, "upTime", upTime); }

    public static String getRoleUpTime(Context context) {
        return getString(context, "upTime", "");
    }

    /**
     * Pairs with getLastRoleName; both use the key "lastRoleName".
     */
    public static void setLastRoleName(Context context, String lastRoleName) {
        setString(context, "lastRoleName", lastRoleName);
    }

    /**
     * Returns "" until setLastRoleName has written a value.
     */
    public static String getLastRoleName(Context context) {
        return getString(context, "lastRoleName", "");
    }
}
