/*
 * Connects WeChat pay callbacks to the SDK. An activity hands its intent to the WeChat API, and
 * the pay response that comes back becomes a finished or cancelled notice on GameSDK. After a pay
 * response, the registered listener is told and the activity is closed. The listener sits in a
 * static field, so it is shared by every instance and stays until replaced.
 */
package com.tn.sdk.util;

import android.app.Activity;
import android.content.Context;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tn.sdk.module.DebugTNString;
import com.tn.sdk.module.GameSDK;
import com.tn.sdk.module.payment.WXPayMethod;

public class TainiPayUtil {

    private static TainiPayUtil instance;
    private static OnPayDestorylListener onPayDestorylListener;

    public TainiPayUtil(Context context) {
    }

    /**
     * Lazily builds one shared instance under the class lock; the constructor ignores the context.
     */
    public synchronized static TainiPayUtil getInstance(Context context) {
        if (instance == null) {
            instance = new TainiPayUtil(context);
        }
        return instance;
    }


    public static void WeChatPayInit(Activity context, IWXAPIEventHandler iwxapiEventHandler) {
        //通过WXAPIFactory工厂，获取IWXAPI的实例
        IWXAPI api = WXAPIFactory.createWXAPI(context, WXPayMethod.appid);
        // Hands the activity's launch intent to WeChat so it can dispatch the result to
        // iwxapiEventHandler.
        api.handleIntent(context.getIntent(), iwxapiEventHandler);
    }

    public static void WeChatPayResponse(Activity context, BaseResp resp) {
        //微信支付的action--5
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            DebugTNString.toLog("微信支付 onPayFinish,Code=" + resp.errCode);
            /**
             * 0		成功
             * -1		错误
             * -2		用户取消
             */
            switch (resp.errCode) {
                // Error (-1) and user cancel (-2) both notify cancelled; any other code notifies
                // nothing but still runs the listener and closes the activity.
                case 0:
                    // 支付成功
                    GameSDK.getInstance().notifyPaymentFinish();
                    break;
                case -1:
                    // 支付失败
                    GameSDK.getInstance().notifyPaymentCancelled();
                    break;
                case -2:
                    // 取消支付
                    GameSDK.getInstance().notifyPaymentCancelled();
                    break;
			}
            if (onPayDestorylListener != null) {
                onPayDestorylListener.onPayDestory();
            }
            // Only pay responses reach here; responses of other types leave the activity open.
            context.finish();
        }
    }

    public void setOnPayDestorylListener(OnPayDestorylListener onPayDestorylListener) {
        TainiPayUtil.onPayDestorylListener = onPayDestorylListener;
    }

    public interface OnPayDestorylListener {
        public void onPayDestory();
    }
}
