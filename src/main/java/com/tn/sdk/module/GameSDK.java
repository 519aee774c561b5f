/*
 * Singleton that coordinates a game SDK's session and acts as the only entry point for
 * initialization, login, registration, payment, role reporting, account center and exit.
 * initialize reads device identity and signing data, stores a device id and the common settings,
 * then marks the SDK initialized. sdkLogin either replays saved credentials through login or opens
 * the login dialog. login and register build signed parameter maps and send them through
 * HttpRequest; the private listeners store the returned UserMsg and hand it on to the caller, and
 * notifyLoginSuccess then persists credentials and flags. Payment, role calls and the account
 * center all require a stored user whose code is 1. getInstance(Context) must run before
 * getInstance(), and initSDK must run before login.
 */
package com.tn.sdk.module;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.fennotix.sdk.framework.view.dialog.BounceEnter.BounceTopEnter;
import com.fennotix.sdk.framework.view.dialog.ZoomExit.ZoomOutExit;
import com.fennotix.sdk.module.init.InitConfig;
import com.fennotix.sdk.platform.model.SDKData;
import com.tn.sdk.components.WecomeBackToast;
import com.tn.sdk.httpbase.HttpCallback;
import com.tn.sdk.httpbase.HttpRequest;
import com.tn.sdk.httpbase.NetRequestApi;
import com.tn.sdk.module.activity.CommActivity;
import com.tn.sdk.module.activity.LoginMainDialog;
import com.tn.sdk.module.activity.PersonalNet;
import com.tn.sdk.module.activity.UserCenterActivity;
import com.tn.sdk.module.callback.FeedBackCallback;
import com.tn.sdk.module.callback.InitializeCallback;
import com.tn.sdk.module.callback.LoginCallback;
import com.tn.sdk.module.callback.RegisterCallback;
import com.tn.sdk.module.dialog.BindPhoneDialog;
import com.tn.sdk.module.dialog.ExitDialog;
import com.tn.sdk.module.dialog.IdCardDialog;
import com.tn.sdk.module.dialog.InvitationDialog;
import com.tn.sdk.module.dialog.WaitDialog;
import com.tn.sdk.module.floatview.FloatBox;
import com.tn.sdk.module.listener.GameSDKInitListener;
import com.tn.sdk.module.listener.GameSDKLoginListener;
import com.tn.sdk.module.listener.GameSDKPaymentListener;
import com.tn.sdk.module.listener.GameSDKSwitchAccountListener;
import com.tn.sdk.module.object.InitializeResult;
import com.tn.sdk.module.object.PaymentInfo;
import com.tn.sdk.module.object.entitys.CommonRespEntity;
import com.tn.sdk.module.object.entitys.FeedBackMsg;
import com.tn.sdk.module.object.entitys.UserMsg;
import com.tn.sdk.module.object.parsers.UserMsgParser;
import com.tn.sdk.module.payment.PayActivity;
import com.tn.sdk.module.payment.WebPayActivity;
import com.tn.sdk.sdkinterface.entity.PlayerMsg;
import com.tn.sdk.sdkinterface.entity.SDKInitInfo;
import com.tn.sdk.sdkinterface.entity.SDKPaymentInfo;
import com.tn.sdk.util.DeviceInfoMain;
import com.tn.sdk.util.DeviceInfoUtilMain;
import com.tn.sdk.util.LocalSaveUserUtil;
import com.tn.sdk.util.LocalSaveUtil;
import com.tn.sdk.util.LogUtilMain;
import com.tn.sdk.util.StringUtil;
import com.tn.sdk.util.StringUtilMain;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * This class is the manager of SDK and it provides all the functions for game
 * developer to use.
 */

public class GameSDK implements InitializeCallback, NetRequestApi.TOtinyPay {


    /**
     * The shared instance. getInstance(Context) creates it and destroy clears it, after which
     * getInstance() throws until getInstance(Context) runs again.
     */
    private static GameSDK instance = null;
    /**
     * Makes the null check and the creation in getInstance(Context) one step, so two threads
     * cannot each build an instance.
     */
    private static final Lock lock = new ReentrantLock();
    /**
     * Context captured when the instance is first created. Preferences, instance toasts, HTTP
     * requests and the login dialog all use it; destroy sets it to null.
     */
    private Context context;
    /**
     * Set by callers before register; register uses it for the wait dialog and falls back to
     * TNSDKManager.initActivity when it is null.
     */
    private Context registerContext;
    /**
     * Same role as registerContext, but used by login for its wait dialog.
     */
    private Context loginContext;
    private Context resetLoginContext;
    private Context allRegisterContext;//注册上下文
    private Context allLoginContext;//登录上下文
    private GameSDKInitListener gameSDKInitListener;
    private GameSDKLoginListener gameSDKLoginListener;
    private GameSDKPaymentListener gameSDKPaymentListener;
    private GameSDKSwitchAccountListener gameSDKSwitchAccountListener;
    private ExitDialog exitDialog;
    /**
     * Built in initAction from InitConfig values; accountCenter reads its float URL.
     */
    private CommonRespEntity commonResp;
    /**
     * Type passed to the most recent login call. It starts as "" so the equals check in
     * notifyLoginSuccess works before any login.
     */
    private String loginType = "";
    /**
     * Filled from device info in initialize and left at 0 if reading device info throws.
     */
    public int channelId = 0;
    private String loginUrl;
    private String registerUrl;
    /**
     * Passed to InvitationDialog after a login succeeds, then cleared at the end of
     * notifyLoginSuccess.
     */
    private String registerType;//注册方式
    private SDKPaymentInfo paymentInfo;
    private DeviceInfoMain deviceInfoMain;
    /**
     * The current user, set by LoginListener (as a partial copy) or by RegisterListener. A
     * non-null value with code 1 is the login check used by payment, role reporting and the
     * account center.
     */
    private UserMsg userMsg;
    private LoginMainDialog userMainDialog;
    public PlayerMsg playerMsg;
    private String registerPsw;//密码
    private String loginPassword;
    private String loginAccount;
    private String duid;
    /**
     * Set to true in notifyLoginSuccess; nothing in this class resets it, and destroy leaves it as
     * it is.
     */
    public static boolean isLoginSuccess = false;
    public static boolean ifCloseALdialog = false;
    /**
     * Activity given to startPay; onRequestPay starts the payment screens from it.
     */
    private Activity payActivity;
    /**
     * Defaults to landscape until setSdkIsLandscape changes it.
     */
    private boolean sdkIsLandscape = true;//默认是横屏

    /**
     * Private, so the only way to build the object is getInstance(Context).
     */
    private GameSDK(Context context) {
        this.context = context;
    }

    //获取横竖屏
    public static boolean getSdkIsLandscape() {
        // Goes through getInstance(), so it throws if no instance has been created yet.
        return getInstance().sdkIsLandscape;
    }

    //设置横竖屏
    public void setSdkIsLandscape(boolean sdkIsLandscape) {
        this.sdkIsLandscape = sdkIsLandscape;
    }

    /**
     * Only the first call's context is kept: calling with activity A and then activity B returns
     * the instance bound to A, and B is ignored.
     */
    public static GameSDK getInstance(Context context) {
        try {
            lock.lock();
            if (instance == null) {
                instance = new GameSDK(context);
            }
            return instance;
        } finally {
            lock.unlock();
        }
    }

    /**
     * Synchronizes on the class rather than on lock. It never creates an instance and throws
     * instead when getInstance(Context) has not run.
     */
    public static synchronized GameSDK getInstance() {
        if (instance == null) {
            throw new IllegalArgumentException("You should use " +
                    "getInstance(Context context) to initialize sdk.");
        }
        return instance;
    }

    /**
     * Unlike the instance makeToast below, this one uses the caller's context, so it still works
     * when the stored context is null.
     */
    public static void makeToast(Context contextIn, String message) {
        Toast.makeText(contextIn, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * 用于sdk各种功能接口。
     */
    public CommonRespEntity getCommonResp() {
        return commonResp;
    }

    public void setCommonResp(CommonRespEntity commonResp) {
        this.commonResp = commonResp;
    }

    public String getDuid() {
        return duid;
    }

    /**
     * Set to true only in initAction. login and startPay show an error toast and stop while it is
     * false.
     */
    private boolean initalized;

    public boolean getInitalized() {
        return initalized;
    }

    public String getLoginAccount() {
        return loginAccount;
    }

    public void setLoginAccount(String loginAccount) {
        this.loginAccount = loginAccount;
    }

    public String getLoginPassword() {
        return loginPassword;
    }


    public void setLoginPassword(String password) {
        this.loginPassword = password;
    }


    /**
     * Appended to the signed string for account login; it stays "" if reading device info fails.
     */
    private String signkey = "";

    /**
     * Game id from device info; it is sent as appid for third-party logins and stamped on
     * PaymentInfo.
     */
    private int appid = 0;

    public int getAppid() {
        return appid;
    }

    public String getSignKey() {
        return signkey;
    }


    /**
     * @return The channel id.
     */
    public int getChannelId() {
        return channelId;
    }

    public PlayerMsg getPlayerMsg() {
        return playerMsg;
    }

    //用于保存注册密码
    public void setRegisterPsw(String registerPsw) {
        this.registerPsw = registerPsw;
    }


    public UserMsg getUserInfo() {
        return userMsg;
    }

    public void setUserInfo(UserMsg userInfo) {
        this.userMsg = userInfo;
    }

    public SDKPaymentInfo getPaymentInfo() {
        return paymentInfo;
    }

    /**
     * Read from preferences in initialize, then forced to true and written back in initAction.
     */
    private boolean activation;

    public void setLoginContext(Context context) {
        loginContext = context;
    }

    public void setRegisterContext(Context context) {
        this.registerContext = context;
    }

    /**
     * Reuses the listener stored by an earlier switch call; if none was stored, the overload below
     * only shows a toast.
     */
    public void sdkSwitchAccount(Context context) {
        sdkSwitchAccount(context, instance.gameSDKSwitchAccountListener);
    }

    /**
     * SDK切换账号接口，游戏如果在游戏中提供了切换账号功能，那么在返回了切换账号后还应该添加这个函数
     *
     * @param context
     */
    public void sdkSwitchAccount(Context context, final GameSDKSwitchAccountListener gameSDKSwitchAccountListener) {
        // A null listener stops the call with a toast. Otherwise the listener is stored and
        // sdkLogin runs with a wrapper: success becomes onSwitchAccountSucess, cancellation
        // becomes onSwitchAccountFailure, and a login failure reports nothing. sdkLogin may log in
        // silently with saved credentials instead of showing the dialog.
        if (gameSDKSwitchAccountListener == null) {
            instance.makeToast("注销回调不能为null");
        } else {
            instance.gameSDKSwitchAccountListener = gameSDKSwitchAccountListener;
            getInstance().sdkLogin(context, new GameSDKLoginListener() {

                @Override
                public void onLoginSucess(UserMsg msg) {
                    //登录成功后调用
                    if (gameSDKSwitchAccountListener != null) {
                        gameSDKSwitchAccountListener.onSwitchAccountSucess(msg);
                    }

                }

                @Override
                public void onLoginFail() {
                    //登录失败后调用

                }

                @Override
                public void onLoginCancelled() {
                    //登录取消后调用
                    if (gameSDKSwitchAccountListener != null) {
                        gameSDKSwitchAccountListener.onSwitchAccountFailure();
                    }

                }
            });

        }
    }

    /**
     * 初始化sdk
     *
     * @param context             可以是Activity or Application.
     * @param gameSDKInitListener 设置回调事件.
     */
    public void initSDK(Context context, GameSDKInitListener gameSDKInitListener) {
        // Checks the listener before anything is stored, so a failed call leaves the state
        // unchanged.
        if (gameSDKInitListener == null) {
            throw new IllegalArgumentException("GameSDKInitListener can not be null!");
        }
        instance.gameSDKInitListener = gameSDKInitListener;
        instance.initialize(context);
    }

    /**
     * 初始化sdk
     *
     * @param ctx
     */
    public void initialize(Context ctx) {
        // If reading device info throws, appid, signkey and channelId keep their earlier values
        // (0, "" and 0 on a fresh instance). deviceInfoMain may then stay null, so the later
        // getDeviceInfoMain() calls inside login's try blocks throw and are caught.
        try {
            deviceInfoMain = DeviceInfoUtilMain.getDeviceInfoMsg();
            appid = deviceInfoMain.getGameId();
            signkey = deviceInfoMain.getSignKey();
            channelId = deviceInfoMain.getChannelId();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // This read value is overwritten at once by initAction, which sets activation to true.
        activation = LocalSaveUtil.getInstance(context).getBoolean("activation_success", false);
        initAction(ctx);
    }

    /**
     * The device id is written to preferences and read back, so getDuid returns the stored value,
     * or the fallback string if the write did not land.
     */
    private void initAction(Context ctx) {
        activation = true;
        LocalSaveUtil.getInstance(context).putBoolean("activation_success", activation);
        LocalSaveUtil.getInstance(context).putString("duid_from_tiny", SDKData.getDevDUID(ctx));//duid

        duid = LocalSaveUtil.getInstance(context).getString("duid_from_tiny", "duidisnull");

        // getInstance(context) here returns this same object, because it already exists.
        CommonRespEntity commonRespEntity = new CommonRespEntity();
        commonRespEntity.setUagree(InitConfig.userAgreement);
        commonRespEntity.setFloatUrl(InitConfig.floatUrl);
        getInstance(context).setCommonResp(commonRespEntity);

        // initalized is set before the listener runs, so the game may call login from inside
        // onInitSuccess. This path always reports success and has no failure branch.
        initalized = true;
        gameSDKInitListener.onInitSuccess();

        // Runs after the listener returns and only builds the NetRequestApi singleton with the
        // stored context.
        NetRequestApi.getInstance(context);//预加载

    }

    /**
     * 获取sdk用户数据进行登录，sdk自动与服务器进行交互验证。
     *
     * @param context
     * @param gameSDKLoginListener
     */
    public void sdkLogin(Context context, final GameSDKLoginListener gameSDKLoginListener) {
        // Chooses between auto-login and the login dialog from saved credentials and preference
        // flags, then reports through the game's listener.
        resetLoginContext = context;
        String username = getSavedLoginAccount();
        String savedPassword = getSavedPassword();
        String ifFirst = LocalSaveUtil.getInstance(context).getString("crash_if_first", "true");
        String logout = LocalSaveUtil.getInstance(context).getString("logout_autologin", "false");

        boolean isDoubleClick = LocalSaveUtil.getInstance(context).getBoolean("KEY_DOUBLE_CLICK_EXIT", true);
        DebugTNString.toLog("是自动登录 username=" + username + " "
                + "ifFirst=" + ifFirst + " "
                + "logout=" + logout + " "
                + "isDoubleClick=" + isDoubleClick
        );

        // The dialog is shown when any one of these holds: no saved account, no saved password,
        // crash_if_first is not "false", logout_autologin is not "false", or KEY_DOUBLE_CLICK_EXIT
        // is false. On a first run crash_if_first defaults to "true", so the dialog appears.
        // notifyLoginSuccess writes "false" to both string flags, so the next launch with saved
        // credentials logs in silently.
        if (StringUtilMain.isEmpty(username) || StringUtilMain.isEmpty(savedPassword)
                || !"false".equals(ifFirst)
                || !"false".equals(logout)
                || !isDoubleClick
        ) {
            DebugTNString.toLog("正常登陆－－>");
            // In this branch a null listener throws before the dialog opens. In the auto-login
            // branch the same check waits until the network callback arrives.
            if (gameSDKLoginListener == null) {
                throw new IllegalArgumentException("GameSDKLoginListener can not be null!");
            }
            instance.gameSDKLoginListener = gameSDKLoginListener;
            showLoginView();
        } else {
            // 使用保存的账号密码自动登录
            ((Activity) context).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    setLoginAccount(username);
                    setLoginPassword(savedPassword);
                    // "common" matches none of login's special types, so it takes the account
                    // branch that signs with the sign key and the password. A failure falls back
                    // to the login dialog instead of reporting to the game.
                    login(username, savedPassword, "common", "", "", new LoginCallback() {
                        @Override
                        public void onLoginSuccess(UserMsg user) {
                            if (gameSDKLoginListener == null) {
                                throw new IllegalArgumentException("GameSDKLoginListener can not be null!");
                            }
                            instance.gameSDKLoginListener = gameSDKLoginListener;
                            notifyLoginSuccess(user);
                        }

                        @Override
                        public void onFailure(int errCode, String errMsg) {
                            if (gameSDKLoginListener == null) {
                                throw new IllegalArgumentException("GameSDKLoginListener can not be null!");
                            }
                            instance.gameSDKLoginListener = gameSDKLoginListener;

                            showLoginView();
                        }
                    });
                }
            });

        }
    }

    /**
     * @desc 显示浮球
     */
    public void showFloatBox(Context mContext) {
        try {
            FloatBox.init(mContext);
        } catch (Exception e) {
            if (LogUtilMain.ENABLE) {
                e.printStackTrace();
            }
        }
    }


    /**
     * 获取sdk用户数据进行登录，sdk自动与服务器进行交互验证。
     *
     * @param loginAccount  用户账号
     * @param password      用户密码
     * @param loginCallback 与服务器交互完成后的回调函数。
     */
    public void login(String loginAccount, String password, String loginType, String thirdToken, String thirdOpenid, final LoginCallback loginCallback) {
        // loginType is recorded even when the SDK is not initialized, and notifyLoginSuccess later
        // reads it.
        this.loginType = loginType;
        if (!initalized) {
            makeToast("初始化失败，请退出程序后再试！");
        } else {
            // Visitors clear the remembered account and password, so notifyLoginSuccess relies on
            // the password the server returns.
            if ("visitors".equals(loginType)) {
                setLoginAccount("");
                setLoginPassword("");
            } else {
                setLoginAccount(loginAccount);
                setLoginPassword(password);
            }

            // map is the request body. result is an insertion-ordered copy used only to build the
            // signature, so its put order is part of the signed value. The timestamp is taken once
            // into result and copied into map, so the signed time and the sent time match.
            Map<String, Object> map = new HashMap<String, Object>();
            HashMap<String, Object> result = new LinkedHashMap<String, Object>();
            if ("visitors".equals(loginType)) {
                loginUrl = "https://sdk-api.example/yk/reg/";
                try {
                    result.put("pid", getDeviceInfoMain().getPid());
                    result.put("gid", getDeviceInfoMain().getGid());
                    result.put("refer", getDeviceInfoMain().getRefer());
                    result.put("duid", getDuid());
                    result.put("version", getDeviceInfoMain().getGameVersion());
                    result.put("sdkver", "3.0.0");
                    result.put("time", StringUtil.getLongTime());

                    // Visitor requests are signed from result alone, without the sign key or any
                    // credentials.
                    map.put("sign", StringUtil.getMD5Str(result));
                    map.put("pid", getDeviceInfoMain().getPid());
                    map.put("gid", getDeviceInfoMain().getGid());
                    map.put("refer", getDeviceInfoMain().getRefer());
                    map.put("duid", getDuid());
                    map.put("version", getDeviceInfoMain().getGameVersion());
                    map.put("sdkver", "3.0.0");
                    map.put("time", result.get("time"));
                    map.put("mac", getDeviceInfoMain().getMac());
                    map.put("imei", getDeviceInfoMain().getImei());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if ("login_qq".equals(loginType)) {
                // Both third-party types leave loginUrl empty and send openid and token without a
                // sign field.
                loginUrl = "";
                try {
                    map.put("openid", thirdOpenid);
                    map.put("token", thirdToken);
                    map.put("sys_type", getDeviceInfoMain().getPlatform());
                    map.put("fac_no", getDeviceInfoMain().getImei());
                    map.put("fac_version", getDeviceInfoMain().getOsVersion());
                    map.put("appid", getAppid());
                    map.put("channelid", getDeviceInfoMain().getChannelId());
                    map.put("ip", getDeviceInfoMain().getPhoneIp());
                    map.put("version", "3.0.0");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if ("login_weixi".equals(loginType)) {
                loginUrl = "";
                try {
                    map.put("openid", thirdOpenid);
                    map.put("token", thirdToken);
                    map.put("sys_type", getDeviceInfoMain().getPlatform());
                    map.put("fac_no", getDeviceInfoMain().getImei());
                    map.put("fac_version", getDeviceInfoMain().getOsVersion());
                    map.put("appid", getAppid());
                    map.put("channelid", getDeviceInfoMain().getChannelId());
                    map.put("ip", getDeviceInfoMain().getPhoneIp());
                    map.put("version", "3.0.0");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {  //纯粹用户
                loginUrl = "https://sdk-api.example/login/index/";
                try {
                    result.put("pid", getDeviceInfoMain().getPid());
                    result.put("gid", getDeviceInfoMain().getGid());
                    result.put("refer", getDeviceInfoMain().getRefer());
                    result.put("duid", getDuid());
                    result.put("version", getDeviceInfoMain().getGameVersion());
                    result.put("sdkver", "3.0.0");
                    result.put("time", StringUtil.getLongTime());
                    // Account login signs signStr(result), then the sign key, then the account and
                    // the password, all hashed together, so the server must append these in the
                    // same order.
                    map.put("sign", StringUtil.getMD5StrAuto(StringUtil.signStr(result) + getSignKey() + loginAccount + password));
                    map.put("pid", getDeviceInfoMain().getPid());
                    map.put("gid", getDeviceInfoMain().getGid());
                    map.put("refer", getDeviceInfoMain().getRefer());
                    map.put("duid", getDuid());
                    map.put("version", getDeviceInfoMain().getGameVersion());
                    map.put("sdkver", "3.0.0");
                    map.put("time", result.get("time"));
                    map.put("uname", loginAccount);
                    map.put("upwd", password);
                    map.put("mac", getDeviceInfoMain().getMac());
                    map.put("imei", getDeviceInfoMain().getImei());
                } catch (Exception e) {
                    // A failure partway through, such as a null deviceInfoMain, leaves map partly
                    // filled. The toast is shown, but the request below is still sent.
                    e.printStackTrace();
                    makeToast("登录失败，请稍后再试！");
                }
            }

            // The wait dialog needs a UI context, so a registered login context is preferred over
            // the init activity.
            if (loginContext != null) {
                allLoginContext = loginContext;
            } else {
                allLoginContext = TNSDKManager.initActivity;
            }

            // map is a HashMap, so the order of the body fields is not fixed; only the signature
            // depends on order.
            String reqContent = StringUtilMain.map2String(map);

            // LoginListener checks the server code and stores the user before loginCallback is
            // called.
            HttpRequest<UserMsg> request = new HttpRequest<UserMsg>(context, new WaitDialog(allLoginContext), new UserMsgParser(), new LoginListener(loginCallback));
            request.execute(new String[]{loginUrl, reqContent});
            DebugTNString.toLog("登录请求：" + loginUrl);
        }
    }


    /**
     * Writes the auto-login keys and the saved-account list together. Any exception is swallowed,
     * so a failed save shows nothing to the user.
     */
    public void saveUser(String name, String password, String login_type) {
        try {
            saveLoginAccount(name);
            savePassword(password);
            LocalSaveUserUtil.saveUser(name, password, login_type);
        } catch (Exception e) {
        }
    }

    /**
     * The empty string is passed as the login-type filter.
     */
    public List<Map<String, String>> getUser() {
        return LocalSaveUserUtil.getUser("");
    }

    /**
     * Removes one entry from the saved-account list by name and type; the auto-login keys are left
     * as they are.
     */
    public void deleteUser(String name, String login_type) {
        LocalSaveUserUtil.deleteUser(name, login_type);
        DebugTNString.toLog("删除账号密码" + name + login_type);
    }//给登录账号处用的！

    /**
     * Clears a single preference key through LocalSaveUtil.
     */
    public void deleteKey(String key) {
        LocalSaveUtil.getInstance(context).clear(context, key);
    }

    /**
     * Stored under the key that getSavedPassword reads, which sdkLogin uses for auto-login.
     */
    public void savePassword(String password) {
        try {
            LocalSaveUtil.getInstance(context).putString("auto_login_user_password", password);
        } catch (Exception e) {

        }
    }

    public void saveLoginAccount(String loginAccount) {
        try {
            LocalSaveUtil.getInstance(context).putString("auto_login_user_account", loginAccount);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns "" when nothing is saved or the read throws; sdkLogin treats "" as no saved account.
     */
    public String getSavedLoginAccount() {
        String account = "";
        try {
            account = LocalSaveUtil.getInstance(context).getString("auto_login_user_account", "");
        } catch (Exception e) {
            e.printStackTrace();
        }

        return account;
    }

    /**
     * Same "" fallback as the account; either value being empty prevents auto-login.
     */
    public String getSavedPassword() {
        String password = "";
        try {
            password = LocalSaveUtil.getInstance(context).getString("auto_login_user_password", "");
        } catch (Exception e) {
            e.printStackTrace();
        }

        return password;
    }


    /**
     * Sends a phone registration or login request and reports through RegisterListener. The
     * registration type is kept for the invitation dialog after login.
     */
    public void register(String loginAccount, String phoneCode, String password, String register, final RegisterCallback registerCallback) {
        registerType = register;
        setLoginAccount(loginAccount);
        setLoginPassword(password);
        HashMap<String, Object> result = new LinkedHashMap<String, Object>();

        Map<String, Object> map = new HashMap<String, Object>();
        // The branch depends only on phoneCode being the string "1"; any other code takes the
        // phone verification request.
        if ("1".equals(phoneCode)) {
            registerUrl = "普通注册";
            try {
                map.put("ip", getDeviceInfoMain().getPhoneIp());
                map.put("version", "3.0.0");
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            registerUrl = "https://sdk-api.example/mobile/regloginverify/";
            try {
                // Acts as a digits-only check on the account. A non-numeric value throws before
                // any entry is added, the catch swallows it, and the request below goes out with
                // an empty map.
                Long.parseLong(loginAccount);
                result.put("pid", getDeviceInfoMain().getPid());
                result.put("gid", getDeviceInfoMain().getGid());
                result.put("refer", getDeviceInfoMain().getRefer());
                // The device id here is the Android id from device info, not the stored id that
                // login sends.
                result.put("duid", getDeviceInfoMain().getAndroid_id());
                result.put("version", getDeviceInfoMain().getGameVersion());
                result.put("sdkver", "3.0.0");
                result.put("time", StringUtil.getLongTime());


                // Signed like account login, but the phone code takes the place of the password at
                // the end of the string.
                map.put("sign", StringUtil.getMD5StrAuto(StringUtil.signStr(result) + getInstance().getSignKey() + loginAccount + phoneCode));
                map.put("pid", getDeviceInfoMain().getPid());
                map.put("gid", getDeviceInfoMain().getGid());
                map.put("refer", getDeviceInfoMain().getRefer());
                map.put("duid", getDeviceInfoMain().getAndroid_id());
                map.put("version", getDeviceInfoMain().getGameVersion());
                map.put("sdkver", "3.0.0");
                map.put("time", result.get("time"));
                map.put("uname", loginAccount);
                map.put("scode", phoneCode);
                map.put("mac", getDeviceInfoMain().getMac());
                map.put("imei", getDeviceInfoMain().getImei());
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        try {

            if (registerContext != null) {
                allRegisterContext = registerContext;
            } else {
                allRegisterContext = TNSDKManager.initActivity;
            }

            HttpRequest<UserMsg> request = new HttpRequest<UserMsg>(context,
                    new WaitDialog(allRegisterContext),
                    new UserMsgParser(), new RegisterListener(registerCallback)
            );

            String reqContent = StringUtilMain.map2String(map);
            request.execute(new String[]{registerUrl, reqContent});
            DebugTNString.toLog("手机登录注册：" + registerUrl + " = " + reqContent);
        } catch (Exception e) {
            makeToast("注册失败，请稍后再试！");
        }
    }

    //    同步校验充值数据
    public void startPay(
            Activity activity,
            SDKPaymentInfo payinfo,
            String serverId,
            String cpOrderId,
            double requestAmount,
            int ratio,
            String coinName,
            boolean isAmountSelectable,
            GameSDKPaymentListener gameSDKPaymentListener
    ) {
        // Checks run in order: initialized first, then a stored user with code 1, then a
        // non-negative requestAmount. Only the first failing check shows its toast.
        try {
            payActivity = activity;
        } catch (Exception e) {
            makeToast("支付上下文不是Activity");
            e.printStackTrace();
        }

        if (!instance.initalized) {
            instance.makeToast("初始化失败，请退出程序后再试！");
        } else if (getUserInfo() == null || instance.userMsg.getCode() != 1) {
            instance.makeToast("用户未登录");
        } else {
            if (requestAmount < 0) {
                getInstance().makeToast("充值金额异常");
            } else {
                // The order sent to the server comes from payinfo; the serverId, cpOrderId, ratio
                // and coin name arguments are not used here.
                instance.gameSDKPaymentListener = gameSDKPaymentListener;
                paymentInfo = payinfo;
                // This object becomes the pay listener, and its onRequestPay below receives the
                // server's answer and opens the payment screen.
                NetRequestApi.getInstance().setTotinyPayLister(this);
                NetRequestApi.getInstance().payInitSdk(paymentInfo.getCpOrderId(),
                        paymentInfo.getServerid(),
                        paymentInfo.getCpUserInfo(),
                        paymentInfo.getOrderMoney() + "",
                        paymentInfo.getRate());
            }
        }
    }

    /**
     * Uses the stored context, so it needs the instance to have been created and not destroyed.
     */
    public void makeToast(String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    //与服务器交互结束，初始化成功过后的回调。
    @Override
    public void onInitSuccess(InitializeResult initializeResult) {
    }

    /**
     * Both InitializeCallback methods are empty, so initialization results arriving here are
     * ignored.
     */
    @Override
    public void onFailure(int errCode, String errMsg) {
    }


    /**
     * A resetLogin of 1 sends the user back to the login dialog instead of reporting success.
     * Otherwise success is reported only when a login listener is stored, and only in that case
     * are the session flags and saved credentials updated.
     */
    public void notifyLoginSuccess(UserMsg userMsg) {
        if (1 == userMsg.getResetLogin()) {
            DebugTNString.toLog("重新登陆－－>");
            if (gameSDKLoginListener == null) {
                throw new IllegalArgumentException("GameSDKLoginListener can not be null!");
            }
            instance.gameSDKLoginListener = gameSDKLoginListener;
            showLoginView();
        } else {
            if (gameSDKLoginListener != null) {
                Log.i("tn_debug", "登录回调成功");
                isLoginSuccess = true;
                gameSDKLoginListener.onLoginSucess(userMsg);
                // Setting both string flags to "false" is what makes sdkLogin choose auto-login on
                // the next launch.
                LocalSaveUtil.getInstance(context).putString("logout_autologin", "false");
                LocalSaveUtil.getInstance(context).putBoolean("download_finish", false);//重置推荐游戏下载
                LocalSaveUtil.getInstance(context).putString("crash_if_first", "false");

                if (!StringUtil.isEmpty(userMsg.getPhone())) {
                    LocalSaveUtil.getInstance(context).putString("user_phone", userMsg.getPhone());
                }

                // The welcome text prefers the phone number and falls back to the account name.
                final String welcomeContent;
                if (TextUtils.isEmpty(userMsg.getPhone())) {
                    welcomeContent = userMsg.getAccount();
                } else {
                    welcomeContent = userMsg.getPhone();
                }
                StringUtil.showLoginFinish(context, welcomeContent, 0, 50, 1);
                if (1 == userMsg.getInvite_switch()) {
                    InvitationDialog.getInstance(TNSDKManager.initActivity, registerType).show();
                }

                String userPsw = userMsg.getPassword();
                String userName = userMsg.getAccount();

                // When the server returns no password, the credentials typed into login are saved
                // instead. An entry is added under "visitors" when StringUtil.getstartYK accepts
                // the uname, and the plain entry is saved in every case where both values are
                // present.
                if (StringUtil.isEmpty(userPsw)) {
                    userPsw = getLoginPassword();
                    userName = getLoginAccount();
                    if (!StringUtil.isEmpty(userName) && !StringUtil.isEmpty(userPsw)) {

                        if (StringUtil.getstartYK(userMsg.getUname())) {
                            saveUser(userName, userPsw, "visitors");
                        }
                        saveUser(userName, userPsw, "");
                    }
                } else {

                    if (!StringUtil.isEmpty(userMsg.getAccount()) && !StringUtil.isEmpty(userMsg.getPassword())) {

                        // The visitor entry is written only when this login was of type "visitors"
                        // and getstartYK accepts the account. The plain "" entry after it is what
                        // sets the auto-login keys.
                        if (loginType.equals("visitors") && StringUtil.getstartYK(userMsg.getAccount())) {
                            saveUser(userMsg.getAccount(), userMsg.getPassword(), loginType);
                            DebugTNString.toLog("保存账号00001" + userMsg.getAccount());
                        }
                        saveUser(userMsg.getAccount(), userMsg.getPassword(), "");
                        DebugTNString.toLog("保存账号00002" + userMsg.getAccount());
                    }
                    // Saves the account again with the password already kept in the saved-account
                    // list. When that password differs, it replaces the one just written to the
                    // auto-login keys.
                    if (!StringUtil.isEmpty(userMsg.getAccount())) {
                        String strPswd = LocalSaveUserUtil.getUserPassworld(userMsg.getAccount(), "");
                        if (!StringUtil.isEmpty(strPswd)) {
                            saveUser(userMsg.getAccount(), strPswd, "");
                        }
                    }
                    // A getstartYK uname with no phone marks the session as a visitor, both in
                    // Constants and in preferences.
                    if (StringUtil.isEmpty(userMsg.getPhone()) && StringUtil.getstartYK(userMsg.getUname())) {
                        Constants.IF_VISITORS = true;
                        LocalSaveUtil.getInstance(context).putString("has_login_visitors", "true");
                        DebugTNString.toLog("游客账号标识");
                    }
                    // Once such a uname has a phone, its list entry is deleted and the phone is
                    // saved with the same password, so the last saveUser call leaves the phone as
                    // the auto-login account.
                    if (!StringUtil.isEmpty(userMsg.getPhone()) && StringUtil.getstartYK(userMsg.getUname()) && !StringUtil.isEmpty(userMsg.getPassword())) {
                        deleteUser(userMsg.getUname(), "");
                        saveUser(userMsg.getPhone(), userMsg.getPassword(), "");
                        DebugTNString.toLog("保存账号00003" + userMsg.getPhone());

                    }
                }
                registerType = "";
            }
        }
    }

    /**
     * All the notify methods below do nothing when their listener was never stored.
     */
    public void notifyLoginCanceled() {
        if (gameSDKLoginListener != null) {
            gameSDKLoginListener.onLoginCancelled();
        }
    }

    public void notifyPaymentFinish() {
        if (gameSDKPaymentListener != null) {
            gameSDKPaymentListener.onPayFinished();
        }
    }

    public void notifyPaymentFailed() {
        if (gameSDKPaymentListener != null) {
            gameSDKPaymentListener.onPayFailed();
        }
    }

    public void notifyPaymentCancelled() {
        if (gameSDKPaymentListener != null) {
            gameSDKPaymentListener.onPayCancelled();
        }
    }

    public DeviceInfoMain getDeviceInfoMain() {
        return deviceInfoMain;
    }

    /**
     * Builds PaymentInfo from the stored paymentInfo and the server's reply. The amount is never
     * selectable, and currencyName fills both the currency name and the product name.
     */
    @Override
    public void onRequestPay(int iIfNeedToPay, String strPayWay, String sdkOrderId, String currencyName, int ratio, String gname, String burl, String webInfo, String type) {
        PaymentInfo info = new PaymentInfo();
        info.setGameId(appid);
        info.setServerId(paymentInfo.getServerid());
        info.setCpOrderId(paymentInfo.getCpOrderId());
        info.setSdkOrderid(sdkOrderId);
        info.setOrderAmount(paymentInfo.getOrderMoney());
        info.setProductName(paymentInfo.getProductName());
        info.setProductCount(paymentInfo.getProductCount());
        info.setProductCode(paymentInfo.getProductCode());
        info.setOrderTime(paymentInfo.getOrderTime());
        info.setRoleName(paymentInfo.getRoleName());
        info.setRoleLevel(paymentInfo.getRoleLevel());
        info.setRoleVip(paymentInfo.getRoleVip());
        info.setRatio(ratio);
        info.setUserInfo(instance.userMsg);
        info.setIsAmountSelectable(false);
        info.setCpCurrencyName(currencyName);//产品虚拟货币名称
        info.setCpProductName(currencyName);//产品名称
        info.setGameName(gname);
        info.setCpUserInfo(paymentInfo.getCpUserInfo());

        // With 0, a non-empty burl opens CommActivity with the web extras and reports failure to
        // the game at once; an empty burl does nothing. With 1, an empty strPayWay opens
        // PayActivity and a non-empty one opens WebPayActivity with that URL. Any other value
        // opens nothing.
        if (0 == iIfNeedToPay) {
            if (!StringUtil.isEmpty(burl)) {
                Intent intent = new Intent(payActivity, CommActivity.class);
                intent.putExtra("web_url", burl);
                intent.putExtra("web_info", webInfo);
                intent.putExtra("web_type", type);
                intent.putExtra("payment_info", info);
                payActivity.startActivity(intent);
                this.notifyPaymentFailed();
            }
        } else if (1 == iIfNeedToPay) {
            if (StringUtil.isEmpty(strPayWay)) {
                Intent intent = new Intent(payActivity, PayActivity.class);
                intent.putExtra("payment_info", info);
                payActivity.startActivity(intent);
            } else {
                Intent intent = new Intent(payActivity, WebPayActivity.class);
                intent.putExtra("pay_url", strPayWay);
                intent.putExtra("payment_info", info);
                payActivity.startActivity(intent);
            }
        }
    }

    /**
     * Requires a stored user with code 1. playerMsg is stored before submitRoleInfo runs, and any
     * exception from the submit is caught.
     */
    public void onSdkPlayInfo(PlayerMsg playmsg) {
        if (getUserInfo() == null || instance.userMsg.getCode() != 1) {
            instance.makeToast("请先登录在调用");
        } else {
            playerMsg = playmsg;
            try {
                NetRequestApi.getInstance(context).submitRoleInfo();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Same login check and order as onSdkPlayInfo, but submits the role-creation report.
     */
    public void onSdkCreatePlayInfo(PlayerMsg playmsg) {
        if (getUserInfo() == null || instance.userMsg.getCode() != 1) {
            instance.makeToast("请先登录在调用");
        } else {
            playerMsg = playmsg;
            try {
                NetRequestApi.getInstance(context).submitcrateRoleInfo();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Only stores playerMsg and makes no network call.
     */
    public void onSdkExitPlayInfo(PlayerMsg playmsg) {
        if (getUserInfo() == null || instance.userMsg.getCode() != 1) {
            instance.makeToast("请先登录在调用");
        } else {
            playerMsg = playmsg;
        }
    }

    /**
     * Requires login. An empty float URL from commonResp shows a maintenance toast; otherwise
     * UserCenterActivity opens with it as cenUrl.
     */
    public void accountCenter(Context context) {
        if (getUserInfo() == null || instance.userMsg.getCode() != 1) {
            instance.makeToast("请先登录在调用");
        } else {
            String floatUrl = getInstance().getCommonResp().getFloatUrl();
            if (StringUtil.isEmpty(floatUrl)) {
                getInstance().makeToast("用户中心维护中请稍后访问");
            } else {
                Intent intent = new Intent();           //意图
                intent.putExtra("cenUrl", floatUrl);
                intent.setClass(context, UserCenterActivity.class);
                context.startActivity(intent);//启动Activity跳转
            }
        }
    }

    /**
     * Releases the dialog singletons and nulls context and instance. After this, getInstance()
     * throws, and getInstance(Context) builds a fresh object with initalized false.
     * Constants.IF_VISITORS is reset, but isLoginSuccess is not.
     */
    public void destroy() {
        PersonalNet.getDestoryInstance();
        IdCardDialog.getDestoryInstance();
        InvitationDialog.getDestoryInstance();
        WecomeBackToast.getDestoryInstance();
        context = null;
        instance = null;
        BindPhoneDialog.getDestoryInstance();
        ExitDialog.getDestoryInstance();
        Constants.IF_VISITORS = false;
        DebugTNString.toLog("sdk destroy()");
    }

    /**
     * Each call builds a new ExitDialog and replaces the reference kept in exitDialog.
     */
    public void exit(Context context, SDKInitInfo info) {
        exitDialog = new ExitDialog(context, info);
        exitDialog.show();
    }


    /**
     * Code 1 stores the returned user as the current user and reports success; any other code
     * passes the server's code and message to onFailure.
     */
    private class RegisterListener implements HttpCallback<UserMsg> {
        private RegisterCallback registerCallback;

        private RegisterListener(RegisterCallback registerCallback) {
            this.registerCallback = registerCallback;
        }

        @Override
        public void onSuccess(UserMsg registerMsg) {
            if (registerMsg.getCode() == 1) {
                userMsg = registerMsg;
                registerCallback.onRegisterSuccess(registerMsg);
                if (!StringUtil.isEmpty(registerPsw)) {
                    String savedPsw = registerPsw;
                } else if (!StringUtil.isEmpty(registerMsg.getPassword())) {
                    registerMsg.getPassword();
                }
            } else {
                registerCallback.onFailure(registerMsg.getCode(), registerMsg.getMsg());
            }
        }

        @Override
        public void onFailure(int errCode, String errMsg) {
            registerCallback.onFailure(errCode, errMsg);
        }
    }


    /**
     * On code 1 the current user becomes a copy limited to the fields set here. The callback still
     * receives the full loginMsg, so notifyLoginSuccess reads resetLogin and invite_switch from
     * the server object, not from the copy.
     */
    private class LoginListener implements HttpCallback<UserMsg> {
        private LoginCallback loginCallback;

        private LoginListener(LoginCallback loginCallback) {
            this.loginCallback = loginCallback;
        }

        @Override
        public void onSuccess(UserMsg loginMsg) {
            if (loginMsg.getCode() == 1) {
                UserMsg userMsgs = new UserMsg();
                userMsgs.setMsg(loginMsg.getMsg());
                userMsgs.setUid(loginMsg.getUid());
                userMsgs.setCode(loginMsg.getCode());
                userMsgs.setAccount(loginMsg.getAccount());
                userMsgs.setPassword(loginMsg.getPassword());
                userMsgs.setToken(loginMsg.getToken());
                userMsgs.setPhone(loginMsg.getPhone());
                userMsgs.setDisname(loginMsg.getDisname());
                userMsgs.setUname(loginMsg.getUname());
                userMsgs.setUpwd(loginMsg.getUpwd());
                userMsg = userMsgs;
                loginCallback.onLoginSuccess(loginMsg);
            } else {
                loginCallback.onFailure(loginMsg.getCode(), loginMsg.getMsg());
            }
        }

        @Override
        public void onFailure(int errCode, String errMsg) {
            loginCallback.onFailure(errCode, errMsg);
        }
    }

    /**
     * Unlike login and register, which treat code 1 as success, feedback treats code 200 as
     * success. The callback receives the original message, not the copy.
     */
    private class FeedBackListener implements HttpCallback<FeedBackMsg> {
        private FeedBackCallback feedBackCallback;

        private FeedBackListener(FeedBackCallback feedBackCallback) {
            this.feedBackCallback = feedBackCallback;
        }

        @Override
        public void onSuccess(FeedBackMsg feedBackMsg) {
            if (feedBackMsg.getCode() == 200) {
                FeedBackMsg feedBackCopy = new FeedBackMsg();
                feedBackCopy.setCode(feedBackMsg.getCode());
                feedBackCopy.setMsg(feedBackMsg.getMsg());
                feedBackCopy.setCount(feedBackMsg.getCount());
                feedBackCallback.onFeedBackSuccess(feedBackMsg);
            } else {
                feedBackCallback.onFeedBackFailure(feedBackMsg.getCode(), feedBackMsg.getMsg());
            }
        }

        @Override
        public void onFailure(int errCode, String errMsg) {
            feedBackCallback.onFeedBackFailure(errCode, errMsg);
        }
    }


    /**
     * Dismisses and drops any earlier dialog first, so only one login dialog is open at a time.
     * The new dialog uses the stored context, not the context passed to sdkLogin.
     */
    private void showLoginView() {
        if (userMainDialog != null) {
            if (userMainDialog.isShowing()) {
                userMainDialog.dismiss();
            }
            userMainDialog = null;
        }
        userMainDialog = new LoginMainDialog(context);
        userMainDialog
                .showAnim(new BounceTopEnter())
                .dismissAnim(new ZoomOutExit())
                .dimEnabled(true)
                .show();
    }
}
