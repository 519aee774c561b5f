/*
 * Holds one game role's details for a submission: id, name, level, server, balance, VIP level,
 * party, create and upgrade times, previous name and extra info. Values are set only through the
 * nested SubmitBuilder, because the class has no setters. The class exposes them in two forms
 * under the same twelve keys. getHashData gives a string map and toString gives JSON text.
 */
package com.fennotix.sdk.api;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class TNSubmitInfo {
    /**
     * 角色编号
     */
    private String submitRoleId;
    /**
     * 角色名称
     */
    private String submitRoleName;
    /**
     * 角色等级
     */
    private int submitRoleLevel;
    /**
     * 服务器编号
     */
    private String submitServerId;
    /**
     * 服务器名称
     */
    private String submitServerName;
    /**
     * 元宝余额
     */
    private int submitBalance;
    /**
     * vip等级
     */
    private int submitVip;
    /**
     * 所属帮派/社区名称
     */
    private String submitParty;
    /**
     * 角色创建时间
     */
    private String submitTimeCreate;
    /**
     * 角色升级时间
     */
    private String submitTimeUp;
    /**
     * 上一个角色名称
     */
    private String submitLastRoleName;
    /**
     * 扩展信息
     */
    private String submitExt;

    public String getSubmitRoleId() {
        return submitRoleId;
    }

    public String getSubmitRoleName() {
        return submitRoleName;
    }

    public int getSubmitRoleLevel() {
        return submitRoleLevel;
    }

    public String getSubmitServerId() {
        return submitServerId;
    }

    public String getSubmitServerName() {
        return submitServerName;
    }

    public int getSubmitBalance() {
        return submitBalance;
    }

    public int getSubmitVip() {
        return submitVip;
    }

    public String getSubmitParty() {
        return submitParty;
    }

    public String getSubmitTimeCreate() {
        return submitTimeCreate;
    }

    public String getSubmitTimeUp() {
        return submitTimeUp;
    }

    public String getSubmitLastRoleName() {
        return submitLastRoleName;
    }

    public String getSubmitExt() {
        return submitExt;
    }

    /**
     * Numbers become decimal strings by concatenation, so a role level of 35 is stored as "35".
     * String fields that were never set are stored as null values under their keys.
     */
    public HashMap<String, String> getHashData() {
        HashMap<String, String> info = new HashMap<>();
        info.put("roleId", submitRoleId);
        info.put("roleName", submitRoleName);
        // With the builder's defaults, "balance" and "vip" come out as "0" and "partyName" as "无"
        // unless the caller set them.
        info.put("roleLevel", submitRoleLevel + "");
        info.put("serverId", submitServerId);
        info.put("serverName", submitServerName);
        info.put("balance", submitBalance + "");
        info.put("vip", submitVip + "");
        info.put("partyName", submitParty);
        info.put("ext", submitExt);
        info.put("createTime", submitTimeCreate);
        info.put("upTime", submitTimeUp);
        info.put("lastRoleName", submitLastRoleName);
        return info;
    }

    /**
     * Puts the same keys as getHashData, but the numbers stay JSON numbers rather than strings.
     * JSONObject.put with a null value removes the key, so unset string fields are left out of the
     * JSON, while the map still holds them as null.
     */
    @Override
    public String toString() {
        String data;
        try {
            JSONObject obj = new JSONObject();
            obj.put("roleId", submitRoleId);
            obj.put("roleName", submitRoleName);
            obj.put("roleLevel", submitRoleLevel);
            obj.put("serverId", submitServerId);
            obj.put("serverName", submitServerName);
            obj.put("balance", submitBalance);
            obj.put("vip", submitVip);
            obj.put("partyName", submitParty);
            obj.put("ext", submitExt);
            obj.put("createTime", submitTimeCreate);
            obj.put("upTime", submitTimeUp);
            obj.put("lastRoleName", submitLastRoleName);

            data = obj.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            data = e.toString();
        }
        return data;
    }

    /**
     * Each setter stores one value and returns this builder, so calls can be chained and then
     * finished with build().
     */
    public static class SubmitBuilder {
        /**
         * Fields never set keep their defaults: null for the strings other than party, and 0 for
         * role level.
         */
        private String submitRoleId;
        private String submitRoleName;
        private int submitRoleLevel;
        private String submitServerId;
        private String submitServerName;
        /**
         * Balance and VIP start at 0 and party at "无", so these three always have a value in the
         * built object.
         */
        private int submitBalance = 0;
        private int submitVip = 0;
        private String submitParty = "无";
        private String submitTimeCreate;
        private String submitTimeUp;
        private String submitLastRoleName;
        private String submitExt;

        public SubmitBuilder submitRoleId(String roleId) {
            this.submitRoleId = roleId;
            return this;
        }

        public SubmitBuilder submitRoleName(String roleName) {
            this.submitRoleName = roleName;
            return this;
        }

        public SubmitBuilder submitRoleLevel(int roleLevel) {
            this.submitRoleLevel = roleLevel;
            return this;
        }

        public SubmitBuilder submitServerId(String serverId) {
            this.submitServerId = serverId;
            return this;
        }

        public SubmitBuilder submitServerName(String serverName) {
            this.submitServerName = serverName;
            return this;
        }

        public SubmitBuilder submitBalance(int balance) {
            this.submitBalance = balance;
            return this;
        }

        public SubmitBuilder submitVip(int vip) {
            this.submitVip = vip;
            return this;
        }

        public SubmitBuilder submitParty(String party) {
            this.submitParty = party;
            return this;
        }

        public SubmitBuilder submitTimeCreate(String timeCreate) {
            this.submitTimeCreate = timeCreate;
            return this;
        }

        public SubmitBuilder submitTimeUp(String timeUp) {
            this.submitTimeUp = timeUp;
            return this;
        }

        public SubmitBuilder submitLastRoleName(String lastRoleName) {
            this.submitLastRoleName = lastRoleName;
            return this;
        }

        public SubmitBuilder submitExt(String ext) {
            this.submitExt = ext;
            return this;
        }

        /**
         * Copies the builder's current values into a new instance. Changing the builder later does
         * not alter objects already built, so one builder can produce several snapshots.
         */
        public TNSubmitInfo build() {
            TNSubmitInfo roleInfo = new TNSubmitInfo();
            roleInfo.submitRoleId = this.submitRoleId;
            roleInfo.submitRoleName = this.submitRoleName;
            roleInfo.submitRoleLevel = this.submitRoleLevel;
            roleInfo.submitServerId = this.submitServerId;
            roleInfo.submitServerName = this.submitServerName;
            roleInfo.submitBalance = this.submitBalance;
            roleInfo.submitVip = this.submitVip;
            roleInfo.submitParty = this.submitParty;
            roleInfo.submitTimeCreate = this.submitTimeCreate;
            roleInfo.submitTimeUp = this.submitTimeUp;
            roleInfo.submitLastRoleName = this.submitLastRoleName;
            roleInfo.submitExt = this.submitExt;
            return roleInfo;
        }
    }
}
