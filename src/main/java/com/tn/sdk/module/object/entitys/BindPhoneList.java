/*
 * One bound phone number, the element type of the list in BindPhoneMsg.
 */
package com.tn.sdk.module.object.entitys;

/**
 * 绑定的手机号
 */
public class BindPhoneList {
    private String phoneNum;//手机号

    public String getPhoneNum() {
        return phoneNum;
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }
}
