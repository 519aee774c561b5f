/*
 * Account-and-role list response: a result code, a message and a list of AccountNameMsg entries,
 * each with a plain getter and setter.
 */
package com.tn.sdk.module.object.entitys;

import java.util.List;

/**
 * 帐号角色列表返回
 */
public class AccountRoleMsg {
    /**
     * A String, unlike the int code in CommCode, so success checks must compare text.
     */
    private String code;//结果码，文本形式
    private String msg;
    private List<AccountNameMsg> accountNameMsgs;//帐号列表

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<AccountNameMsg> getAccountNameMsgs() {
        return accountNameMsgs;
    }

    public void setAccountNameMsgs(List<AccountNameMsg> accountNameMsgs) {
        this.accountNameMsgs = accountNameMsgs;
    }
}
