/*
 * Bound-phone list response: an int result code, a message and a list of BindPhoneList entries.
 */
package com.tn.sdk.module.object.entitys;

import java.util.List;

/**
 * 绑定手机列表返回
 */
public class BindPhoneMsg {
    private int code;//结果码
    private String msg;
    /**
     * Read and written through getBindPhond and setBindPhond, and null until the setter runs.
     */
    private List<BindPhoneList> bindPhond;//手机号列表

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

    public List<BindPhoneList> getBindPhond() {
        return bindPhond;
    }

    public void setBindPhond(List<BindPhoneList> bindPhond) {
        this.bindPhond = bindPhond;
    }
}
