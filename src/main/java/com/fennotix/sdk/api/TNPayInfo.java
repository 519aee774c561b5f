/*
 * Payment order data filled through the nested PayBuilder, whose build() copies its ten fields
 * into a new TNPayInfo; apart from setPayMoney the outer class exposes only getters. getHashData
 * and toString render the same ten keys with numbers turned into text, one as a HashMap and one as
 * JSON. A builder left untouched yields null strings, zero money and level, and a rate of 10.
 */
package com.fennotix.sdk.api;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能说明:
 * 支付所需信息集合
 */

public class TNPayInfo {

    //交易金额,单位为元
    private float payMoney;

    //订单ID
    private String payOrderId;

    //订单名称
    private String payOrderName;

    //对应的游戏币汇率
    private float payRate;

    //扩展信息
    private String payExt;

    //玩家角色id
    private String payRoleId;

    //玩家角色名称
    private String payRoleName;

    //玩家角色等级
    private int payRoleLevel;

    //游戏服id
    private String payServerId;

    //游戏服name
    private String payServerName;

    /**
     * 获取支付金额
     */
    public float getPayMoney() {
        return payMoney;
    }

    /**
     * The only mutator on a built object; every other field keeps the value build() copied in.
     */
    public void setPayMoney(float payMoney) {
        this.payMoney = payMoney;
    }

    /**
     * 获取支付订单信息
     */
    public String getPayOrderId() {
        return payOrderId;
    }

    public String getPayOrderName() {
        return payOrderName;
    }

    /**
     * 获取订单的汇率信息
     */
    public float getPayRate() {
        return payRate;
    }

    /**
     * 获取订单的扩展信息
     */
    public String getPayExt() {
        return payExt;
    }

    /**
     * 获取订单的角色id
     */
    public String getPayRoleId() {
        return payRoleId;
    }

    /**
     * 获取订单的角色name
     */
    public String getPayRoleName() {
        return payRoleName;
    }

    public int getPayRoleLevel() {
        return payRoleLevel;
    }

    public String getPayServerId() {
        return payServerId;
    }

    public String getPayServerName() {
        return payServerName;
    }

    /**
     * Builds a new map on each call; float and int fields become text by string concatenation,
     * e.g. payMoney 6.0F gives "6.0" and payRoleLevel 12 gives "12", while unset string fields are
     * stored as null values, not left out.
     */
    public HashMap<String, String> getHashData() {
        HashMap<String, String> payInfo = new HashMap<>();
        payInfo.put("payOrderId", this.payOrderId);
        payInfo.put("payMoney", this.payMoney + "");
        payInfo.put("payOrderName", this.payOrderName);
        payInfo.put("payRate", this.payRate + "");
        payInfo.put("payExt", this.payExt);
        payInfo.put("payRoleId", this.payRoleId);
        payInfo.put("payRoleName", this.payRoleName);
        payInfo.put("payRoleLevel", this.payRoleLevel + "");
        payInfo.put("payServerId", this.payServerId);
        payInfo.put("payServerName", this.payServerName);
        return payInfo;
    }

    @Override
    public String toString() {
        // Same keys and conversions as getHashData, but JSONObject.put with a null value drops
        // that key, so unset string fields are absent from the JSON text.
        try {
            JSONObject object = new JSONObject();
            object.put("payOrderId", this.payOrderId);
            object.put("payMoney", this.payMoney + "");
            object.put("payOrderName", this.payOrderName);
            object.put("payRate", this.payRate + "");
            object.put("payExt", this.payExt);
            object.put("payRoleId", this.payRoleId);
            object.put("payRoleName", this.payRoleName);
            object.put("payRoleLevel", this.payRoleLevel + "");
            object.put("payServerId", this.payServerId);
            object.put("payServerName", this.payServerName);
            return object.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            return e.toString();
        }
    }

    /**
     * Fluent builder: each setter stores its argument and returns this, so calls chain in any
     * order before build().
     */
    public static class PayBuilder {

        //交易金额,单位为元
        private float payMoney;

        private String payOrderId;

        private String payOrderName;

        /**
         * Default rate when payRate is never called; payMoney and payRoleLevel default to 0 and
         * strings to null.
         */
        private float payRate = 10.0F;

        private String payExt;

        private String payRoleId;

        private String payRoleName;

        private int payRoleLevel;

        private String payServerId;

        private String payServerName;

        public PayBuilder payMoney(float payMoney) {
            this.payMoney = payMoney;
            return this;
        }

        public PayBuilder payOrderId(String payOrderId) {
            this.payOrderId = payOrderId;
            return this;
        }

        public PayBuilder payOrderName(String payOrderName) {
            this.payOrderName = payOrderName;
            return this;
        }

        public PayBuilder payRate(float payRate) {
            this.payRate = payRate;
            return this;
        }

        public PayBuilder payExt(String payExt) {
            this.payExt = payExt;
            return this;
        }

        public PayBuilder payRoleId(String payRoleId) {
            this.payRoleId = payRoleId;
            return this;
        }

        public PayBuilder payRoleName(String payRoleName) {
            this.payRoleName = payRoleName;
            return this;
        }

        public PayBuilder payRoleLevel(int payRoleLevel) {
            this.payRoleLevel = payRoleLevel;
            return this;
        }

        public PayBuilder payServerId(String payServerId) {
            this.payServerId = payServerId;
            return this;
        }

        public PayBuilder payServerName(String payServerName) {
            this.payServerName = payServerName;
            return this;
        }

        /**
         * Creates a fresh TNPayInfo on each call from the builder's current fields, so reusing the
         * builder does not change earlier results; no field is checked, so a zero amount or null
         * order ID passes through.
         */
        public TNPayInfo build() {
            TNPayInfo payInfo = new TNPayInfo();
            payInfo.payMoney = this.payMoney;
            payInfo.payOrderId = this.payOrderId;
            payInfo.payOrderName = this.payOrderName;
            payInfo.payRate = this.payRate;
            payInfo.payExt = this.payExt;
            payInfo.payRoleId = this.payRoleId;
            payInfo.payRoleName = this.payRoleName;
            payInfo.payRoleLevel = this.payRoleLevel;
            payInfo.payServerId = this.payServerId;
            payInfo.payServerName = this.payServerName;
            return payInfo;
        }
    }
}
