/*
 * Shows the user agreement web page in a fixed-size card with a "<返回" label that closes it. The
 * page address starts as a built-in default. At construction it is replaced by the uagree value
 * from GameSDK's common response when that value is non-empty. One shared instance lives in a
 * static field; getInstance creates it and getDestoryInstance clears it. onCreate configures the
 * window, then builds the views and starts loading the page.
 */
package com.tn.sdk.module.dialog;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.tn.sdk.module.GameSDK;
import com.tn.sdk.module.Resource;
import com.tn.sdk.util.MetricUtilMain;
import com.tn.sdk.util.StringUtil;

public class ServiceDialog extends BaseDialog implements View.OnClickListener{


	/**
	 * Shared dialog; null until getInstance and again after getDestoryInstance.
	 */
	private static ServiceDialog serviceDialog;
	private Context context;
	private TextView tv_back;
	/**
	 * Default agreement page, used when the common response gives no address.
	 */
	private String agreementUrl = "http://notice.example/sdkuagree/agreement.html";

	public ServiceDialog(final Context context) {
		super(context);
		this.context = context;

		// The address is read once, when the instance is built, so a newer value reaches the
		// screen only after getDestoryInstance and a fresh getInstance.
		String url = GameSDK.getInstance().getCommonResp().getUagree();
		if(!StringUtil.isEmpty(url)){
			agreementUrl = url;
		}
	}

	/**
	 * The context matters only on the first call; later calls return the existing dialog.
	 */
	public static synchronized ServiceDialog getInstance(final Context context){
		if (serviceDialog == null) {
			serviceDialog = new ServiceDialog(context);
		}
		return serviceDialog;
	}
	public static void getDestoryInstance(){
		if(serviceDialog != null){
			serviceDialog.dismiss();
			serviceDialog = null;
		}
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//初始化dialog设置
		initDialog();
		// initDialog goes first because its requestFeature call must come before the
		// setContentView at the top of initView.
		initView(context);
	}

	protected void initView(final Context context) {
		int m5 = MetricUtilMain.getDip(context, 5);
		MetricUtilMain.getDip(context, 8);
		LinearLayout linearLayoutMain = new LinearLayout(getContext());
		linearLayoutMain.setBackgroundColor(Color.TRANSPARENT);
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		linearLayoutMain.setOrientation(LinearLayout.HORIZONTAL);
		linearLayoutMain.setLayoutParams(layoutParams);
		setContentView(linearLayoutMain);


		// The outer and inner layouts are both 320x290 dip with the same white background, so the
		// inner one fills the outer exactly.
		RelativeLayout backgroundLayout = new RelativeLayout(context);
		backgroundLayout.setLayoutParams(new LinearLayout.LayoutParams(
				MetricUtilMain.getDip(context, 320),MetricUtilMain.getDip(context, 290)
		));
		backgroundLayout.setBackgroundDrawable(Resource.Drawable.draw(getContext(), 0xFFFFFFFF, 4));
		backgroundLayout.setGravity(Gravity.CENTER);
		linearLayoutMain.addView(backgroundLayout);

		LinearLayout mainLayout = new LinearLayout(context);
		LinearLayout.LayoutParams lParams = new LinearLayout.LayoutParams(
				MetricUtilMain.getDip(context, 320), MetricUtilMain.getDip(context, 290));
		mainLayout.setOrientation(LinearLayout.VERTICAL);
		mainLayout.setLayoutParams(lParams);
		mainLayout.setGravity(Gravity.CENTER_HORIZONTAL);
		mainLayout.setBackgroundDrawable(Resource.Drawable.draw(getContext(), 0xFFFFFFFF, 4));
		backgroundLayout.addView(mainLayout);


		// The title row is a 40 dip FrameLayout. The back label at the top left overlaps the
		// full-width title row, which keeps the title centred regardless of the label.
		FrameLayout tittleFrame = new FrameLayout(context);
		LinearLayout.LayoutParams tittleFrameLayoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, MetricUtilMain.getDip(context, 40));
		tittleFrame.setLayoutParams(tittleFrameLayoutParams);
		mainLayout.addView(tittleFrame);

		tv_back = new TextView(context);
		FrameLayout.LayoutParams backButtonLayoutParams = new FrameLayout.LayoutParams(
				MetricUtilMain.getDip(context, 50), MetricUtilMain.getDip(context, 24));
		backButtonLayoutParams.setMargins(2*m5, m5, 0, 0);
		tv_back.setGravity(Gravity.CENTER_VERTICAL);
		tv_back.setLayoutParams(backButtonLayoutParams);
		tv_back.setText("<返回");
		tv_back.setTextColor(Color.parseColor("#595959"));
		tv_back.setOnClickListener(this);
		tv_back.setCompoundDrawablePadding(MetricUtilMain.getDip(getContext(), 0));
		tittleFrame.addView(tv_back);

		LinearLayout tittleLayout = new LinearLayout(context);
		FrameLayout.LayoutParams tittleLayoutParams = new FrameLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		tittleLayoutParams.setMargins(0, m5, 0, 0);
		tittleLayout.setLayoutParams(tittleLayoutParams);
		tittleLayout.setOrientation(LinearLayout.HORIZONTAL);
		tittleLayout.setGravity(Gravity.CENTER);
		tittleFrame.addView(tittleLayout);

		// The centring comes from tittleLayout's CENTER gravity. The RelativeLayout rule is not
		// kept, because LinearLayout converts these params into its own type on addView.
		TextView tittleText = new TextView(context);
		RelativeLayout.LayoutParams tittleTextParams = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		tittleTextParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		tittleText.setLayoutParams(tittleTextParams);
		tittleText.setText("用户协议");

		tittleText.setTextColor(0xFFF79646);
		tittleText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
		tittleLayout.addView(tittleText);

		// Worked sizes: 40 dip of title plus 220 dip of content fills 260 of the card's 290.
		// Padding of 2*m5 (10 dip) on each side leaves 300 dip, the WebView's width.
		LinearLayout contentLayout = new LinearLayout(context);
		contentLayout.setLayoutParams(new LinearLayout.LayoutParams(
				MetricUtilMain.getDip(context, 320),MetricUtilMain.getDip(context, 220)

		));
		contentLayout.setPadding(2*m5, 0, 2*m5, 0);
		contentLayout.setOrientation(LinearLayout.VERTICAL);
		contentLayout.setGravity(Gravity.CENTER_HORIZONTAL);
		contentLayout.setBackgroundColor(0xFFFFFFFF);
		mainLayout.addView(contentLayout);



		// The WebView is 255 dip tall inside this 220 dip area, so the ScrollView scrolls the
		// remaining 35 dip.
		ScrollView scrollView = new ScrollView(getContext());
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		scrollView.setLayoutParams(params);
		scrollView.setBackgroundColor(0xFFFFFFFF);  //放滚动View的layout的背景
		scrollView.setVerticalScrollBarEnabled(true);
		scrollView.setHorizontalFadingEdgeEnabled(false);
		scrollView.setOverScrollMode(ScrollView.OVER_SCROLL_NEVER);
		contentLayout.addView(scrollView);
		WebView webview = new WebView(getContext());
		LinearLayout.LayoutParams webviewParams = new LinearLayout.LayoutParams(
				MetricUtilMain.getDip(getContext(),300), MetricUtilMain.getDip(getContext(), 255));
		webview.setLayoutParams(webviewParams);
		webview.setPadding(0, 0, 0, 0);
		// With no wide viewport and a single-column layout, the page is laid out to the WebView's
		// own 300 dip width.
		webview.getSettings().setUseWideViewPort(false);
		webview.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		webview.loadUrl(agreementUrl);
		scrollView.addView(webview);

	}
	private void initDialog(){
		Window dialogWindow = getWindow();
		dialogWindow.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
		dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);  // 设置背景为透明
		dialogWindow.requestFeature(Window.FEATURE_NO_TITLE);  //没有标题
		dialogWindow.setGravity(Gravity.CENTER);   //居中
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		lp.flags = WindowManager.LayoutParams.FLAG_FULLSCREEN;  //全屏设置
		//设置窗口位置
	    lp.x = 0; // 新位置X坐标
	    lp.y = 0; // 新位置Y坐标
	    dialogWindow.setAttributes(lp);
		// A tap outside does not close it; the back label is the close control this class
		// provides.
		setCanceledOnTouchOutside(false);
	}
	@Override
	public void onClick(View view) {
		// Only the back label is wired to this listener, so any other view passed in is ignored.
		if (view == tv_back){
			dismiss();
		}
	}
}
