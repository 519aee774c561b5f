/*
 * Starts a WeChat payment. doPay posts the order with payway "wxpay", and the server's reply
 * carries the app id and the signed prepay fields. The reply registers that app with the WeChat
 * SDK and, if WeChat is installed, sends a PayReq that opens it; otherwise it shows a toast and
 * re-enables the pay button. In this file only a request failure reaches payCallback.
 */
package com.tn.sdk.module.payment;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tn.sdk.httpbase.HttpCallback;
import com.tn.sdk.httpbase.HttpRequest;
import com.tn.sdk.module.DebugTNString;
import com.tn.sdk.module.GameSDK;
import com.tn.sdk.module.dialog.WaitDialog;
import com.tn.sdk.module.floatbox.base.PayFloatBaseView;
import com.tn.sdk.module.object.WXPayResult;
import com.tn.sdk.module.object.parsers.WXPayResultParser;

public class WXPayMethod extends BaseMethod
{
    /**
     * Created on the first reply and reused for later payments on the same instance, so it keeps
     * the app id of that first reply.
     */
    private IWXAPI iwxapi;
    /**
     * Static, so the app id from the latest reply can be read without an instance.
     */
    public static String appid;
    @Override
    public void doPay() {
        
        String url = "https://spay.payment-host.example/order/index/";
        HttpRequest<WXPayResult> request = new HttpRequest<WXPayResult>(context, new WaitDialog(context), new WXPayResultParser(), new HttpCallback<WXPayResult>() {
            @Override
            public void onSuccess(WXPayResult wxPayResult) {
            	if(iwxapi == null){
            		iwxapi = WXAPIFactory.createWXAPI(context, wxPayResult.getAppId());
            	}
            	
            	// Registered on every reply, even when the API object already exists.
            	iwxapi.registerApp(wxPayResult.getAppId());
                appid=wxPayResult.getAppId();
                
                 DebugTNString.toLog("您还未安装微信客户端 = " + iwxapi.isWXAppInstalled());
                if (!iwxapi.isWXAppInstalled())
                {
                    GameSDK.getInstance().makeToast("您还未安装微信客户端");
                    // Re-enables the pay button so the user can pick another way; payCallback is
                    // not called on this path.
                    PayFloatBaseView.setClickablePayButton();
                } else
                {
                    PayReq payReq = new PayReq(); //调起微信支付的对象
                    //一下是字段名称和字段值的对应关系，赋值可 参照服务器返回字段
                    payReq.appId = wxPayResult.getAppId();
                    payReq.partnerId = wxPayResult.getPartnerId();
                    payReq.prepayId = wxPayResult.getPrepayId();
                    payReq.packageValue = wxPayResult.getPackageValue();
                    payReq.nonceStr = wxPayResult.getNoncestr();
                    payReq.timeStamp = wxPayResult.getTimestamp();
                    payReq.sign = wxPayResult.getSign();
                    // sendReq only opens WeChat, and no result comes back to this method.
                    iwxapi.sendReq(payReq);//发送调起微信的请求
                }
            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {

                // Network or parse failures pass to the caller with their code and message.
                payCallback.onPayFailed(errorCode, errorMessage);
            }
        });
        DebugTNString.toLog("微信支付 调起请求 = " + url);
        request.execute(url, payInfo.toHashMapPay(PayManager.WXPAY));
    }
}
