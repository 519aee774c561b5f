/*
 * Routes the public SDK calls to the platform controller PControl while keeping shared state that
 * gates them: init, login and logout flags, plus a last-accepted time stamp per throttled call.
 * sdkInit must run first, because it installs the wrapped callback and the MInitFlow that every
 * later call and reply uses. Login, switch and pay first pass a network check, then a 300 ms
 * throttle and state checks, and finally post the PControl call to the main looper. Replies from
 * the init flow and PControl come back through the wrapping callback, which updates the flags
 * before passing each reply to the app's callback.
 */
package com.fennotix.sdk.platform.core;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.fennotix.sdk.api.TNConfig;
import com.fennotix.sdk.api.TNEvConstants;
import com.fennotix.sdk.api.TNInterface;
import com.fennotix.sdk.api.TNPayInfo;
import com.fennotix.sdk.api.TNSDKCallback;
import com.fennotix.sdk.api.TNStatusCode;
import com.fennotix.sdk.api.TNSubmitInfo;
import com.fennotix.sdk.api.TNSubmitType;
import com.fennotix.sdk.module.track.TNTrack;
import com.fennotix.sdk.platform.TNSDKManger;
import com.fennotix.sdk.platform.config.TNSDKConfig;
import com.fennotix.sdk.platform.control.MInitFlow;
import com.fennotix.sdk.platform.control.NetWorkFlow;
import com.fennotix.sdk.platform.model.SDKData;

/**
 * desc: SDK核心类，将SDK接口统一并调用渠道SDK实现方法
 */
public class TNSDKCore implements TNInterface {

    private static final String FLAG = "core";
    /**
     * Set by each sdkInit; later used as the context for tracking events and for a login or switch
     * replayed after init succeeds.
     */
    private Activity initActivity;
    /**
     * 标志，是否初始化成功
     */
    private boolean isInitSuccess = false;
    /**
     * 标志，是否登录成功
     */
    private boolean isLoginSuccess = false;
    /**
     * 标志位，是否处于用户登出状态
     */
    private boolean isLogoutStatus = false;
    /**
     * Set when a login or switch arrives before init has succeeded; onInitSuccess reads them to
     * replay that request, then clears both.
     */
    private boolean initShouldDoUserLogin = false;
    private boolean initShouldDoUserSwitch = false;
    private MInitFlow initFlow;
    private PControl mPControl;
    /**
     * SDK回调类（全局唯一）
     */
    private TNSDKCallback sdkGlobalCallback;
    /**
     * Bound to the main looper, so every PControl call posted here runs on the main thread,
     * whichever thread the public method was called on.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * 同一接口两次调用的最小间隔（毫秒）
     */
    private int API_CALL_INTERVAL = 300;
    /**
     * Time each call was last accepted, in milliseconds; 0 lets the first call pass. A rejected
     * call leaves its stamp alone: login accepted at t=1000 and retried at 1200 fails (200 < 300),
     * but a try at 1350 passes (350 ≥ 300).
     */
    private long doInitCurrentTime = 0L;
    private long doLoginCurrentTime = 0L;
    private long doSwitchCurrentTime = 0L;
    private long doPayCurrentTime = 0L;
    private long doExitCurrentTime = 0L;

    public TNSDKCore() {
        // One PControl per core, reused by every forwarded call.
        mPControl = new PControl();
    }

    private static void printMsg(String msg) {
        TNSDKManger.logger.i(FLAG + " --> " + msg);
    }

    @Override
    public void sdkInit(final Activity act, final String appkey, TNSDKCallback callback) {
        // Everything before the throttle check runs even for a call rejected as too fast, so such
        // a call still replaces the callback wrapper, the init flow and the stored app key.
        this.initActivity = act;
        printMsg("sdkInit do.");
        proxyGlobalCallback(callback);
        initFlow = new MInitFlow(act, new MInitFlow.InitFlowCallback() {
            @Override
            public void onSuccess() {
                printMsg("sdkInit onSuccess.");
                // The platform-level init starts only once MInitFlow reports success;
                // isInitSuccess is set later, when the wrapped onInitSuccess fires.
                mPControl.pInit(act, sdkGlobalCallback);
            }
        }, sdkGlobalCallback);
        SDKData.setSDKAppKey(act, appkey);
        // 初始化间隔判断
        if ((System.currentTimeMillis() - doInitCurrentTime) < API_CALL_INTERVAL) {
            sdkGlobalCallback.onInitFail(TNStatusCode.TN_API_CALLED_FAST, "sdkInit called fast.");
        } else {
            doInitCurrentTime = System.currentTimeMillis();
            // Cached user data is wiped on every accepted init, before the network check, so a
            // failed init still leaves the user fields blank.
            cleanUserCache(act);
            //检查网络
            NetWorkFlow.checkNet(act, new NetWorkFlow.NetFlowCallback() {
                @Override
                public void onSuccess() {
                    initFlow.doInitFlow();
                }

                @Override
                public void onFail() {
                    sdkGlobalCallback.onInitFail(TNStatusCode.TN_NETWORK_ERR, "network error. please check.");
                }
            });
        }
    }

    @Override
    public void sdkLogin(final Activity act) {
        printMsg("sdkLogin do.");
        TNTrack.trackEv().evId(TNEvConstants.SDK.LOGIN).send(act);
        NetWorkFlow.checkNet(act, new NetWorkFlow.NetFlowCallback() {
            @Override
            public void onSuccess() {
                // After a logout, login is sent down the switch-account path, which skips the
                // login throttle and uses the switch throttle instead.
                if (isLogoutStatus) {
                    //登出状态直接切换账号
                    sdkSwitchAccount(act);
                } else {
                    if ((System.currentTimeMillis() - doLoginCurrentTime) < API_CALL_INTERVAL) {
                        sdkGlobalCallback.onLoginFail(TNStatusCode.TN_API_CALLED_FAST, "sdkLogin called fast.");
                    } else {
                        doLoginCurrentTime = System.currentTimeMillis();
                        // Before init has succeeded, the request is recorded and init is rerun;
                        // onInitSuccess replays this login once init completes.
                        if (!isInitSuccess) {
                            initShouldDoUserLogin = true;
                            sdkRetryInit();
                        } else {
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    mPControl.pLogin(act);
                                }
                            });
                        }
                    }
                }
            }

            @Override
            public void onFail() {
                sdkGlobalCallback.onLoginFail(TNStatusCode.TN_NETWORK_ERR, "network error. please check.");
            }
        });
    }

    @Override
    public void sdkSwitchAccount(final Activity act) {
        // Uses the same tracking event id as login.
        TNTrack.trackEv().evId(TNEvConstants.SDK.LOGIN).send(act);
        printMsg("sdkSwitchAccount do.");
        NetWorkFlow.checkNet(act, new NetWorkFlow.NetFlowCallback() {
            @Override
            public void onSuccess() {
                if ((System.currentTimeMillis() - doSwitchCurrentTime) < API_CALL_INTERVAL) {
                    sdkGlobalCallback.onSwitchFail(TNStatusCode.TN_API_CALLED_FAST, "sdkSwitchAccount called fast.");
                } else {
                    doSwitchCurrentTime = System.currentTimeMillis();
                    // Mirrors sdkLogin: the switch is deferred through the init retry and replayed
                    // by onInitSuccess.
                    if (!isInitSuccess) {
                        initShouldDoUserSwitch = true;
                        sdkRetryInit();
                    } else {
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                mPControl.pSwitchAccount(act);
                            }
                        });
                    }
                }
            }

            @Override
            public void onFail() {
                sdkGlobalCallback.onSwitchFail(TNStatusCode.TN_NETWORK_ERR, "network error. please check.");
            }
        });
    }

    @Override
    public void sdkPay(final Activity act, final TNPayInfo payInfo) {
        printMsg("sdkPay do.\npayInfo --> " + payInfo.toString());
        NetWorkFlow.checkNet(act, new NetWorkFlow.NetFlowCallback() {
            @Override
            public void onSuccess() {
                // The throttle applies only once init and login have both succeeded, so rejected
                // state checks never move doPayCurrentTime.
                if (isInitSuccess && isLoginSuccess) {
                    if ((System.currentTimeMillis() - doPayCurrentTime) < API_CALL_INTERVAL) {
                        sdkGlobalCallback.onPayFail(TNStatusCode.TN_API_CALLED_FAST, "sdkPay called fast.");
                    } else {
                        doPayCurrentTime = System.currentTimeMillis();
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                mPControl.pPay(act, payInfo);
                            }
                        });
                    }
                } else {
                    // Init is checked before login, so a caller with neither gets TN_NOT_INIT.
                    if (!isInitSuccess) {
                        sdkGlobalCallback.onPayFail(TNStatusCode.TN_NOT_INIT, "sdk not init.");
                    } else if (!isLoginSuccess) {
                        sdkGlobalCallback.onPayFail(TNStatusCode.TN_NOT_LOGIN, "sdk not login.");
                    }
                }
            }

            @Override
            public void onFail() {
                sdkGlobalCallback.onPayFail(TNStatusCode.TN_NETWORK_ERR, "network error. please check.");
            }
        });
    }

    @Override
    public void sdkGameExit(final Activity act) {
        printMsg("sdkGameExit do.");
        // Exit is throttled but skips the network check, so it can run offline.
        if ((System.currentTimeMillis() - doExitCurrentTime) < API_CALL_INTERVAL) {
            sdkGlobalCallback.onExitFail(TNStatusCode.TN_API_CALLED_FAST, "sdkGameExit called fast.");
        } else {
            doExitCurrentTime = System.currentTimeMillis();
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    // Init state is read when the posted task runs, not when sdkGameExit is
                    // called. Without a successful init, exit falls back to a local confirmation
                    // dialog instead of PControl.
                    if (isInitSuccess) {
                        mPControl.pExitGame(act);
                    } else {
                        showAndroidExit(act);
                    }
                }
            });
        }
    }

    @Override
    public void sdkSubmitInfo(final Activity act, final TNSubmitType type, final TNSubmitInfo submitInfo) {
        // Before init and login have both succeeded, the submission is dropped with no callback.
        if (isInitSuccess && isLoginSuccess) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    mPControl.pSubmitInfo(act, type, submitInfo);
                }
            });
        }
    }

    @Override
    public TNConfig sdkGetConfig(final Activity act) {
        // A fresh TNConfig is built on each call from the static TNSDKConfig values as they stand
        // now.
        TNConfig tnConfig = new TNConfig();
        tnConfig.setGameId(TNSDKConfig.gameId);
        tnConfig.setPtid(TNSDKConfig.ptId);
        tnConfig.setRefer(TNSDKConfig.refer);
        tnConfig.setSdkVersion(TNSDKConfig.sdkVersion);
        return tnConfig;
    }

    @Override
    public void sdkOnCreate(final Activity act) {
        // Lifecycle calls are posted rather than run directly, so even on the main thread PControl
        // sees them after the current message ends, in the order they were posted.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                mPControl.pOnCreate(act);
            }
        });
    }

    @Override
    public void sdkOnStart(final Activity act) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                mPControl.pOnStart(act);
            }
        });
    }

    @Override
    public void sdkOnRestart(final Activity act) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                mPControl.pOnRestart(act);
            }
        });
    }

    @Override
    public void sdkOnResume(final Activity act) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                mPControl.pOnResume(act);
            }
        });
    }

    @Override
    public void sdkOnPause(final Activity act) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                mPControl.pOnPause(act);
            }
        });
    }

    @Override
    public void sdkOnStop(final Activity act) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                mPControl.pOnStop(act);
            }
        });
    }

    @Override
    public void sdkOnDestroy(final Activity act) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                mPControl.pOnDestroy(act);
            }
        });
    }

    @Override
    public void sdkOnActivityResult(final Activity act, final int requestCode, final int resultCode, final Intent data) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                mPControl.pOnActivityResult(act, requestCode, resultCode, data);
            }
        });
    }

    @Override
    public void sdkOnNewIntent(final Activity act, final Intent data) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                mPControl.pOnNewIntent(act, data);
            }
        });
    }

    @Override
    public void sdkOnConfigurationChanged(final Activity act, final Configuration newConfig) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                mPControl.pOnConfigurationChanged(act, newConfig);
            }
        });
    }

    /**
     * SDK回调代理，统一回调处理
     */
    private void proxyGlobalCallback(final TNSDKCallback realCallback) {
        // Every reply goes through this wrapper, which updates the shared flags, logs, and for
        // init, login and switch sends a tracking event before forwarding to realCallback.
        sdkGlobalCallback = new TNSDKCallback() {
            @Override
            public void onInitSuccess() {
                TNTrack.trackEv().evId(TNEvConstants.SDK.INIT).evMsg("init success").send(initActivity);
                printMsg("callback onInitSuccess.");
                // isInitSuccess is set before realCallback runs, so an API call made from within
                // the app's onInitSuccess already sees init as done.
                initFlow.dismissInitSplash();
                isInitSuccess = true;
                initFlow.setInitLock(false);
                // Login wins if both flags are set; clearing both afterwards means one init
                // success replays at most one deferred request.
                realCallback.onInitSuccess();
                // Login wins if both flags are set. Both are cleared afterwards, so one init
                // success replays at most one deferred request. The replay continues the deferred
                // call, so that call's time stamp must not reject it as called fast.
                if (initShouldDoUserLogin) {
                    doLoginCurrentTime = 0L;
                    sdkLogin(initActivity);
                } else if (initShouldDoUserSwitch) {
                    doSwitchCurrentTime = 0L;
                    sdkSwitchAccount(initActivity);
                }
                initShouldDoUserLogin = false;
                initShouldDoUserSwitch = false;
            }

            @Override
            public void onInitFail(int code, String msg) {
                TNTrack.trackEv().evId(TNEvConstants.SDK.INIT).evRet(TNEvConstants.RET.ERR).evMsg(code + "," + msg).send(initActivity);
                printMsg("callback onIntFail.\ncode --> " + code + "\nmsg --> " + msg);
                // Guards for initFlow not yet being set; the splash is dismissed and the init lock
                // released so a later init can run.
                if (initFlow != null) {
                    initFlow.dismissInitSplash();
                    initFlow.setInitLock(false);
                }
                // A failed init sends later login and switch calls back through sdkRetryInit.
                isInitSuccess = false;
                realCallback.onInitFail(code, msg);
            }

            @Override
            public void onLoginSuccess(Bundle data) {
                TNTrack.trackEv().evId(TNEvConstants.SDK.TO_LOGIN).send(initActivity);
                printMsg("callback onLoginSuccess.data --> " + data.toString());
                // Switch success below sets the same two flags, so after either one pay and submit
                // are allowed and the next sdkLogin takes the normal login path.
                isLoginSuccess = true;
                isLogoutStatus = false;
                realCallback.onLoginSuccess(data);
            }

            @Override
            public void onLoginFail(int code, String msg) {
                // A login failure changes no flags; the app may retry, subject to the throttle.
                TNTrack.trackEv().evId(TNEvConstants.SDK.TO_LOGIN).evRet(TNEvConstants.RET.ERR).send(initActivity);
                printMsg("callback onLoginFail.\ncode --> " + code + "\nmsg --> " + msg);
                realCallback.onLoginFail(code, msg);
            }

            @Override
            public void onSwitchSuccess(Bundle data) {
                TNTrack.trackEv().evId(TNEvConstants.SDK.TO_LOGIN).send(initActivity);
                printMsg("callback onSwitchSuccess.\ndata --> " + data.toString());
                isLoginSuccess = true;
                isLogoutStatus = false;
                realCallback.onSwitchSuccess(data);
            }

            @Override
            public void onSwitchFail(int code, String msg) {
                TNTrack.trackEv().evId(TNEvConstants.SDK.TO_LOGIN).evRet(TNEvConstants.RET.ERR).send(initActivity);
                printMsg("callback onSwitchFail.\ncode --> " + code + "\nmsg --> " + msg);
                realCallback.onSwitchFail(code, msg);
            }

            @Override
            public void onLogout() {
                printMsg("callback onLogout.");
                // Pay and submit are blocked until the next login or switch success, and sdkLogin
                // will route through sdkSwitchAccount.
                isLoginSuccess = false;
                isLogoutStatus = true;
                realCallback.onLogout();
            }

            @Override
            public void onPaySuccess(Bundle data) {
                // Pay and exit replies change no state and send no tracking event; they are logged
                // and forwarded.
                printMsg("callback onPaySuccess.\ndata --> " + data.toString());
                realCallback.onPaySuccess(data);
            }

            @Override
            public void onPayFail(int code, String msg) {
                printMsg("callback onPayFail.\ncode --> " + code + "\nmsg --> " + msg);
                realCallback.onPayFail(code, msg);
            }

            @Override
            public void onExitSuccess() {
                printMsg("callback onExitSuccess.");
                realCallback.onExitSuccess();
            }

            @Override
            public void onExitFail(int code, String msg) {
                printMsg("callback onExitFail.\ncode --> " + code + "\nmsg --> " + msg);
                realCallback.onExitFail(code, msg);
            }
        };
    }

    /**
     * 再次调用初始化接口
     */
    private void sdkRetryInit() {
        // Reruns only the init flow: unlike sdkInit it skips the init throttle, the cache wipe and
        // a new network check, since its callers have just passed one.
        printMsg("sdk not int, retry init sdk.");
        initFlow.doInitFlow();
    }

    /**
     * 清除本地用户信息，包括用户id，用户令牌，用户名，用户昵称，用户手机号
     */
    private void cleanUserCache(Context ctx) {
        // Birth date is blanked as well; each field is stored as an empty string, not removed.
        SDKData.setUserToken(ctx, "");
        SDKData.setUserId(ctx, "");
        SDKData.setUserName(ctx, "");
        SDKData.setUserNick(ctx, "");
        SDKData.setUserBirth(ctx, "");
        SDKData.setUserPhone(ctx, "");
    }

    /**
     * Fallback used by sdkGameExit when init has not succeeded; the dialog can't be dismissed by
     * back or outside taps, so the user must pick one button.
     */
    private void showAndroidExit(Context ctx) {
        new AlertDialog.Builder(ctx)
                .setMessage("您确定要退出游戏吗？")
                .setCancelable(false)
                .setPositiveButton("是的", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Yes reports exit success and Cancel reports TN_USER_CANCEL, both through
                        // the wrapper so they are logged like PControl replies.
                        if (sdkGlobalCallback != null) {
                            sdkGlobalCallback.onExitSuccess();
                        }
                        dialog.dismiss();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        if (sdkGlobalCallback != null) {
                            sdkGlobalCallback.onExitFail(TNStatusCode.TN_USER_CANCEL, "user cancel.");
                        }
                        dialog.dismiss();
                    }
                })
                .show();
    }
}
