/*
 * Holds the settings passed to SDK initialization: the context, the OnSDKListener that receives
 * init, login, pay, exit and logout results, the channel app id, an extension string, a landscape
 * flag and a debug flag. It is a plain mutable bean whose setters store values as given and whose
 * getters return them unchanged. Both flags start false, and the object fields start null until
 * set.
 */
package com.tn.sdk.sdkinterface.entity;

import android.content.Context;

import com.tn.sdk.sdkinterface.listener.OnSDKListener;

/**
 * SDK 初始化信息
 */
public class SDKInitInfo {
    private Context context;    // 当前activity
    private OnSDKListener sdkListener;
    private String appid;   // 渠道开发者后台申请的appid
    private String extStr;  //扩展字段，根据sdk要求定义参数
    private boolean isLandscape;    // 屏幕方向 横屏true ， 竖屏 false
    private boolean debug = false;      //是否是debug 状态

    public boolean isLandscape() {
        return isLandscape;
    }

    public void setLandscape(boolean landscape) {
        isLandscape = landscape;
    }

    public boolean isDebug() {
        return debug;
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public OnSDKListener getSdkListener() {
        return sdkListener;
    }

    public void setSdkListener(OnSDKListener sdkListener) {
        this.sdkListener = sdkListener;
    }

    public String getAppid() {
        return appid;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public String getExtStr() {
        return extStr;
    }

    public void setExtStr(String extStr) {
        this.extStr = extStr;
    }
}
