/*
 * Forced-update check response holding the game id and name, version code and name, add time,
 * update URL and content, filled field by field through setters.
 */
package com.tn.sdk.module.strongupdate;

/**
 * 强更检查返回
 */
public class StrongUpdateResult {
    private int gameId;
    private String gameName;
    /**
     * versionCode is an int and can be compared numerically, while versionName and addTime are
     * kept as text.
     */
    private int versionCode;
    private String versionName;
    private String addTime;
    private String updateUrl;
    private String content;

    public void setGameId(int gameId) {
        this.gameId = gameId;
    }

    public void setGameName(String gameName) {
        this.gameName = gameName;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }

    public void setUpdateUrl(String updateUrl) {
        this.updateUrl = updateUrl;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
