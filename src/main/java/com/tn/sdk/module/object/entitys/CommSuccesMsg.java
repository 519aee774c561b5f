/*
 * Order-creation response: an int result code and message, plus the payment address, the SDK order
 * id and further order and game details. All are plain fields with a getter and setter each, and
 * none is checked.
 */
package com.tn.sdk.module.object.entitys;

/**
 * 下单返回
 */
public class CommSuccesMsg {
    private int code;//结果码
    private String msg;
    /**
     * Held as received; nothing here checks that it is a well-formed address.
     */
    private String payWay;//支付地址
    private String sdkOrderId;//sdk订单号
    private String dcn;//商品名
    /**
     * An int, so a value never set reads as 0, the same as an explicit zero.
     */
    private int dradio;//兑换比例
    private String gname;//游戏名
    private String burl;//绑定页地址
    /**
     * info and type are free text; this class gives them no fixed format.
     */
    private String info;
    private String type;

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

    public String getPayWay() {
        return payWay;
    }

    public void setPayWay(String payWay) {
        this.payWay = payWay;
    }

    public String getSdkOrderId() {
        return sdkOrderId;
    }

    public void setSdkOrderId(String sdkOrderId) {
        this.sdkOrderId = sdkOrderId;
    }

    public String getDcn() {
        return dcn;
    }

    public void setDcn(String dcn) {
        this.dcn = dcn;
    }

    public int getDradio() {
        return dradio;
    }

    public void setDradio(int dradio) {
        this.dradio = dradio;
    }

    public String getGname() {
        return gname;
    }

    public void setGname(String gname) {
        this.gname = gname;
    }

    public String getBurl() {
        return burl;
    }

    public void setBurl(String burl) {
        this.burl = burl;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
