/*
 * Gift-code query response: a text result code, a message and a list of GiftItemEntity entries
 * stored through setGiftList.
 */
package com.tn.sdk.module.object.entitys;

import java.util.List;

/**
 * 礼包码查询返回
 */
public class GiftsMsg {
    /**
     * A String, not the int used by CommCode.
     */
    private String code;//结果码，文本形式
    private String msg;
    private List<GiftItemEntity> giftList;//礼包列表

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

    public void setGiftList(List<GiftItemEntity> giftList) {
        this.giftList = giftList;
    }
}
