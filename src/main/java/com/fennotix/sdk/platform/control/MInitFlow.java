/*
 * Drives SDK start-up against the M_INT endpoint and reports the outcome through two channels.
 * Failures go to TNSDKCallback.onInitFail. Success goes only to InitFlowCallback.onSuccess, after
 * the device DUID is stored and any update step ends. Retries and splash dismissal run on a
 * main-looper Handler, and the response is parked in the static initApiBean so a splash that is
 * still showing can continue the flow from its onFinish callback. Nothing here clears initLock, so
 * running the flow again needs setInitLock(false) first.
 */
package com.fennotix.sdk.platform.control;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.fennotix.sdk.api.TNSDKCallback;
import com.fennotix.sdk.api.TNStatusCode;
import com.fennotix.sdk.framework.custom.DevHelper;
import com.fennotix.sdk.framework.custom.TNSDKUtils;
import com.fennotix.sdk.framework.http.HttpManager;
import com.fennotix.sdk.framework.http.TNApiBean;
import com.fennotix.sdk.framework.http.TNHttpCallback;
import com.fennotix.sdk.framework.utils.AppUtils;
import com.fennotix.sdk.framework.utils.DeviceUtils;
import com.fennotix.sdk.framework.utils.EncryptUtils;
import com.fennotix.sdk.framework.utils.NetworkUtils;
import com.fennotix.sdk.framework.utils.ScreenUtils;
import com.fennotix.sdk.module.common.TNSplashDialog;
import com.fennotix.sdk.module.update.TNUpdate;
import com.fennotix.sdk.module.update.UpdateView;
import com.fennotix.sdk.platform.TNSDKManger;
import com.fennotix.sdk.platform.config.TNConstants;
import com.fennotix.sdk.platform.config.TNPlatformConfig;
import com.fennotix.sdk.platform.config.TNUrl;
import com.fennotix.sdk.platform.model.SDKData;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * Runs SDK init in this order: optional splash, a signed init request with up to two retries, an
 * optional update step, and finally InitFlowCallback.onSuccess. isFirstInit, initApiBean,
 * startSplashTime and initLock are static, so all instances share them.
 */
public class MInitFlow {
    private static final String FLAG = "MInitFlow";

    private Context mContext;
    private InitFlowCallback initFlowCallback;
    private TNSDKCallback tnCallback;
    private TNSplashDialog mSplashDialog;
    /**
     * Static, so only the first doInitFlow in the process can show the splash, even if it ends up
     * not showing one.
     */
    private static boolean isFirstInit = true;
    /**
     * Set on every HTTP success before any branching. Because it is static, it may still hold a
     * previous run's response when a later splash finishes.
     */
    private static TNApiBean initApiBean;

    /**
     * Reset by each doInitFlow; with INIT_RETRY_MAX at 2, a run sends at most three requests.
     */
    private int initRetryTime = 0;
    private static final int INIT_RETRY_MAX = 2;

    private Handler mHandler = new Handler(Looper.getMainLooper());

    private static final int SPLASH_TIME = 1500;

    private static long startSplashTime = 0L;

    private static boolean initLock = false;

    public MInitFlow(Context context, InitFlowCallback callback, TNSDKCallback tnCallback) {
        this.mContext = context;
        this.initFlowCallback = callback;
        this.tnCallback = tnCallback;
    }

    public void setInitLock(boolean lock){
        initLock = lock;
    }

    // 加锁，防止重复执行初始化流程
    public void doInitFlow() {
        // A call while locked returns silently, with no callback of either kind.
        if (!initLock){
            initLock = true;
        }else {
            return;
        }
        initRetryTime = 0;

        printMsg("doInitFlow do. "
                + "\ngid --> " + SDKData.getSDKGID(mContext)
                + "\nptid --> " + SDKData.getSDKPTID(mContext)
                + "\nrefer --> " + SDKData.getSDKRefer(mContext));
        // isFirstInit is cleared whether or not a splash was actually shown, since
        // shouldShowSplash may have said no.
        if (isFirstInit) {
            dealSplashFlow();
        }

        isFirstInit = false;
        requestInit();
    }

    /**
     * TNPlatformConfig.initConfig must have run first, since showSplash is dereferenced here. This
     * is true only for the value 1 with the magic flag unset.
     */
    private boolean shouldShowSplash() {
        return TNPlatformConfig.showSplash.equals("1") && !SDKData.getTNMagic(mContext);
    }

    public void dismissInitSplash(){
        if (mSplashDialog != null && mSplashDialog.isShowing()) {
            mSplashDialog.dismiss();
        }
    }

    private void dealSplashFlow() {
        if (shouldShowSplash()) {
            // Built once per instance. dealInitReqSuccess only dismisses a showing splash instead
            // of continuing, so here the flow resumes with the stored response. While initApiBean
            // is null, nothing happens.
            if (mSplashDialog == null)
                mSplashDialog = new TNSplashDialog(mContext, new TNSplashDialog.SplashCallback() {
                    @Override
                    public void onFinish() {
                        if (initApiBean != null) {
                            dealDataFlow(initApiBean);
                        }
                    }
                });
            // show can throw, for example when the context is not a running Activity, and the
            // error is only printed. startSplashTime is still set, and dealInitReqSuccess then
            // finds no showing dialog and continues directly.
            try {
                if (!mSplashDialog.isShowing()) mSplashDialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
            startSplashTime = System.currentTimeMillis();
        }
    }

    private void requestInit() {
        String pid = SDKData.getSDKPTID(mContext);
        String gid = SDKData.getSDKGID(mContext);
        String refer = SDKData.getSDKRefer(mContext);
        String version = AppUtils.getAppVersionName(mContext.getPackageName());
        String sdkver = TNConstants.SDK_VERSION;
        String time = String.valueOf(System.currentTimeMillis() / 1000);
        String appKey = SDKData.getSDKAppKey(mContext);
        // The sign input is the plain concatenation in this exact order, with time in seconds.
        // appKey is hashed but never sent, and the device and network fields below are not signed.
        String preStr = pid + gid + refer + version + sdkver + time + appKey;
        String sign = EncryptUtils.encryptMD5ToString(preStr).toLowerCase();
        HashMap<String, String> params = new HashMap<>();
        params.put("pid", pid);
        params.put("gid", gid);
        params.put("refer", refer);
        params.put("version", version);
        params.put("sdkver", sdkver);
        params.put("time", time);
        params.put("sign", sign);

        params.put("mac", DevHelper.getInstance().getMacAddress(mContext));
        params.put("imei", DevHelper.getInstance().getPhoneIMEI(mContext));
        params.put("resolution", ScreenUtils.getScreenWidth() + "x" + ScreenUtils.getScreenHeight());
        params.put("model", DeviceUtils.getModel());
        params.put("os", TNConstants.OS_NAME);
        params.put("sysver", TNConstants.OS_VER);
        params.put("brand", DeviceUtils.getManufacturer());
        params.put("pkgid", mContext.getPackageName());
        params.put("ntype", TNSDKUtils.getNetWorkTypeName());
        params.put("nname", NetworkUtils.getNetworkOperatorName());
        HttpManager.getInstance().post(TNUrl.M_INT, params, new TNHttpCallback() {
            @Override
            public void doSuccess(TNApiBean apiBean) {
                dealInitReqSuccess(apiBean);
            }

            @Override
            public void doFail(int failCode, String errorMsg) {
                handleInitReqFail(failCode, errorMsg);
            }
        });
    }

    private void dealInitReqSuccess(TNApiBean apiBean) {
        initApiBean = apiBean;
        // Example: a splash shown at 0 ms and a response at 600 ms give a dismissal delayed by 900
        // ms, while a response at 2000 ms dismisses at once. At exactly 1500 ms the else branch
        // posts a zero delay.
        if (shouldShowSplash() && (mSplashDialog != null && mSplashDialog.isShowing())) {
            long nowTime = System.currentTimeMillis();
            if (nowTime - startSplashTime > SPLASH_TIME) {
                dismissInitSplash();
            } else {
                long delayTime = SPLASH_TIME - (nowTime - startSplashTime);
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        dismissInitSplash();
                    }
                }, delayTime);
            }
        } else {
            dealDataFlow(apiBean);
        }
    }


    private void handleInitReqFail(int failCode, String errorMsg) {
        //failCode为10002时不重试，直接回调失败
        if (failCode != TNStatusCode.TN_SERVER_ERR) {
            // Linear back-off: the first retry waits 1000 ms, the second 2000 ms, and the third
            // failure reports onInitFail. initLock stays set on every failure path.
            initRetryTime++;
            if (initRetryTime <= INIT_RETRY_MAX) {
                printMsg("sdk init fail. do retry, retryTime --> " + initRetryTime);
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        requestInit();
                    }
                }, initRetryTime * 1000);
            } else {
                printMsg("sdk init fail.\ncode --> " + failCode + "\nmsg --> " + errorMsg);
                tnCallback.onInitFail(failCode, errorMsg);
            }
        } else {
            printMsg("sdk init fali.\ncode --> " + failCode + "\nmsg --> " + errorMsg);
            tnCallback.onInitFail(failCode, errorMsg);
        }
    }

    private void dealDataFlow(TNApiBean apiBean) {
        // A delivered response with a state other than 1 is treated as a server rejection: it is
        // reported as TN_SERVER_ERR and never retried.
        if (apiBean.getState() != 1) {
            printMsg("sdk init fail.\napiBean --> " + apiBean.toString());
            tnCallback.onInitFail(TNStatusCode.TN_SERVER_ERR, "server init fail. msg --> " + apiBean.getMsg());
            return;
        } else {
            try {
                // Anything thrown here becomes TN_PARSER_EXCEPTION. That includes a missing duid,
                // a non-numeric utype inside dealUpdateFlow, and anything thrown by
                // initFlowCallback.onSuccess when it runs directly from this call.
                JSONObject dataJson = new JSONObject(apiBean.getData());
                SDKData.setDevDUID(mContext, dataJson.getString(TNConstants.DEV_DUID));
                dealUpdateFlow(dataJson);
            } catch (Exception e) {
                e.printStackTrace();
                printMsg("sdk init fail.\nexception --> " + e.toString());
                tnCallback.onInitFail(TNStatusCode.TN_PARSER_EXCEPTION, "parser data exception. " + e.toString());
            }
        }
    }

    private void dealUpdateFlow(JSONObject dataJson) throws Exception {
        if (dataJson == null) {
            dealInitFinal();
            return;
        }

        // The update step needs all three of utype, uurl and uct; missing any one skips straight
        // to success.
        if (!dataJson.has("utype") || !dataJson.has("uurl") || !dataJson.has("uct")) {
            dealInitFinal();
            return;
        }

        int uType = dataJson.getInt("utype");
        String uUrl = dataJson.getString("uurl");
        String uDes = dataJson.getString("uct");

        // utype 2 and 3 differ only in the boolean passed to TNUpdate.startUpdate, false and true,
        // and init then finishes from its onFinish. A value of 1 or any unknown value finishes at
        // once.
        switch (uType) {
            case 1:
                dealInitFinal();
                break;
            case 2:
                TNUpdate.startUpdate(mContext, false, uUrl, uDes, new UpdateView.UpdateViewCallback() {
                    @Override
                    public void onFinish() {
                        dealInitFinal();
                    }
                });
                break;
            case 3:
                TNUpdate.startUpdate(mContext, true, uUrl, uDes, new UpdateView.UpdateViewCallback() {
                    @Override
                    public void onFinish() {
                        dealInitFinal();
                    }
                });
                break;

            default:
                dealInitFinal();
                break;
        }
    }

    private void dealInitFinal() {
        printMsg(" init success.");

        // Makes sure no splash remains once init succeeds, whichever path got here.
        dismissInitSplash();

        initFlowCallback.onSuccess();
    }

    private void printMsg(String message) {
        TNSDKManger.logger.i(FLAG + " --> " + message);
    }

    /**
     * Success-only callback; failures go to the TNSDKCallback given to the constructor.
     */
    public interface InitFlowCallback {
        void onSuccess();
    }
}
