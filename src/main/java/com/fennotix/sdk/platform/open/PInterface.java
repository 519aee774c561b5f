/*
 * Defines the contract a platform implementation provides. It has six entry points (init, login,
 * account switch, pay, exit and info submission) and ten hooks that mirror the Activity lifecycle
 * callbacks. Every method receives the host Activity. Init also receives the TNSDKCallback that
 * the implementation may use to report results. Payment parameters arrive as a string-to-string
 * HashMap, and submitted info is typed by a TNSubmitType together with a TNSubmitInfo.
 */
package com.fennotix.sdk.platform.open;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;

import com.fennotix.sdk.api.TNSDKCallback;
import com.fennotix.sdk.api.TNSubmitInfo;
import com.fennotix.sdk.api.TNSubmitType;

import java.util.HashMap;

/**
 * api规范
 */
public interface PInterface {

    /**
     * 平台初始化
     *
     * @param context
     * @param tnsdkCallback
     */
    public abstract void pInit(Activity context, TNSDKCallback tnsdkCallback);

    /**
     * 平台登陆
     *
     * @param context
     */
    public abstract void pLogin(Activity context);

    /**
     * 切换账号
     *
     * @param context
     */
    public abstract void pSwitchAccount(Activity context);

    /**
     * 平台支付
     *
     * @param context
     * @param payParams
     */
    public abstract void pPay(Activity context, HashMap<String, String> payParams);

    /**
     * 退出游戏
     *
     * @param context
     */
    public abstract void pExitGame(Activity context);

    /**
     * 提交信息
     *
     * @param context
     * @param tnSubmitType
     * @param tnSubmitInfo
     */
    public abstract void pSubmitInfo(Activity context, TNSubmitType tnSubmitType, TNSubmitInfo tnSubmitInfo);


    // ============================= 生命周期 ==============================

    public abstract void pOnCreate(Activity context);

    /**
     * The hooks from here on are named after the Activity lifecycle methods they mirror. An
     * implementation receives the same Activity each time it is forwarded.
     */
    public abstract void pOnStart(Activity context);

    public abstract void pOnRestart(Activity context);

    public abstract void pOnResume(Activity context);

    public abstract void pOnPause(Activity context);

    public abstract void pOnStop(Activity context);

    public abstract void pOnDestroy(Activity context);

    /**
     * Takes the same requestCode, resultCode and Intent that Activity.onActivityResult receives.
     */
    public abstract void pOnActivityResult(Activity context, int requestCode, int resultCode, Intent data);

    /**
     * Takes the Intent delivered to the Activity's onNewIntent.
     */
    public abstract void pOnNewIntent(Activity context, Intent data);

    /**
     * Takes the new Configuration from the Activity's configuration-change callback.
     */
    public abstract void pOnConfigurationChanged(Activity context, Configuration newConfig);

}
