/*
 * Hosts the web payment page full-screen: it fixes the orientation from the SDK's landscape flag,
 * reads the pay URL and the serialized PaymentInfo from the launching Intent, and hands both to a
 * WebPayView as its content. A WebChromeClient installed here drives that view's progress bar from
 * the page's load progress. Leaving through the system back key reports a cancelled payment to
 * GameSDK, while the page itself reports success, failure or cancel through WebPayView's script
 * bridge.
 */
package com.tn.sdk.module.payment;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.tn.sdk.module.DebugTNString;
import com.tn.sdk.module.GameSDK;
import com.tn.sdk.module.object.PaymentInfo;
import com.tn.sdk.module.payment.view.WebPayView;

/**
 * 专门显示网页支付的activity，其它不处理
 */
public class WebPayActivity extends Activity{
	
	private PaymentInfo paymentInfo;

	private Activity context;
	Intent intent;
	WebPayView webPayView;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (GameSDK.getSdkIsLandscape()) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);//设置横屏
		} else {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);//设置竖屏
		}
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE|WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		context = this;
		intent = getIntent();
		String payurl = intent.getStringExtra("pay_url");
		// initData must run before the next line, which reads paymentInfo to build the query
		// string passed to WebPayView.
		initData();
		DebugTNString.toLog("网页支付数据="+paymentInfo.toHashMapPay("webpay"));
		webPayView=new WebPayView(context,paymentInfo.toHashMapPay("webpay"), payurl);

		webPayView.getWebView().setWebChromeClient(new WebChromeClient() {
						@Override
						public void onProgressChanged(WebView view, int newProgress) {
							// At 100 the bar is hidden. Below 100 it is shown again if hidden and
							// then set; for example, 40 makes it visible and filled to 40. A new
							// page load after a finished one therefore brings the bar back.
							if (newProgress >= 100) {
								webPayView.progressbar.setVisibility(View.GONE);
							} else {
								if (webPayView.progressbar.getVisibility() == View.GONE)
									webPayView.progressbar.setVisibility(View.VISIBLE);
								webPayView.progressbar.setProgress(newProgress);
							}
							super.onProgressChanged(view, newProgress);
						}
					});
		DebugTNString.toLog("网页支付");
		setContentView(webPayView);
	}
	
	private void initData() {
		// 从启动的Intent取得支付信息
		Intent intent = getIntent();
		if (intent != null) {
			paymentInfo = (PaymentInfo) intent
					.getSerializableExtra("payment_info");
		}
	}

    @Override
    public void onBackPressed() {
        // super finishes the activity first, and the cancel is reported after that.
        super.onBackPressed();
        DebugTNString.toLog("返回键003");
        GameSDK.getInstance().notifyPaymentCancelled();
    }
}
