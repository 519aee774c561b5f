package com.fennotix.sdk.api;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;

/**
 * 功能说明:
 * SDK接口提供
 * 1.所有API提供的接口
 */

public interface TNInterface {

    /**
     * 初始化
     *
     * @param act      Activity
     * @param appKey   提供方ID
     * @param callback 回调
     */
    void sdkInit(Activity act, String appKey, TNSDKCallback callback);

    /**
     * 登录
     *
     * @param act Activity
     */
    void sdkLogin(Activity act);

    /**
     * 切换账号
     *
     * @param act Activity
     */
    void sdkSwitchAccount(Activity act);

    /**
     * 支付
     *
     * @param act      Activity
     * @param payInfo 支付信息
     */
    void sdkPay(Activity act, TNPayInfo payInfo);

    /**
     * 退出游戏
     *
     * @param act Activity
     */
    void sdkGameExit(Activity act);

    /**
     * 提交信息
     *
     * @param act       Activity
     * @param type      提交类型
     * @param extraInfo 角色信息
     */
    void sdkSubmitInfo(Activity act, TNSubmitType type, TNSubmitInfo extraInfo);

    /**
     * 获取SDK的配置信息
     *
     * @param act Activity
     * @return 配置信息
     */
    TNConfig sdkGetConfig(Activity act);

    /**
     * These hooks mirror the Activity callbacks of the same name; call each one from its matching
     * callback.
     */
    void sdkOnCreate(Activity act);

    void sdkOnStart(Activity act);

    void sdkOnRestart(Activity act);

    void sdkOnResume(Activity act);

    void sdkOnPause(Activity act);

    void sdkOnStop(Activity act);

    void sdkOnDestroy(Activity act);

    /**
     * The request code, result code and Intent pass through unchanged from
     * Activity.onActivityResult.
     */
    void sdkOnActivityResult(Activity act, int requestCode, int resultCode, Intent data);

    /**
     * Hands the SDK an Intent delivered to an activity that is already running.
     */
    void sdkOnNewIntent(Activity act, Intent intent);

    void sdkOnConfigurationChanged(Activity act, Configuration configuration);
}
