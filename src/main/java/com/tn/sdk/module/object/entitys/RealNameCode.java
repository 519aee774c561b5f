/*
 * Real-name verification response: an int result code, a message, and the name and ID card number
 * as strings.
 */
package com.tn.sdk.module.object.entitys;

/**
 * 实名认证返回
 */
public class RealNameCode {
    private int code;//结果码
    private String msg;
    private String name;//姓名
    /**
     * Text, not a number, so a trailing X and any leading digits stay intact.
     */
    private String card;//身份证号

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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCard() {
        return card;
    }

    public void setCard(String card) {
        this.card = card;
    }
}
