/*
 * Serializable mutable bean carrying one payment order: game-side order, role, server and product
 * fields plus the SDK-side cp_user_info string. Getters and setters only store and return values,
 * and toString builds a one-line text of most fields for logging. No serialVersionUID is declared,
 * so the JVM derives one from the class shape, and adding or renaming fields changes it for any
 * stored serialized copies.
 */
package com.tn.sdk.sdkinterface.entity;

import java.io.Serializable;

/**
 * SDK 支付数据
 */
public class SDKPaymentInfo implements Serializable {
    //-----CP游戏方用的参数
    private String cpOrderId;                //cp订单号
    /**
     * All String fields stay null and all numeric fields stay 0 until their setter is called;
     * nothing here checks or defaults them.
     */
    private String roleId;                //角色id
    private String roleName;            //角色名称
    /**
     * Independent of cp_user_info further down: each has its own getter and setter, so filling one
     * leaves the other null, and toString prints both.
     */
    private String cpUserInfo;
    /**
     * serverid and serverId are two separate fields that differ only in letter case; setting one
     * never changes the other, and toString prints only serverid.
     */
    private String serverid;            //服务器分区
    private String serverId;
    /**
     * serverName and serverId are not included in toString, so they never show in logged text.
     */
    private String serverName;
    private int roleLevel;                //角色等级
    private int roleVip;                   //VIP等级
    private String productCode;
    private String productName;      //商品名称
    private int productCount;        //购买个数
    private long orderTime;            //订单时间
    /**
     * Stored as a float, which keeps about seven significant digits; for example 16777217 cannot
     * be held exactly and reads back as 16777216.
     */
    private float orderMoney;            //订单金额
    private String callBackUrl ;        //回调地址
    private String cpCurrencyName;        //游戏币名称
    private int rate;            //兑换比率

    //-----SDK提供方的参数
    private String cp_user_info;        //cp用户信息参数


    /**
     * Concatenates the fields in a fixed order, and null String fields appear as the text null
     * inside their quotes, for example cpOrderId='null'.
     */
    @Override
    public String toString() {
        return "SDKPaymentInfo{" +
                "cpOrderId='" + cpOrderId + '\'' +
                ", cpUserInfo='" + cpUserInfo + '\'' +
                ", serverid='" + serverid + '\'' +
                ", roleId='" + roleId + '\'' +
                ", roleName='" + roleName + '\'' +
                ", roleLevel=" + roleLevel +
                ", roleVip=" + roleVip +

                ", productCode='" + productCode + '\'' +
                ", productName='" + productName + '\'' +
                ", cpCurrencyName='" + cpCurrencyName + '\'' +
                ", productCount=" + productCount +
                ", orderTime=" + orderTime +
                ", orderMoney=" + orderMoney +

                ", cp_user_info='" + cp_user_info + '\'' +
                ", callBackUrl='" + callBackUrl + '\'' +
                ", rate=" + rate +

                '}';
    }

    public String getCpCurrencyName() {
        return cpCurrencyName;
    }

    public void setCpCurrencyName(String cpCurrencyName) {
        this.cpCurrencyName = cpCurrencyName;
    }

    /**
     * The only accessors for the SDK-side field, named with underscores to match it and distinct
     * from getCpUserInfo.
     */
    public String getCp_user_info() {
        return cp_user_info;
    }

    public void setCp_user_info(String cp_user_info) {
        this.cp_user_info = cp_user_info;
    }

    public String getCpOrderId() {
        return cpOrderId;
    }

    public void setCpOrderId(String cpOrderId) {
        this.cpOrderId = cpOrderId;
    }

    public String getRoleId() {
        return roleId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public String getCpUserInfo() {
        return cpUserInfo;
    }

    public void setCpUserInfo(String cpUserInfo) {
        this.cpUserInfo = cpUserInfo;
    }

    /**
     * Reads the lower-case serverid field; getServerId further down reads the other field.
     */
    public String getServerid() {
        return serverid;
    }

    public void setServerid(String serverid) {
        this.serverid = serverid;
    }

    public int getRoleLevel() {
        return roleLevel;
    }

    public void setRoleLevel(int roleLevel) {
        this.roleLevel = roleLevel;
    }

    public int getRoleVip() {
        return roleVip;
    }

    public void setRoleVip(int roleVip) {
        this.roleVip = roleVip;
    }

    public String getProductCode() {
        return productCode;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public int getProductCount() {
        return productCount;
    }

    public void setProductCount(int productCount) {
        this.productCount = productCount;
    }

    public long getOrderTime() {
        return orderTime;
    }

    public void setOrderTime(long orderTime) {
        this.orderTime = orderTime;
    }

    public float getOrderMoney() {
        return orderMoney;
    }

    public void setOrderMoney(float orderMoney) {
        this.orderMoney = orderMoney;
    }

    public String getCallBackUrl() {
        return callBackUrl;
    }

    public void setCallBackUrl(String callBackUrl) {
        this.callBackUrl = callBackUrl;
    }

    public int getRate() {
        return rate;
    }

    public void setRate(int rate) {
        this.rate = rate;
    }

    public String getServerId() {
        return serverId;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public String getServerName() {
        return serverName;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }
}
