/*
 * Runs an Alipay payment in two stages. doPay posts the order to the payment server, and the
 * listener receives a signed order string and passes it to the Alipay PayTask on a new worker
 * thread. The result map comes back through mHandler, which turns the result status into a call on
 * the inherited payCallback. init and setPayCallback must therefore run before doPay.
 */
package com.tn.sdk.module.payment;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.tn.sdk.httpbase.HttpCallback;
import com.tn.sdk.httpbase.HttpRequest;
import com.tn.sdk.module.DebugTNString;
import com.tn.sdk.module.dialog.WaitDialog;
import com.tn.sdk.module.object.AlipayOrderInfo;
import com.tn.sdk.module.object.entitys.PayResult;
import com.tn.sdk.module.object.parsers.AlipayOrderInfoParser;

import java.util.Map;

public class AlipayMethod extends BaseMethod
{
    /**
     * The only what value the handler reads as a pay result; any other message is reported as
     * failure code 99.
     */
    private static final int SDK_PAY_FLAG = 1;

    /**
     * Built without a Looper argument, so it is bound to the Looper of the thread that creates
     * this object, and the callbacks below run on that thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // msg.obj is the map that payV2 returned on the worker thread.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    DebugTNString.toLog("支付宝回调 = " + resultInfo + "-" + resultStatus + payResult.getMemo());
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000"))
                    {
                        // Status 8000 (still being confirmed) is reported the same way as 9000, so
                        // the callback cannot tell the two apart.
                        payCallback.onPayFinished();
                    } else if (TextUtils.equals(resultStatus, "8000"))
                    {
                        // 判断resultStatus 为"8000"则代表支付结果确认中
                        payCallback.onPayFinished();
                    } else
                    {
                        // 其他结果按取消处理
                        postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // Runs 300 ms later on this same handler; every status other than
                                // 9000 and 8000, including failures, ends here as a cancellation.
                                payCallback.onPayCancelled();
                            }
                        }, 300);
                    }
                    break;
                }
                default:
                    payCallback.onPayFailed(99, "充值失败");
                    break;
            }
        }
    };

    @Override
    public void doPay() {
        String url = "https://spay.payment-host.example/order/index/";// 支付宝充值
        // The parser turns the response into AlipayOrderInfo, and AlipayOrderInfoListener receives
        // the parsed result.
        HttpRequest<AlipayOrderInfo> httpRequest = new HttpRequest<AlipayOrderInfo>(context, new WaitDialog(context),
                new AlipayOrderInfoParser(), new AlipayOrderInfoListener());
        DebugTNString.toLog("支付宝 请求 " + url);
        // The body is the signed form string from PayInfo.toHashMapPay, tagged with payway
        // "alipay".
        httpRequest.execute(url, payInfo.toHashMapPay("alipay"));

    }

    private class AlipayOrderInfoListener implements HttpCallback<AlipayOrderInfo> {

        @Override
        public void onSuccess(AlipayOrderInfo object) {
            // Any code other than 1 is a server-side rejection, and its code and message go
            // straight to the caller.
            if (object.getCode() != 1)
            {
                payCallback.onPayFailed(object.getCode(), object.getMsg());
            } else
            {
                // On success the result field holds the order string that payV2 takes.
                String info = object.getResult();
                try
                {
                    Runnable payRunnable = new Runnable() {
                        @Override
                        public void run() {
                            PayTask alipay = new PayTask(context);
                            // payV2 blocks until the user leaves the Alipay screen, which is why
                            // it runs off the calling thread; true asks it to show its loading
                            // indicator.
                            Map<String, String> result = alipay.payV2(info, true);
                            Message msg = new Message();
                            msg.what = SDK_PAY_FLAG;
                            msg.obj = result;
                            // Posting back to mHandler moves the result off the worker thread
                            // before payCallback is called.
                            mHandler.sendMessage(msg);

                        }
                    };
                    Thread payThread = new Thread(payRunnable);
                    payThread.start();

                } catch (Exception e)
                {
                    // Only exceptions thrown while creating or starting the thread reach this
                    // block; anything thrown inside run happens on the worker thread.
                    DebugTNString.toException(e);
                    payCallback.onPayFailed(99, "支付失败！");
                }
            }
        }

        @Override
        public void onFailure(int errorCode, String errorMessage) {
            // Transport or parse failures pass their code and message through unchanged.
            payCallback.onPayFailed(errorCode, errorMessage);
        }
    }

}
