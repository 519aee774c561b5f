/*
 * Declares the results reported to the game: a success and a failure for init, login, account
 * switch, payment and exit, plus a single logout. Failures carry a status code and a message.
 */
package com.fennotix.sdk.game;

import android.os.Bundle;

public interface TNGameCallback {

    /**
     * 游戏初始化SDK
     */
    void gameInitSuccess();
    void gameInitFail(int code, String msg);

    /**
     * 游戏登陆
     */
    void gameLoginSuccess(Bundle data);
    void gameLoginFail(int code, String msg);

    /**
     * 游戏切换账号
     */
    void gameSwitchSuccess(Bundle data);
    void gameSwitchFail(int code, String msg);

    /**
     * 登出接口 不区分主动被动
     */
    void gameLogout();

    /**
     * 游戏支付
     */
    void gamePaySuccess(Bundle data);
    void gamePayFail(int code, String msg);

    /**
     * 游戏退出
     */
    void gameExitSuccess();
    void gameExitFail(int code, String msg);
}
