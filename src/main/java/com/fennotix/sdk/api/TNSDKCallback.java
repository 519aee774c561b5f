package com.fennotix.sdk.api;

import android.os.Bundle;

/**
 * 功能说明:
 * 对外的接口回调
 */

public interface TNSDKCallback {

    /**
     * 初始化成功
     */
    void onInitSuccess();

    /**
     * 初始化失败
     *
     * @param errCode 失败码
     * @param errMsg  失败信息
     */
    void onInitFail(int errCode, String errMsg);

    /**
     * 登录成功
     *
     * @param userInfo 用户信息
     */
    void onLoginSuccess(Bundle userInfo);

    /**
     * 登录失败
     *
     * @param errCode 失败码
     * @param errMsg  失败信息
     */
    void onLoginFail(int errCode, String errMsg);

    /**
     * 注销成功
     */
    void onLogout();

    /**
     * 切换成功
     *
     * @param userInfo 用户消息
     */
    void onSwitchSuccess(Bundle userInfo);

    /**
     * 切换失败
     *
     * @param errCode 失败码
     * @param errMsg  失败信息
     */
    void onSwitchFail(int errCode, String errMsg);

    /**
     * 支付成功
     *
     * @param payInfo 支付信息
     */
    void onPaySuccess(Bundle payInfo);

    /**
     * 支付失败
     *
     * @param errCode 失败码
     * @param errMsg  失败信息
     */
    void onPayFail(int errCode, String errMsg);

    /**
     * 退出游戏成功
     */
    void onExitSuccess();

    /**
     * 退出游戏失败
     *
     * @param errCode 失败码
     * @param errMsg  失败信息
     */
    void onExitFail(int errCode, String errMsg);

}
