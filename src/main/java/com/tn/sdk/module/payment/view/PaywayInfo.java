/*
 * One payment option, where payway identifies it and icon and name are for display. Because it
 * implements Serializable, an instance can travel in an Intent extra or a Bundle.
 */
package com.tn.sdk.module.payment.view;

import java.io.Serializable;

/**
 * 支付方式
 */
public class PaywayInfo implements Serializable {
    private String payway;//支付方式标识
    private String icon;//图标文件名
    private String name;//名称

    public String getPayway() {
        return payway;
    }

    public void setPayway(String payway) {
        this.payway = payway;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
