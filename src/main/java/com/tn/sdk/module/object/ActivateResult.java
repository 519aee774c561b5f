/*
 * Mutable holder for a result code and message, device values, account-centre, login and register
 * addresses, a game name and a list of payment ways. It has no logic beyond getters, setters and
 * toString, so whoever fills it decides every value; nothing is checked or defaulted, and unset
 * fields stay null or 0.
 */
package com.tn.sdk.module.object;

import com.tn.sdk.module.payment.view.PaywayInfo;

import java.util.List;

public class ActivateResult {
    private String uct; //设备uct
    /**
     * No meaning is assigned to utype values in this class; it is stored and returned as given.
     */
    private int utype;
    private String uurl;    //账号中心
    private String loginUrl; //本地登录过的url
    private String registerUrl; //本地注册过的url
    private String gameName;  //游戏名字
    private String duid;
    private int code; //结果码
    private String msg;
    /**
     * The setter keeps the caller's list itself, so changes made through either reference show up
     * in the other.
     */
    private List<PaywayInfo> paywayInfoList;

    public String getUct() {
        return uct;
    }

    public void setUct(String uct) {
        this.uct = uct;
    }

    public int getUtype() {
        return utype;
    }

    public void setUtype(int utype) {
        this.utype = utype;
    }

    public String getUurl() {
        return uurl;
    }

    public void setUurl(String uurl) {
        this.uurl = uurl;
    }

    public String getDuid() {
        return duid;
    }

    public void setDuid(String duid) {
        this.duid = duid;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getLoginUrl() {
        return loginUrl;
    }

    public void setLoginUrl(String loginUrl) {
        this.loginUrl = loginUrl;
    }

    public String getRegisterUrl() {
        return registerUrl;
    }

    public void setRegisterUrl(String registerUrl) {
        this.registerUrl = registerUrl;
    }

    public String getGameName() {
        return gameName;
    }

    public void setGameName(String gameName) {
        this.gameName = gameName;
    }

    public List<PaywayInfo> getPaywayInfoList() {
        return paywayInfoList;
    }

    public void setPaywayInfoList(List<PaywayInfo> paywayInfoList) {
        this.paywayInfoList = paywayInfoList;
    }

    @Override
    public String toString() {
        // uct, utype and uurl are not printed, so they never appear in this summary even when set.
        return "ActivateResult{" +
                "loginUrl='" + loginUrl + '\'' +
                ", registerUrl='" + registerUrl + '\'' +
                ", gameName='" + gameName + '\'' +
                ", code=" + code +
                ", duid='" + duid + '\'' +
                ", paywayInfoList=" + paywayInfoList +
                ", msg='" + msg + '\'' +
                '}';
    }
}
