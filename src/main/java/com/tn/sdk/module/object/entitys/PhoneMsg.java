/*
 * Guest phone-binding response: an int result code, a message, and the account and password
 * returned with it, each with a getter and setter.
 */
package com.tn.sdk.module.object.entitys;

/**
 * 游客绑定手机返回
 */
public class PhoneMsg {
    private int code;//结果码
    private String msg;
    /**
     * Held as a plain String for as long as this object is reachable.
     */
    private String password;//密码
    private String account;//账号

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

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }
}
