/*
 * Shows the payment web page below the BaseWebView title bar: it loads url with json appended as
 * the query string, and it keeps navigation on the pay page's scheme, host and port. The back key
 * steps back through page history. Page script reaches the SDK through the bridge object named
 * tiny_sdk_pay_h5, which shows toasts and returns json. The bridge also reports success, cancel or
 * failure to GameSDK while closing the host Activity, and it reloads the start page.
 */
package com.tn.sdk.module.payment.view;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.tn.sdk.module.DebugTNString;
import com.tn.sdk.module.GameSDK;
import com.tn.sdk.module.payment.JSPayInterface;

/**
 * 网页充值
 */
public class WebPayView extends BaseWebView {

	private String json;
	private String url;
	private WebView webView;
	private Activity webActivity;

	public WebPayView(Activity context,String json,String url) {
		super(context);
		this.json = json;
		this.url=url;
		webActivity = context;

		initView();
	}
	private void initView() {
		webView = new MyWebView(getContext());
		// With no cache, each load fetches the pay page again.
		webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
		LinearLayout.LayoutParams mWebViewLp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		webView.setLayoutParams(mWebViewLp);

		webView.setWebViewClient(new WebViewClient(){
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Only pages of the pay page's own origin are loaded here, where the pay bridge is.
				if (isPayOrigin(url)) {
					view.loadUrl(url);
				}
				// Returning true for every URL stops the WebView's own navigation: same-origin
				// pages are loaded explicitly above, and all others are dropped.
				return true;
			}
		});

		webView.setOnKeyListener(new OnKeyListener() {
			@Override
			public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
				boolean result = false;
				// Only the key-down of BACK is consumed, and only when there is history; otherwise
				// false lets the back press reach the Activity.
				if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
					if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
						webView.goBack();
						result = true;
					}
				}
				return result;
			}
		});

		// json is appended unchanged after a '?'; for example, url p and json k=v load p?k=v.
		webView.loadUrl(url+"?"+json);
		DebugTNString.toLog("网页支付请求 = "+url+"?"+json);
		webView.addJavascriptInterface(new JSObject(),"tiny_sdk_pay_h5");
		WebSettings webSettings=webView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		mainLinearLayout.addView(webView);
	}

	/**
	 * 消息显示
	 */
	protected void makeToast(String msg) {
		Toast.makeText(webActivity,msg,Toast.LENGTH_SHORT).show();
	}

	/**
	 * Compares scheme and host ignoring case, and the port exactly. Uri.getPort gives -1 when no
	 * port is written, so a page with an explicit :443 does not match a pay URL without one. The
	 * result is false when either string is null or the pay URL lacks a scheme or host.
	 */
	private boolean isPayOrigin(String page) {
		if (page == null || url == null) {
			return false;
		}
		Uri pageUri = Uri.parse(page);
		Uri payUri = Uri.parse(url);
		return payUri.getScheme() != null && payUri.getScheme().equalsIgnoreCase(pageUri.getScheme())
				&& payUri.getHost() != null && payUri.getHost().equalsIgnoreCase(pageUri.getHost())
				&& payUri.getPort() == pageUri.getPort();
	}

	public WebView getWebView() {
		return webView;
	}

	class MyWebView extends WebView {
		public MyWebView(Context context) {
			super(context);
		}
	}

	private class JSObject implements JSPayInterface{
		@JavascriptInterface
		@Override
		public void showToast(String msg) {
			makeToast(msg);

		}
		@JavascriptInterface
		@Override
		public void onPaySucceed() {
			// Success is reported before the Activity is finished.
			GameSDK.getInstance().notifyPaymentFinish();
			if(webActivity!=null){
				webActivity.finish();
			}	
		}

		@JavascriptInterface
		@Override
		public void onPayCancelled() {
			GameSDK.getInstance().notifyPaymentCancelled();
			webActivity.finish();
		}

		@JavascriptInterface
		@Override
		public void onPayFailed(int code, String msg) {
			// A failure is reported to GameSDK as a cancellation, and code and msg are not passed
			// on.
			GameSDK.getInstance().notifyPaymentCancelled();
			webActivity.finish();
		}

		@JavascriptInterface
		@Override
		public String getInfo() {
			// Returns the same string that was sent as the query of the first load.
			return json;
		}
		@JavascriptInterface
		@Override
		public void loadUrl() {
			// Bridge calls come on the JavaBridge thread; the WebView is used on the UI thread only.
			webActivity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					// Reloads the starting page, at the same address as initView's first load.
					webView.loadUrl(url+"?"+json);
				}
			});
		}
	}
}
