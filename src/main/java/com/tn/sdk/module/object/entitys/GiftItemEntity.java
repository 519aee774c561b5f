/*
 * Holds one gift pack: id, name, content, code, three time strings and two status integers, with
 * getters, setters and toString only. Times stay as strings, so nothing here parses, compares or
 * checks them for expiry.
 */
package com.tn.sdk.module.object.entitys;

public class GiftItemEntity {//礼包信息

    private int giftId;//礼包id
    private String giftName;//礼包名称
    private String giftContent;//礼包内容
    private String giftCode;//礼包码
    private String getTime;//领取时间
    private String outTime;//有效期
    private String useTime;//使用时间
    /**
     * Because the field is named getStatus, its accessors read getGetStatus and setGetStatus.
     */
    private int getStatus;
    /**
     * No status values are defined in this class; it holds whatever integer it is given.
     */
    private int outStatus;

    public int getGiftId() {
        return giftId;
    }

    public void setGiftId(int giftId) {
        this.giftId = giftId;
    }

    public String getGiftName() {
        return giftName;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public String getGiftContent() {
        return giftContent;
    }

    public void setGiftContent(String giftContent) {
        this.giftContent = giftContent;
    }

    public String getGiftCode() {
        return giftCode;
    }

    public void setGiftCode(String giftCode) {
        this.giftCode = giftCode;
    }

    public String getGetTime() {
        return getTime;
    }

    public void setGetTime(String getTime) {
        this.getTime = getTime;
    }

    public String getOutTime() {
        return outTime;
    }

    public void setOutTime(String outTime) {
        this.outTime = outTime;
    }

    public String getUseTime() {
        return useTime;
    }

    public void setUseTime(String useTime) {
        this.useTime = useTime;
    }

    public int getGetStatus() {
        return getStatus;
    }

    public void setGetStatus(int getStatus) {
        this.getStatus = getStatus;
    }

    public int getOutStatus() {
        return outStatus;
    }

    public void setOutStatus(int outStatus) {
        this.outStatus = outStatus;
    }

    @Override
    public String toString() {
        // The getStatus value is printed under the label getState, so a log search for getStatus
        // will not find it.
        return "GiftItemEntity{" +
                "giftId=" + giftId +
                ", giftName='" + giftName + '\'' +
                ", giftContent='" + giftContent + '\'' +
                ", giftCode='" + giftCode + '\'' +
                ", getTime='" + getTime + '\'' +
                ", outTime='" + outTime + '\'' +
                ", useTime='" + useTime + '\'' +
                ", getState=" + getStatus +
                ", outStatus=" + outStatus +
                '}';
    }
}
