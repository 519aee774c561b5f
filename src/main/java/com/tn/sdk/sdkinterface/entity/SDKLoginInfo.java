/*
 * Login input that carries the current Activity, keeping a strong reference to it while this
 * object lives.
 */
package com.tn.sdk.sdkinterface.entity;

import android.app.Activity;

/**
 * 登录信息
 */
public class SDKLoginInfo {
    private Activity activity;//当前activity

    public Activity getActivity() {
        return activity;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }
}
