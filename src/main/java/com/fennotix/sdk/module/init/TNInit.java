/*
 * Runs the SDK's startup handshake. doInitFlow resets InitConfig, signs the app and device
 * identifiers and posts them to the init endpoint. On a reply, dealReqSuccess checks the server
 * state and loads the returned settings into InitConfig; only then does it hand off to
 * TNSDKManager.sdkInit with the caller's OnSDKListener. Every failure along the way is reported
 * through InitCallback.onFail with a status code and message, and none of them reaches the
 * handoff.
 */
package com.fennotix.sdk.module.init;

import android.app.Activity;
import android.support.annotation.NonNull;

import com.fennotix.sdk.api.TNStatusCode;
import com.fennotix.sdk.framework.custom.DevHelper;
import com.fennotix.sdk.framework.http.HttpManager;
import com.fennotix.sdk.framework.http.TNApiBean;
import com.fennotix.sdk.framework.http.TNHttpCallback;
import com.fennotix.sdk.framework.log.LogFactory;
import com.fennotix.sdk.framework.log.TNLog;
import com.fennotix.sdk.framework.utils.AppUtils;
import com.fennotix.sdk.framework.utils.EncryptUtils;
import com.fennotix.sdk.platform.config.TNConstants;
import com.fennotix.sdk.platform.config.TNSDKConfig;
import com.fennotix.sdk.platform.model.SDKData;
import com.tn.sdk.module.TNSDKManager;
import com.tn.sdk.sdkinterface.entity.SDKInitInfo;
import com.tn.sdk.sdkinterface.listener.OnSDKListener;

import java.util.HashMap;

/**
 * SDK初始化流程处理
 */
public class TNInit {
    //定义标签
    private static final String TAG = "init";
    //初始化log日志
    static TNLog logger = LogFactory.getLog(TAG, true);

    private Activity mActivity;
    /**
     * Receives failures from both the network layer and dealReqSuccess.
     */
    private InitCallback mInitCallback;//初始化回调
    private OnSDKListener mOnSDKListener;

    public TNInit(@NonNull Activity act, @NonNull InitCallback initCallback, @NonNull OnSDKListener onSDKListener) {
        mActivity = act;
        mInitCallback = initCallback;
        mOnSDKListener = onSDKListener;
    }

    //执行初始化流程
    public void doInitFlow() {
        logger.print("doInitFlow.");
        //清除缓存
        InitConfig.cleanCache();

        String pid = SDKData.getSDKPTID(mActivity);
        String gid = SDKData.getSDKGID(mActivity);
        String refer = SDKData.getSDKRefer(mActivity);
        String duid = SDKData.getDevDUID(mActivity);

        String version = AppUtils.getAppVersionName(mActivity.getPackageName());
        String sdkVer = TNConstants.SDK_VERSION;
        // Seconds, not milliseconds: e.g. 1234567 ms becomes "1234".
        String time = String.valueOf(System.currentTimeMillis() / 1000);
        // The signature covers these fields in exactly this order followed by the app key, which
        // is not among the posted params; changing any value or the order yields a different
        // digest.
        String preSign = pid + gid + refer + duid + version + sdkVer + time + SDKData.getSDKAppKey(mActivity);
        String sign = EncryptUtils.encryptMD5ToString(preSign).toLowerCase();//先进行32位md5加密 转小写

        HashMap<String, String> params = new HashMap<>();
        params.put("pid", pid);
        params.put("gid", gid);
        params.put("refer", refer);
        params.put("duid", duid);
        params.put("version", version);
        params.put("sdkver", sdkVer);
        params.put("time", time);
        params.put("sign", sign);

        params.put("mac", DevHelper.getInstance().getMacAddress(mActivity));
        params.put("imei", DevHelper.getInstance().getPhoneIMEI(mActivity));

        // The anonymous callback routes a reply to dealReqSuccess, while transport failures go
        // straight to onFail with the HTTP layer's code.
        HttpManager.getInstance().post("https://sapi.vendor.example/active/init", params, new TNHttpCallback() {
            //成功时
            @Override
            public void doSuccess(TNApiBean apiBean) {
                dealReqSuccess(apiBean);
            }

            //失败时
            @Override
            public void doFail(int code, String msg) {
                logger.print("onFail.\ncode --> " + code + "\nmsg --> " + msg);
                mInitCallback.onFail(code, msg);
            }
        });
    }

    //处理请求成功
    private void dealReqSuccess(TNApiBean apiBean) {

        // Any state other than 1 counts as a server-side refusal, and the server's message is
        // carried into the failure text.
        if (apiBean.getState() != 1) {
            String msg = "server init fail. msg --> " + apiBean.getMsg();
            logger.print("onFail.\ncode --> " + TNStatusCode.TN_SERVER_ERR + "\nmsg --> " + msg);
            mInitCallback.onFail(TNStatusCode.TN_SERVER_ERR, msg);
            return;
        }

        // Parsing precedes the handoff, so a JSON error stops the flow with TN_PARSER_EXCEPTION
        // before sdkInit runs.
        try {
            InitConfig.parseConfig(apiBean.getData());
            logger.print("onSuccess.");
        } catch (Exception e) {
            e.printStackTrace();
            //解析data出现异常
            String msg = "parser data exception. " + e.toString();
            logger.print("onFail.\nexception --> " + e.toString());
            mInitCallback.onFail(TNStatusCode.TN_PARSER_EXCEPTION, msg);
            return;
        }

        // 走旧的初始化逻辑
        linkOldInit(mActivity);
    }

    /**
     * Builds the init info in non-debug mode, takes the orientation from TNSDKConfig.isLand, and
     * passes the listener given to the constructor on to TNSDKManager.
     */
    private void linkOldInit(Activity act) {
        TNSDKManager tnsdkManager = TNSDKManager.getInstance();
        //初始化SDK
        SDKInitInfo initInfo = new SDKInitInfo();
        initInfo.setContext(act);
        initInfo.setDebug(false);//非debug模式
        initInfo.setLandscape(TNSDKConfig.isLand);//是否为横版 true横版 false竖版
        initInfo.setSdkListener(mOnSDKListener);//设置回调接口
        initInfo.setExtStr("extends message!");//扩展参数
        tnsdkManager.sdkInit(initInfo);
    }

    //初始化回调
    public interface InitCallback {
        void onSuccess();

        void onFail(int code, String msg);
    }
}
