/*
 * One third-party login option with an icon file name and a display name; unlike PaywayInfo, it
 * has no identifier and is not Serializable.
 */
package com.tn.sdk.module.object.entitys;

/**
 * 第三方登录方式
 */
public class ThirdLoginwayInfo {
    private String icon;//图标文件名
    private String name;//名称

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
