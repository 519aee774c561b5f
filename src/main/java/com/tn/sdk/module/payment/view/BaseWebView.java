/*
 * Builds the common frame for in-app web pages: a vertical LinearLayout filling this
 * RelativeLayout, holding a 40-dip title bar (back area, divider, title text), a one-dip divider
 * line and a thin progress bar, in that order. Subclasses append their content to mainLinearLayout
 * after these, so it sits below the bar. Tapping the back area or its icon finishes the host
 * Activity and reports a cancelled payment to GameSDK. The public bar and title fields let callers
 * restyle or drive them after construction.
 */
package com.tn.sdk.module.payment.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebView;
import android.widget.AbsoluteLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tn.sdk.getresource.ResourceLoader;
import com.tn.sdk.module.DebugTNString;
import com.tn.sdk.module.GameSDK;
import com.tn.sdk.util.MetricUtilMain;

public class BaseWebView extends RelativeLayout implements View.OnClickListener{
	/**
	 * initView replaces these defaults with dip-scaled pixels before any child is built, and
	 * titleLay and the line views read these fields.
	 */
	public int margin10 = 10,margin5 = 5,margin1 = 1;	
	private String url;

	private String json;
	public ProgressBar progressbar;
	private WebView webView;
	LinearLayout mainLinearLayout;	

	public LinearLayout backLiLay;
	public TextView title_name;
	public LinearLayout tittleLayout;
	public ImageView iv_back;

	private Activity webActivity;

	public BaseWebView(Activity context) {
		super(context);
		// Kept for onClick, which finishes it, and used as the context of the divider views.
		webActivity = context;
		initView(context);
	}
	private void initView(Context context) {
		margin1 = MetricUtilMain.getDip(context, 1);
		margin5 = MetricUtilMain.getDip(context, 5);
		margin10 = MetricUtilMain.getDip(context, 10);

		// The horizontal style makes setProgress fill a bar instead of showing a spinner.
		progressbar = new ProgressBar(context, null,
				android.R.attr.progressBarStyleHorizontal);
		// The clip drawable shows a left-aligned share of the green color in proportion to its
		// level, which ProgressBar sets from the progress.
		ClipDrawable d = new ClipDrawable(new ColorDrawable(0xff91ff5c),
				Gravity.LEFT, ClipDrawable.HORIZONTAL);
		progressbar.setProgressDrawable(d);
		progressbar.setProgressDrawable(d);
		progressbar.setLayoutParams(new AbsoluteLayout.LayoutParams(
				AbsoluteLayout.LayoutParams.MATCH_PARENT, MetricUtilMain.getDip(context, 4), 0, 0));

		mainLinearLayout = new LinearLayout(context);
		LayoutParams mainLayoutParams = new LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		mainLinearLayout.setLayoutParams(mainLayoutParams);
		mainLinearLayout.setGravity(Gravity.CENTER_HORIZONTAL);
		mainLinearLayout.setBackgroundColor(0xfff7f7f7);
		mainLinearLayout.setOrientation(LinearLayout.VERTICAL);
		addView(mainLinearLayout);
		// This order fixes the vertical position: title, divider, progress bar, then whatever a
		// subclass adds.
		mainLinearLayout.addView(titleLay(context));//添加标题布局
		mainLinearLayout.addView(horizontalLineView());//添加横线
		mainLinearLayout.addView(progressbar);
		DebugTNString.toLog("网页支付01");

	}
	/**
	 * Assigns the public tittleLayout, backLiLay, iv_back and title_name fields as a side effect,
	 * so calling it again replaces them.
	 */
	public LinearLayout titleLay(Context context){
		tittleLayout=new LinearLayout(context);
		RelativeLayout.LayoutParams tittleLayoutLP=new LayoutParams(LayoutParams.MATCH_PARENT,MetricUtilMain.getDip(context,40));
		tittleLayout.setOrientation(LinearLayout.HORIZONTAL);
		tittleLayout.setPadding(0,margin5,margin10,margin5);
		tittleLayout.setLayoutParams(tittleLayoutLP);
		tittleLayout.setGravity(RelativeLayout.CENTER_VERTICAL);
		tittleLayout.setBackgroundColor(0xfffdfdfe);

		backLiLay=new LinearLayout(context);
		backLiLay.setOnClickListener(this);
		// The back area is six times margin10 wide and 40 dip tall, giving a larger touch target
		// than the 30×24 dip icon inside it.
		RelativeLayout.LayoutParams backLiLayParams=new LayoutParams(margin10*6,MetricUtilMain.getDip(context, 40));
		backLiLay.setOrientation(LinearLayout.HORIZONTAL);
		backLiLay.setGravity(Gravity.CENTER);
		backLiLay.setLayoutParams(backLiLayParams);
		tittleLayout.addView(backLiLay);

		iv_back=new ImageView(context);
		LinearLayout.LayoutParams iv_backLparams=new LinearLayout.LayoutParams(MetricUtilMain.getDip(context, 30),MetricUtilMain.getDip(context,24));
		iv_backLparams.gravity=Gravity.CENTER;
		iv_back.setBackgroundDrawable(ResourceLoader.getBitmapDrawable("taini_person_back.png"));
		iv_back.setLayoutParams(iv_backLparams);

		// Both the icon and its container listen, so a tap on either one reaches onClick.
		iv_back.setOnClickListener(this);
		backLiLay.addView(iv_back);
		tittleLayout.addView(verticalLineView());
		title_name=new TextView(context);
		LinearLayout.LayoutParams title_name_params=new LinearLayout.LayoutParams((LayoutParams.MATCH_PARENT),(LayoutParams.WRAP_CONTENT));
		title_name.setText("泰尼充值");
		title_name.setTextColor(Color.BLACK);
		title_name.setTextSize(18);
		title_name.setGravity(RelativeLayout.CENTER_VERTICAL);
		title_name_params.setMargins(margin10,0,0,0);
		title_name.setLayoutParams(title_name_params);
		tittleLayout.addView(title_name);

		return tittleLayout;

	}
	/**
	 * Returns a full-width line one margin1 high; verticalLineView builds the same line upright,
	 * margin1 wide and as tall as the title bar.
	 */
	public ImageView horizontalLineView(){
		ImageView iv=new ImageView(webActivity);
        RelativeLayout.LayoutParams iparams=new LayoutParams(LayoutParams.MATCH_PARENT,margin1);
        iparams.addRule(RelativeLayout.CENTER_IN_PARENT);
        iv.setLayoutParams(iparams);
        iv.setBackgroundColor(0xffe5e5e5);
        return iv;
	}
	public ImageView verticalLineView(){
		ImageView iv=new ImageView(webActivity);
		RelativeLayout.LayoutParams iparams=new LayoutParams(margin1,LayoutParams.MATCH_PARENT);
		iparams.addRule(RelativeLayout.CENTER_IN_PARENT);
		iv.setLayoutParams(iparams);
		iv.setBackgroundColor(0xffe5e5e5);
		return iv;
	}
	@Override
	public void onClick(View v) {
		// Only the two back views are acted on. The activity is finished before the cancel is
		// reported, and nothing happens if there is no activity.
		if(v==backLiLay||v==iv_back){
			if(webActivity!=null){
				webActivity.finish();
				GameSDK.getInstance().notifyPaymentCancelled();
			}
		}
		
	}
}
