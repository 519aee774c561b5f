package com.tn.sdk.sdkinterface.listener;

import com.tn.sdk.sdkinterface.entity.LoginCallbackInfo;

/**
 * SDK 执行初始化，登录，支付等操作的回调，
 * 登录结果见 {@link com.tn.sdk.sdkinterface.entity.LoginCallbackInfo}
 */
public interface OnSDKListener {
    /**
     * 初始化回调
     *
     * @param code 结果码
     */
    public abstract void onInit(int code);

    /**
     * 登录回调
     *
     * @param callbackInfo 登录信息
     * @param code         结果码
     */
    public abstract void onLogin(LoginCallbackInfo callbackInfo, int code);

    /**
     * 支付回调
     *
     * @param code 结果码
     */
    public abstract void onPay(int code);

    /**
     * 退出游戏
     *
     * @param code 结果码
     */
    public abstract void onExit(int code);

    /**
     * sdk注销 后回调
     *
     * @param code 结果码
     */
    public abstract void onLogout(int code);
}
