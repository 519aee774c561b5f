/*
 * One role record holding role name, server area and level as plain strings with getters and
 * setters.
 */
package com.tn.sdk.module.object.entitys;

/**
 * 角色信息
 */
public class AccountRroleInfo {
    private String role;//角色名
    private String area;//区服名
    /**
     * Level is text, so ordering roles by it needs parsing first; as strings, "10" sorts before
     * "9".
     */
    private String rank;//角色等级

    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getRank() {
        return rank;
    }

    public void setRank(String rank) {
        this.rank = rank;
    }
}
