/*
 * Role details for the current player, all kept as strings: role and server ids, server name,
 * nickname, level, creation time, VIP level and balance, plus dpname and drlevelmtime.
 */
package com.tn.sdk.sdkinterface.entity;

/**
 * 角色信息
 */
public class PlayerMsg {
    private String roleid;//角色id
    private String serverid;//区服id
    private String serverName;//区服名
    private String nickname;//角色名
    /**
     * level, vip and drbalance are strings, so arithmetic or comparison on them needs parsing
     * first, and a value that was never set is null rather than 0.
     */
    private String level;//角色等级
    private String createTime;//创角时间
    private String dpname;
    private String vip;//vip等级
    private String drbalance;//余额
    private String drlevelmtime;

    public String getRoleid() {
        return roleid;
    }

    public void setRoleid(String roleid) {
        this.roleid = roleid;
    }

    public String getServerid() {
        return serverid;
    }

    public void setServerid(String serverid) {
        this.serverid = serverid;
    }

    public String getServerName() {
        return serverName;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public String getNickname() {
        return nickname;
    }

    public String getLevel() {
        return level;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getDpname() {
        return dpname;
    }

    public String getVip() {
        return vip;
    }

    public String getDrbalance() {
        return drbalance;
    }

    public String getDrlevelmtime() {
        return drlevelmtime;
    }
}
