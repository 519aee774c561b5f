package com.tn.sdk.module.object.entitys;

/**
 * 邀请码返回
 */
public class InvitationMsg {
    private int code;//结果码
    private String msg;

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
}
