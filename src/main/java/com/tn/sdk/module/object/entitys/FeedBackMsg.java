/*
 * Feedback response: an int result code, a message and an int count.
 */
package com.tn.sdk.module.object.entitys;

/**
 * 反馈返回
 */
public class FeedBackMsg {
    private int code;//结果码
    /**
     * Starts at 0 and stays 0 until setCount is called.
     */
    private int count;
    private String msg;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
