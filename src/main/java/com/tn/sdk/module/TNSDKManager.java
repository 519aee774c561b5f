/*
 * Acts as a singleton bridge between the game and GameSDK, passing on init, login, payment,
 * role-info, logout and destroy calls and reporting outcomes to the listener held in the
 * SDKInitInfo given to sdkInit. Callers must create the instance with getInstance(Context) before
 * the no-argument getInstance() works. sdkInit should run before the other calls, because login,
 * pay, logout and exit results are dropped while sdkInitInfo is null. Static strong-update flags
 * decide whether sdkLogin reaches GameSDK at all. mActivity is refreshed by onSdkResume and
 * sdkLogin and is the activity used for payment, logout and the float box.
 */
package com.tn.sdk.module;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;

import com.fennotix.sdk.framework.utils.AppUtils;
import com.fennotix.sdk.platform.model.SDKData;
import com.tn.sdk.components.WecomeBackToast;
import com.tn.sdk.module.activity.PersonalNet;
import com.tn.sdk.module.callback.StateCodes;
import com.tn.sdk.module.dialog.BindPhoneDialog;
import com.tn.sdk.module.dialog.IdCardDialog;
import com.tn.sdk.module.dialog.InvitationDialog;
import com.tn.sdk.module.floatview.FloatBox;
import com.tn.sdk.module.listener.GameSDKInitListener;
import com.tn.sdk.module.listener.GameSDKLoginListener;
import com.tn.sdk.module.listener.GameSDKPaymentListener;
import com.tn.sdk.module.object.entitys.UserMsg;
import com.tn.sdk.sdkinterface.ISDKManager;
import com.tn.sdk.sdkinterface.entity.LoginCallbackInfo;
import com.tn.sdk.sdkinterface.entity.PlayerMsg;
import com.tn.sdk.sdkinterface.entity.SDKInitInfo;
import com.tn.sdk.sdkinterface.entity.SDKLoginInfo;
import com.tn.sdk.sdkinterface.entity.SDKPaymentInfo;
import com.tn.sdk.util.DeviceInfoUtilMain;
import com.tn.sdk.util.LocalSaveUtil;
import com.tn.sdk.util.LogUtilMain;
import com.tn.sdk.util.StringUtil;
import com.tn.sdk.util.StringUtilMain;

import org.json.JSONObject;

public class TNSDKManager implements ISDKManager {

    /**
     * Set from the init info's context in sdkInit and used for device info, FloatBox, exit and
     * forceQuit; sdkDestroy clears it.
     */
    public static Context initActivity;
    public static Activity loginActivity;
    /**
     * Defaults to true until sdkInit copies the init info's value and pushes it to GameSDK.
     */
    public static boolean sdkIsLandscape = true;
    /**
     * Together with isStrongUpdateNet this gates sdkLogin: (false, true) logs in; (true, any) only
     * logs; (false, false) shows a toast instead.
     */
    public static boolean isStrongUpdate = false;
    public static boolean isStrongUpdateNet = true;
    private static TNSDKManager instance;
    protected Activity mActivity;
    private final int REMARK_REQUEST = 1001;
    private final int IF_NO_ACTION = 1002;
    /**
     * Set true by the payment success callback and reset to false on the next onSdkResume.
     */
    private boolean isPaySuccess = false;
    private GameSDK sdk;
    private SDKInitInfo sdkInitInfo;
    private Handler handler;
    private Runnable runnable;
    public SDKPaymentInfo sdkPaymentInfo;

    /**
     * Private, so only getInstance(Context) builds a manager, bound to the GameSDK obtained from
     * that context.
     */
    private TNSDKManager(Context context) {
        sdk = GameSDK.getInstance(context);
    }

    public static boolean isStrongUpdate() {
        return isStrongUpdate;
    }

    public static void setIsStrongUpdate(boolean isStrongUpdate) {
        TNSDKManager.isStrongUpdate = isStrongUpdate;
    }

    public static boolean isIsStrongUpdateNet() {
        return isStrongUpdateNet;
    }

    public static void setIsStrongUpdateNet(boolean isStrongUpdateNet) {
        TNSDKManager.isStrongUpdateNet = isStrongUpdateNet;
    }

    /**
     * Synchronized lazy creation, so racing first calls still build one manager; the context
     * matters only on the first call and is ignored afterwards.
     */
    public static synchronized TNSDKManager getInstance(Context context) {
        if (instance == null) {
            instance = new TNSDKManager(context);
        }
        return instance;
    }

    /**
     * Throws if getInstance(Context) has never run, or if sdkDestroy has since set instance back
     * to null.
     */
    public static synchronized TNSDKManager getInstance() {
        if (instance == null) {
            throw new IllegalArgumentException("You should use getInstance(Context context) to initialize sdk." +
                    "TNSDKManager");
        }
        return instance;
    }

    public SDKPaymentInfo getSdkPaymentInfo() {
        return sdkPaymentInfo;
    }

    public void setSdkPaymentInfo(SDKPaymentInfo sdkPaymentInfo) {
        this.sdkPaymentInfo = sdkPaymentInfo;
    }

    public SDKInitInfo getSdkInitInfo() {
        return sdkInitInfo;
    }

    @Override
    public void sdkInit(SDKInitInfo initInfo) {
        // Stored first because both init callbacks and all later result callbacks read
        // sdkInitInfo's listener.
        this.sdkInitInfo = initInfo;
        initActivity = initInfo.getContext();
        // Runs before the getDeviceInfoMsg() setters that follow.
        DeviceInfoUtilMain.getInstance(initActivity);
        LogUtilMain.ENABLE = initInfo.isDebug();
        DebugTNString.IS_DEBUG_MODE = initInfo.isDebug();
        sdkIsLandscape = initInfo.isLandscape();
        GameSDK.getInstance().setSdkIsLandscape(sdkIsLandscape);
        DebugTNString.toLog("sdkIslandspace：" + sdkIsLandscape);
        try {
            // The ext string is optional JSON; optInt yields 0 for a missing key, so {"appid":5}
            // sets game id 5 and channel id 0, and a parse error is only printed while init
            // continues.
            String json = sdkInitInfo.getExtStr();
            if (!StringUtilMain.isEmpty(json)) {
                JSONObject jsonObject = new JSONObject(json);
                DeviceInfoUtilMain.getDeviceInfoMsg().setGameId(jsonObject.optInt("appid"));
                DeviceInfoUtilMain.getDeviceInfoMsg().setChannelId(jsonObject.optInt("channelid"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Integer.parseInt throws NumberFormatException for a null or non-numeric value, and
        // nothing here catches it, so sdkInit would stop before initSDK is reached.
        DeviceInfoUtilMain.getDeviceInfoMsg().setGid(Integer.parseInt(SDKData.getSDKGID(initActivity)));  //厂商ID
        DeviceInfoUtilMain.getDeviceInfoMsg().setPid(Integer.parseInt(SDKData.getSDKPTID(initActivity)));  //平台ID
        DeviceInfoUtilMain.getDeviceInfoMsg().setRefer(SDKData.getSDKRefer(initActivity));  //渠道号
        DeviceInfoUtilMain.getDeviceInfoMsg().setGameVersion(AppUtils.getAppVersionName(initActivity.getPackageName()));  //游戏版本号
        DeviceInfoUtilMain.getDeviceInfoMsg().setSignKey(SDKData.getSDKAppKey(initActivity));  //签名


        // Both outcomes pass a code to the listener's onInit and then set up FloatBox, so the
        // float box is prepared even when init fails.
        sdk.initSDK(initInfo.getContext(), new GameSDKInitListener() {
            @Override
            public void onInitSuccess() {
                sdkInitInfo.getSdkListener().onInit(StateCodes.INIT_SUCCESS);
                DebugTNString.toLog("初始化成功。。。。。。。。。。。。");
                FloatBox.init(initActivity);  //初始化悬浮框
            }

            @Override
            public void onInitFailure(int code, String msg) {
                sdkInitInfo.getSdkListener().onInit(code);
                FloatBox.init(initActivity);  //初始化悬浮框
            }
        });
    }

    @Override
    public void onSdkResume(Activity act) {
        // Refreshed on every resume, so later payment and logout calls use the activity most
        // recently in the foreground.
        mActivity = act;
        FloatBox.onResume(act);

        GameSDK.ifCloseALdialog = false;
        DebugTNString.toLog("弹框绑定。。。。。。。onSdkResume");
        // The only place the payment flag is cleared.
        if (isPaySuccess) {  //判断支付是否成功

            isPaySuccess = false;

        }
    }

    @Override
    public void onSdkPause(Activity act) {
        FloatBox.onPause(act);
    }

    @Override
    public void sdkLogin(final SDKLoginInfo loginInfo) {
        mActivity = loginInfo.getActivity();
        loginActivity = loginInfo.getActivity();

        // A pending strong update blocks login completely; the game gets no login callback in that
        // branch.
        if (isStrongUpdate()) {
            DebugTNString.toLog("是否强更=" + isStrongUpdate);
        } else {
            if (isIsStrongUpdateNet()) {
                sdk.sdkLogin(loginInfo.getActivity(), new GameSDKLoginListener() {
                    @Override
                    public void onLoginSucess(UserMsg userMsg) {
                        // Success is reported only after init; uid and user type are turned into
                        // strings by concatenation.
                        if (TNSDKManager.this.sdkInitInfo != null) {
                            LoginCallbackInfo callbackInfo = new LoginCallbackInfo();
                            callbackInfo.setUserId(userMsg.getUid() + "");
                            callbackInfo.setToken(userMsg.getToken());
                            callbackInfo.setUserType(userMsg.getUserType() + "");
                            callbackInfo.setUserAccount(userMsg.getAccount());
                            onLoginFinish(callbackInfo, StateCodes.LOGIN_SUCCESS);
                            DebugTNString.toLog("登录成功-并显示悬浮窗");
                            try {
                                // The float box is resumed only when the common response carries a
                                // non-empty float URL; any exception here is caught after the game
                                // has already been told login succeeded.
                                if (!StringUtil.isEmpty(sdk.getCommonResp().getFloatUrl())) {
                                    FloatBox.onResume(mActivity);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onLoginCancelled() { //用户取消登录
                        // Cancel and failure both report a null callback info, with the state code
                        // telling them apart.
                        onLoginFinish(null, StateCodes.LOGIN_CANCEL);
                    }

                    @Override
                    public void onLoginFail() {
                        onLoginFinish(null, StateCodes.LOGIN_FAIL);
                    }
                });
            } else {
                DebugTNString.toLog("强更是否有网络=" + isStrongUpdate);
                sdk.makeToast("游戏强更检查失败 请重启游戏");
            }
        }

    }

    @Override
    public void sdkRoleInfo(PlayerMsg playerMsg) {
        // Role info, role creation and role exit are forwarded to GameSDK unchanged.
        sdk.onSdkPlayInfo(playerMsg);
    }

    @Override
    public void createRole(PlayerMsg playerMsg) {
        sdk.onSdkCreatePlayInfo(playerMsg);
    }

    @Override
    public void sdkExitRoleInfo(PlayerMsg playerMsg) {
        sdk.onSdkExitPlayInfo(playerMsg);
    }

    /**
     * Silently drops the result when sdkInit has not run.
     */
    private void onLoginFinish(LoginCallbackInfo callbackInfo, int code) {
        if (sdkInitInfo != null) {
            sdkInitInfo.getSdkListener().onLogin(callbackInfo, code);
        }
    }

    @Override
    public void sdkLogout() {
        DebugTNString.toLog("登出注销执行");
        // Pending callbacks are removed only when a handler exists.
        if (handler != null) {
            handler.removeCallbacks(runnable);
        }
        // Tears down the personal-center, ID-card, invitation, welcome-back and bind-phone
        // singletons so no logged-in UI outlives the session.
        PersonalNet.getDestoryInstance();  //悬浮按钮中心中，退出登陆
        IdCardDialog.getDestoryInstance();
        InvitationDialog.getDestoryInstance();
        WecomeBackToast.getDestoryInstance();
        BindPhoneDialog.getDestoryInstance();

        // Clears the visitor flag and stored account and password before user info is reset.
        Constants.IF_VISITORS = false;
        sdk.setLoginAccount("");
        sdk.setLoginPassword("");
        // Uses mActivity, which stays null if neither onSdkResume nor sdkLogin has run.
        FloatBox.onPause(mActivity);     //登出注销，并且隐藏悬浮窗口

        if (sdk != null) {

            sdk.setUserInfo(null); // 登出注销，清空用户信息
        }

        if (sdkInitInfo != null) {
            // Saves "logout_autologin" as "true" before telling the game logout succeeded; both
            // steps are skipped when sdkInit has not run.
            LocalSaveUtil.getInstance(mActivity).putString("logout_autologin", "true");
            sdkInitInfo.getSdkListener().onLogout(StateCodes.LOGOUT_SUCCESS);
        }
    }

    @Override
    public void sdkPlayMsg(PlayerMsg playerMsg) {

    }

    @Override
    public void sdkPay(SDKPaymentInfo info) {
        // Kept so getSdkPaymentInfo can return the order currently being paid.
        setSdkPaymentInfo(info);
        String serverId = info.getServerid();
        // Amount selection is always turned off for orders started here.
        boolean isAmountSelect = false;
        // Each payment replaces GameSDK's player data with a new PlayerMsg holding this order's
        // role id, server id and server name.
        sdk.playerMsg = new PlayerMsg();
        sdk.playerMsg.setRoleid(info.getRoleId());  //充值角色id
        sdk.playerMsg.setServerid(info.getServerid());
        sdk.playerMsg.setServerName(info.getServerName());
        sdk.startPay(mActivity, info, serverId, info.getCpOrderId(), info.getOrderMoney(), info.getRate(),
                info.getProductName(), isAmountSelect, new GameSDKPaymentListener() {
                    @Override
                    public void onPayFinished() { //支付成功
                        // The flag is set before the game is notified, and it stays set until the
                        // next onSdkResume.
                        isPaySuccess = true;
                        if (sdkInitInfo != null) {
                            sdkInitInfo.getSdkListener().onPay(StateCodes.PAYMENT_SUCCESS);
                        }
                    }

                    @Override
                    public void onPayCancelled() {  //支付取消
                        if (sdkInitInfo != null) {
                            sdkInitInfo.getSdkListener().onPay(StateCodes.PAYMENT_CANCEL);
                        }
                    }

                    @Override
                    public void onPayFailed() {  //支付失败
                        if (sdkInitInfo != null) {
                            sdkInitInfo.getSdkListener().onPay(StateCodes.PAYMENT_FAIL);
                        }
                    }
                });

    }

    @Override
    public void sdkAccountCenter(Context context) {
        // A null context shows a toast instead of opening the account center.
        if (context != null) {
            GameSDK.getInstance().accountCenter(context);
        } else {
            GameSDK.getInstance().makeToast("上下文不能为空");
        }
    }

    @Override
    public void sdkFloat(boolean isShow) {
        FloatBox.getInstance().setVisible(isShow);
    }

    @Override
    public void sdkDestroy() {
        // Hides the float box and cancels callbacks before GameSDK is destroyed and the references
        // are released.
        FloatBox.destroy();
        if (handler != null) {
            handler.removeCallbacks(runnable);
        }
        sdk.destroy();
        sdk = null;
        mActivity = null;
        initActivity = null;
        // After this, getInstance() throws until getInstance(Context) builds a new manager bound
        // to a new GameSDK.
        instance = null;
    }

    /**
     * Does nothing before sdkInit; otherwise GameSDK runs its exit flow with the init context and
     * init info.
     */
    public void exit() {
        if (sdkInitInfo != null) {
            sdk.exit(initActivity, sdkInitInfo);
        }
    }

    //强制退出
    public void forceQuit() {
        // Creates and then destroys the PersonalNet instance so the personal center is closed
        // before the game gets EXIT_SUCCESS; without sdkInitInfo nothing but the log happens.
        DebugTNString.toLog("通知cp强制退出");
        if (sdkInitInfo != null) {
            DebugTNString.toLog("通知cp强制退出00");
            PersonalNet.getInstance(initActivity);
            PersonalNet.getDestoryInstance();
            DebugTNString.toLog("通知cp强制退出01");
            sdkInitInfo.getSdkListener().onExit(StateCodes.EXIT_SUCCESS);
            DebugTNString.toLog("通知cp强制退出02");
        }
    }

}
