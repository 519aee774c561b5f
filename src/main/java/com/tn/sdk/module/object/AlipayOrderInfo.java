/*
 * Plain holder for an Alipay order reply: a result code, a message and the order string, each with
 * a getter and a setter.
 */
package com.tn.sdk.module.object;

/**
 * 支付宝下单返回
 */
public class AlipayOrderInfo {
    private int code;//结果码
    private String msg;
    private String result;//支付宝订单串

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

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
