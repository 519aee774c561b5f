/*
 * Holds device, network and game settings in one mutable bean: hardware and OS details, screen
 * size, network type, platform and vendor ids, channel tag, game version, sign key, game id and
 * channel id. Values sit in plain fields until their setters run, so strings start null and ints
 * start 0. Nothing is checked, and no field is derived from another.
 */
package com.tn.sdk.util;

/**
 * 设备与游戏信息
 */
public class DeviceInfoMain {
    private int platform;//系统类型
    /**
     * If this is filled from StringUtilMain.getHostIP, "" means no non-loopback IPv4 address was
     * found, while null means the setter never ran.
     */
    private String phoneIp;//本机ip
    private String mac;
    private String imei;
    private String android_id;
    private String wifiName;
    private String packageName;
    private String model;
    private String brand;
    /**
     * osVersion and osVersionid are separate fields with separate setters; setting one does not
     * update the other.
     */
    private String osVersion;
    private int osVersionid;
    /**
     * NetWorkUtil.getNetworkCategory returns a NetState name such as NET_WIFI, a string that fits
     * this field.
     */
    private String netWorkTypeStr;//网络类型
    private int screenWidth;
    private int screenHeight;
    /**
     * pid and gid are ints, so an unset id reads as 0, the same as an explicit 0.
     */
    private int pid;//平台id
    private int gid;//厂商id
    private String refer;//渠道号
    private String gameVersion;//游戏版本号
    /**
     * StringUtil.getMD5Str appends a sign key after the joined values before hashing, but it reads
     * that key from GameSDK, not from this field.
     */
    private String signKey;//签名key
    private int gameId;
    private int channelId;

    public int getPlatform() {
        return platform;
    }

    public void setPlatform(int platform) {
        this.platform = platform;
    }

    public String getPhoneIp() {
        return phoneIp;
    }

    public void setPhoneIp(String phoneIp) {
        this.phoneIp = phoneIp;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public String getAndroid_id() {
        return android_id;
    }

    public void setAndroid_id(String android_id) {
        this.android_id = android_id;
    }

    public void setWifiName(String wifiName) {
        this.wifiName = wifiName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getOsVersion() {
        return osVersion;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    public void setOsVersionid(int osVersionid) {
        this.osVersionid = osVersionid;
    }

    public void setNetWorkTypeStr(String netWorkTypeStr) {
        this.netWorkTypeStr = netWorkTypeStr;
    }

    public void setScreenWidth(int screenWidth) {
        this.screenWidth = screenWidth;
    }

    public void setScreenHeight(int screenHeight) {
        this.screenHeight = screenHeight;
    }

    public int getPid() {
        return pid;
    }

    public void setPid(int pid) {
        this.pid = pid;
    }

    public int getGid() {
        return gid;
    }

    public void setGid(int gid) {
        this.gid = gid;
    }

    public String getRefer() {
        return refer;
    }

    public void setRefer(String refer) {
        this.refer = refer;
    }

    public String getGameVersion() {
        return gameVersion;
    }

    public void setGameVersion(String gameVersion) {
        this.gameVersion = gameVersion;
    }

    public String getSignKey() {
        return signKey;
    }

    public void setSignKey(String signKey) {
        this.signKey = signKey;
    }

    public int getGameId() {
        return gameId;
    }

    public void setGameId(int gameId) {
        this.gameId = gameId;
    }

    public int getChannelId() {
        return channelId;
    }

    public void setChannelId(int channelId) {
        this.channelId = channelId;
    }
}
