/*
 * Mutable holder of four string settings (game ID, promotion partner ID, source and SDK version),
 * the type returned by TNInterface.sdkGetConfig. The getter and setter pairs do no validation, and
 * each field stays null until its setter runs.
 */
package com.fennotix.sdk.api;

/**
 * 功能说明:
 * 对外的配置信息
 */

public class TNConfig {

    //游戏ID
    private String gameId;

    //推广合作方ID
    private String ptid;

    //来源
    private String refer;

    //SDK版本
    private String sdkVersion;

    /**
     * 获取游戏ID
     *
     * @return 游戏ID
     */
    public String getGameId() {
        return gameId;
    }

    /**
     * Stores the value as given, including null or empty strings.
     */
    public void setGameId(String gameId) {
        this.gameId = gameId;
    }

    /**
     * 获取推广合作方ID
     *
     * @return 推广合作方ID
     */
    public String getPtid() {
        return ptid;
    }

    public void setPtid(String ptid) {
        this.ptid = ptid;
    }

    /**
     * 获取来源
     *
     * @return 来源
     */
    public String getRefer() {
        return refer;
    }

    public void setRefer(String refer) {
        this.refer = refer;
    }

    /**
     * 获取SDK的版本号
     *
     * @return SDK的版本号
     */
    public String getSdkVersion() {
        return sdkVersion;
    }

    public void setSdkVersion(String sdkVersion) {
        this.sdkVersion = sdkVersion;
    }
}
