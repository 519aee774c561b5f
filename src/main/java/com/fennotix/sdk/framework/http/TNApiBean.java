package com.fennotix.sdk.framework.http;

/**
 * The server's answer envelope: {"state": int, "msg": String, "data": ...}. data is kept as JSON
 * text ("" when absent).
 */
public class TNApiBean {
    private final int state;
    private final String msg;
    private final String data;

    public TNApiBean(int state, String msg, String data) {
        this.state = state;
        this.msg = msg;
        this.data = data;
    }

    public int getState() {
        return state;
    }

    public String getMsg() {
        return msg;
    }

    public String getData() {
        return data;
    }

    @Override
    public String toString() {
        return "TNApiBean{state=" + state + ", msg='" + msg + "', data=" + data + "}";
    }
}
