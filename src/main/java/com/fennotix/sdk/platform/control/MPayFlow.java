/*
 * Turns one TNPayInfo into a server-side order. doMPayFlow posts a signed request to M_PAY, and
 * dealReqSuccess adds the returned order fields to the TNPayInfo hash map and passes it to
 * PayFlowCallback.onSuccess. Transport errors, a state other than 1 and unparsable data each end
 * in onFail, with no retry. The identity values and duid come from SDKData, so
 * TNSDKConfig.initConfig and a successful MInitFlow, which stores duid, are expected to have run
 * first.
 */
package com.fennotix.sdk.platform.control;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.fennotix.sdk.api.TNPayInfo;
import com.fennotix.sdk.api.TNStatusCode;
import com.fennotix.sdk.framework.custom.DevHelper;
import com.fennotix.sdk.framework.http.HttpManager;
import com.fennotix.sdk.framework.http.TNApiBean;
import com.fennotix.sdk.framework.http.TNHttpCallback;
import com.fennotix.sdk.framework.utils.AppUtils;
import com.fennotix.sdk.framework.utils.EncryptUtils;
import com.fennotix.sdk.platform.TNSDKManger;
import com.fennotix.sdk.platform.config.TNConstants;
import com.fennotix.sdk.platform.config.TNUrl;
import com.fennotix.sdk.platform.model.SDKData;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class MPayFlow {

    private static final String FLAG = "MPayFlow";

    private Activity mActivity;
    private PayFlowCallback mPayFlowCallback;
    private TNPayInfo payInfo;

    private Handler mHandler = new Handler(Looper.getMainLooper());

    public MPayFlow(Activity activity, TNPayInfo tnPayInfo, PayFlowCallback callback) {
        this.mActivity = activity;
        this.mPayFlowCallback = callback;
        this.payInfo = tnPayInfo;
    }

    private static void printMsg(String message) {
        TNSDKManger.logger.i(FLAG + " --> " + message);
    }

    public void doMPayFlow() {
        printMsg("doMPayFlow.");
        String pid = SDKData.getSDKPTID(mActivity);
        String gid = SDKData.getSDKGID(mActivity);
        String refer = SDKData.getSDKRefer(mActivity);
        // duid is written by MInitFlow after a successful init, and it is part of both the sign
        // and the body.
        String duid = SDKData.getDevDUID(mActivity);
        String version = AppUtils.getAppVersionName(mActivity.getPackageName());
        String sdkver = TNConstants.SDK_VERSION;
        String time = String.valueOf(System.currentTimeMillis() / 1000);
        String appKey = SDKData.getSDKAppKey(mActivity);
        // Same scheme as the init sign, with duid inserted after refer. It is the MD5 of pid, gid,
        // refer, duid, version, sdkver, time in seconds and appKey joined without separators,
        // lowercased. appKey is not sent, and none of the order, device or user fields below are
        // signed.
        String preStr = pid + gid + refer + duid + version + sdkver + time + appKey;
        String sign = EncryptUtils.encryptMD5ToString(preStr).toLowerCase();
        HashMap<String, String> params = new HashMap<>();
        params.put("pid", pid);
        params.put("gid", gid);
        params.put("refer", refer);
        params.put("duid", duid);
        params.put("version", version);
        params.put("sdkver", sdkver);
        params.put("time", time);
        params.put("sign", sign);

        params.put("mac", DevHelper.getInstance().getMacAddress(mActivity));
        params.put("imei", DevHelper.getInstance().getPhoneIMEI(mActivity));

        params.put("doid", payInfo.getPayOrderId());
        params.put("dsid", payInfo.getPayServerId());
        params.put("dsname", payInfo.getPayServerName());
        params.put("dext", payInfo.getPayExt());
        params.put("drid", payInfo.getPayRoleId());
        params.put("drname", payInfo.getPayRoleName());
        // Numeric values become strings by concatenation with an empty string, and the rate goes
        // out under the key dradio.
        params.put("drlevel", payInfo.getPayRoleLevel() + "");
        params.put("dmoney", payInfo.getPayMoney() + "");
        params.put("dradio", payInfo.getPayRate() + "");

        // uid and uname are read from SDKData at request time and are not signed.
        params.put("uid", SDKData.getUserId(mActivity));
        params.put("uname", SDKData.getUserName(mActivity));

        HttpManager.getInstance().post(TNUrl.M_PAY, params, new TNHttpCallback() {
            @Override
            public void doSuccess(TNApiBean apiBean) {
                dealReqSuccess(apiBean);
            }

            @Override
            public void doFail(int failCode, String errorMsg) {
                printMsg("onFail.\ncode --> " + failCode + "\nmsg --> " + errorMsg);
                mPayFlowCallback.onFail(failCode, errorMsg);
            }
        });
    }

    private void dealReqSuccess(TNApiBean apiBean) {
        // The server message is passed on unchanged as errorMsg, with TN_SERVER_ERR.
        if (apiBean.getState() != 1) {
            printMsg("onFail.\ncode --> 10002" + "\nmsg --> " + "server init fail. msg --> " + apiBean.getMsg());
            mPayFlowCallback.onFail(TNStatusCode.TN_SERVER_ERR, apiBean.getMsg());
            return;
        } else {
            try {
                JSONObject dataJson = new JSONObject(apiBean.getData());
                // moid is required: without it getString throws and the order fails with
                // TN_PARSER_EXCEPTION. The five optional fields default to empty strings, so every
                // success map carries all six PAY_M_ keys.
                String mPayMoid = dataJson.getString("moid");
                String mPayUrl = "";
                String mPayRate = "";
                String mPayProduceName = "";
                String mPayGameName = "";
                String mPayData = "";
                if (dataJson.has("pay")){
                    mPayUrl = dataJson.getString("pay");
                }

                if (dataJson.has("dradio")){
                    mPayRate = dataJson.getString("dradio");
                }

                if (dataJson.has("dcn")){
                    mPayProduceName = dataJson.getString("dcn");
                }

                if (dataJson.has("gname")){
                    mPayGameName = dataJson.getString("gname");
                }

                if (dataJson.has("pdata")){
                    mPayData = dataJson.getString("pdata");
                }

                // moid、/pay支付地址、dradio比率、dcn商品名称、gname游戏名称、pdata扩展数据
                HashMap<String, String> params = payInfo.getHashData();
                // Values are added with put, so any key already present in the map is overwritten
                // by the server's value.
                params.put(TNConstants.PAY_M_MOID, mPayMoid);
                params.put(TNConstants.PAY_M_PAY_URL, mPayUrl);
                params.put(TNConstants.PAY_M_RATE, mPayRate);
                params.put(TNConstants.PAY_M_PRODUCE_NAME, mPayProduceName);
                params.put(TNConstants.PAY_M_GAME_NAME, mPayGameName);
                params.put(TNConstants.PAY_M_DATA, mPayData);
                printMsg("onSuccess.\nparams --> " + params.toString());
                mPayFlowCallback.onSuccess(params);
            } catch (JSONException e) {
                e.printStackTrace();
                printMsg("on Exception.\nexception --> " + e.toString());
                mPayFlowCallback.onFail(TNStatusCode.TN_PARSER_EXCEPTION, "parse data exception. " + e.toString());
            }
        }
    }

    /**
     * onSuccess receives the TNPayInfo data plus the six PAY_M_ entries. onFail receives a
     * TNStatusCode value or the HTTP layer's fail code.
     */
    public interface PayFlowCallback {

        void onSuccess(HashMap<String, String> payParams);

        void onFail(int failCode, String errorMsg);
    }
}
