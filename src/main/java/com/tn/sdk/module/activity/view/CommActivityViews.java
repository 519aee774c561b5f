/*
 * Hosts a web page inside the user-center frame: a header strip and a thin progress bar, then a
 * WebView that loads webUrl with reqStr appended as its query string. Link navigations stay in the
 * same WebView. onPageStarted records the page being loaded so the JavaScript bridge, registered
 * as tiny_sdk_user_h5, can check it. Through the bridge, page script can read reqStr, reload the
 * start URL, show a toast or close the host activity. getInfo returns reqStr only while the
 * current page shares webUrl's scheme, host and port.
 */
package com.tn.sdk.module.activity.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.ClipDrawable;
import android.net.Uri;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.BaseInputConnection;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AbsoluteLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.tn.sdk.module.DebugTNString;
import com.tn.sdk.module.GameSDK;
import com.tn.sdk.util.MetricUtilMain;

public class CommActivityViews extends UserCenterBaseView implements View.OnClickListener {
	private String reqStr;
	private String webUrl;
	private WebView webView;
	/**
	 * Written from the WebView client callback and read by bridge methods, which WebView calls on
	 * its own background thread; volatile makes the latest write visible there.
	 */
	private volatile String currentPageUrl;
	Activity activity;
	ProgressBar progressbar;
	LinearLayout scrollLayout;
	public CommActivityViews(Activity mContext, String reqStr,String url) {
		super(mContext);
		this.reqStr = reqStr;
		this.webUrl = url;
		activity=mContext;
		initView(mContext);
		// initView runs first, so the header strip and progress bar are added to mainLinearLayout
		// above the WebView.
		initWebView();
	}
	private void initView(Context context){
		setTitle_name("绑定手机");
		scrollLayout = new LinearLayout(getContext());
		LinearLayout.LayoutParams scrollLayoutparams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 
				LinearLayout.LayoutParams.WRAP_CONTENT);
		scrollLayout.setPadding(0, 0,0, 0);
        scrollLayout.setOrientation(LinearLayout.VERTICAL);
        scrollLayout.setLayoutParams(scrollLayoutparams);
		// Landscape shows only a divider and the progress bar. Portrait adds a grey spacer bar
		// between two dividers.
		if(GameSDK.getSdkIsLandscape()){
			scrollLayout.addView(horizontalLineView());
			scrollLayout.addView(getProgress());
		}else{
			scrollLayout.addView(horizontalLineView());
			scrollLayout.addView(getLineTextView());
			scrollLayout.addView(horizontalLineView());
			scrollLayout.addView(getProgress());
		}
		mainLinearLayout.addView(scrollLayout);
	}
	private ProgressBar getProgress(){
		progressbar = new ProgressBar(activity, null,
				android.R.attr.progressBarStyleHorizontal);
		// The ClipDrawable reveals the green fill from the left in proportion to the bar's
		// progress.
		ClipDrawable d = new ClipDrawable(new ColorDrawable(0xFF91FF5C),
				Gravity.LEFT, ClipDrawable.HORIZONTAL);
		progressbar.setProgressDrawable(d);
		progressbar.setLayoutParams(new  AbsoluteLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,MetricUtilMain.getDip(activity,4f), 0, 0));
		return progressbar;
	}
	private TextView getLineTextView(){
		TextView textline = new TextView(getContext());
		LinearLayout.LayoutParams textViewParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, margin10 * 2);
		textline.setBackgroundColor(0xffebebeb);
		textline.setLayoutParams(textViewParams);
		return textline;
	}
	@SuppressLint({ "SetJavaScriptEnabled", "NewApi" })
	private void initWebView() {
		webView = new MyWebView(getContext());
		LinearLayout.LayoutParams mWebViewLp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT); 
		webView.setLayoutParams(mWebViewLp);
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Loading the URL here and returning true keeps each followed link inside this
				// WebView instead of handing it to another app.
				view.loadUrl(url);
				return true;
			}
			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				// Recorded as the load starts, so getInfo judges the page about to run rather than
				// the previous one.
				currentPageUrl = url;
				super.onPageStarted(view, url, favicon);
			}
		});
		webView.setOnKeyListener(new View.OnKeyListener() {  
            @Override  
            public boolean onKey(View view, int keyCode, KeyEvent event) {  
                if(event.getAction() == KeyEvent.ACTION_DOWN){   
                    // Back navigates the WebView's history while it has any. On the first page, or
                    // for any other key, false lets the key reach the host.
                    if(keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()){  
                    	webView.goBack();
                        return true;  
                    }  
                }  
                return false;  
            }   
        });
	    // The request string is appended unchanged after a question mark; the bridge's loadUrl
	    // rebuilds this same URL.
	    webView.loadUrl(webUrl +"?"+ reqStr);
	    DebugTNString.toLog("通用网页请求 = "+webUrl +"?"+ reqStr);
	    webView.addJavascriptInterface(new JSObject(), "tiny_sdk_user_h5");
	    webView.getSettings().setJavaScriptEnabled(true);
		mainLinearLayout.addView(webView);
	}
	private class JSObject implements
			JSUserCenterInterface {
		@Override
		@JavascriptInterface
		public String getInfo() {
			// An empty string rather than null is returned when the origin check fails, so page
			// script always gets a string.
			return isSameOrigin(currentPageUrl) ? reqStr : "";
		}
		@Override
		@JavascriptInterface
		public void loadUrl() {
			// Bridge calls arrive off the UI thread, so the reload is posted to the WebView.
			webView.post(new Runnable() {
				@Override
				public void run() {
					webView.loadUrl(webUrl +"?"+ reqStr);
				}
			});
		}
		@Override
		@JavascriptInterface
		public void finish() {
			if(activity!=null){
				activity.finish();
			}
		}
		@Override
		public void resetPassword(String phone, String username, String newPassword) {
			
		}
		@Override
		public void bindPhoneResetUname(String phone) {
			
		}

		@Override
		public void switchUser() {
			
		}

		@Override
		@JavascriptInterface
		public void showToast(String msg) {
			makeToast(msg);
		}
		
	}
	protected void makeToast(String string) {
		Toast.makeText(activity, string, Toast.LENGTH_SHORT).show();
	}
	/**
	 * Scheme and host are compared case-insensitively and the port exactly; a null URL or webUrl
	 * fails. Uri.getPort gives -1 when no port is written, so a page with an explicit :443 does
	 * not match a base written without one, even though both use https.
	 */
	private boolean isSameOrigin(String url) {
		if (url == null || webUrl == null) {
			return false;
		}
		Uri page = Uri.parse(url);
		Uri base = Uri.parse(webUrl);
		return base.getScheme() != null && base.getScheme().equalsIgnoreCase(page.getScheme())
				&& base.getHost() != null && base.getHost().equalsIgnoreCase(page.getHost())
				&& base.getPort() == page.getPort();
	}
	public WebView getWebView() {
		return webView;
	}
	@Override
	public void onClick(View v) {
		// Either back control closes the host activity; taps on any other view are ignored here.
		if(v == iv_back || v == backLiLay){
			if(activity!=null){
				activity.finish();
			}
		}
	}
	public ProgressBar getProgressbar() {
		return progressbar;
	}  
	class MyWebView extends WebView{  
		public MyWebView(Context context) {  
			super(context);  
		}
	  
			@Override  
	        public InputConnection onCreateInputConnection(EditorInfo outAttrs) {  
	            // Every input connection this WebView gives the keyboard is the Enter-swallowing
	            // one below, created as a non-full editor.
	            return new MyInputConnection(this, false);
	        }   
			// Swallows the Enter key sent by the soft keyboard
			class MyInputConnection extends BaseInputConnection{  
	            public MyInputConnection(View targetView, boolean fullEditor) {  
	                super(targetView, fullEditor);  
	            }  
	            @Override   
	            public boolean sendKeyEvent(KeyEvent event) {  
	                    DebugTNString.toLog("sendKeyEvent()"+event.getKeyCode());  
	                    // Each key code is logged first. Enter is then reported as handled and
	                    // dropped, while other keys go on to the default handling.
	                    if(event.getKeyCode()==KeyEvent.KEYCODE_ENTER){  
	                        return true;  
	                    } 
	                return super.sendKeyEvent(event);  
	            }   
	        }  
	}
}
