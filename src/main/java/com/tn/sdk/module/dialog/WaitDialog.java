/*
 * Shows a 120 dip spinner centred on a transparent full-screen window. The Activity constructor
 * builds that layout and sets window flags from isNothing, which also decides what the back key
 * does. close, from ProgressView, hides and then dismisses the dialog.
 */
package com.tn.sdk.module.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.tn.sdk.components.progress.ProgressView;
import com.tn.sdk.components.progress.WaitProgressView;
import com.tn.sdk.util.MetricUtilMain;

/**
 * 等待框
 *
 */
public class WaitDialog extends ProgressBaseDialog implements ProgressView {

	private View waitLayout;
	/**
	 * This field has the same name as ProgressBaseDialog's, so a WaitDialog reference sees this
	 * one, the spinner added by initView, rather than the parent's.
	 */
	public  WaitProgressView progressContentView;
	private ImageView imageView;
	private boolean isNothing = false;
	private Activity activity;

	public WaitDialog(Activity activity, boolean isNothing) {
		super(activity, android.R.layout.activity_list_item, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
		this.isNothing = isNothing;
		this.activity = activity;
		// The parent constructor has already set its own spinner as content; initView replaces it
		// with a full-screen transparent root holding a new spinner.
		initView();
		waitLayout.setBackgroundColor(Color.TRANSPARENT);
		Window dialogWindow = getWindow();
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		// Touches outside pass to the windows behind, so the screen underneath stays usable while
		// the spinner shows. Unless isNothing is set the window takes no key focus either; with
		// isNothing it keeps focus so that back reaches onBackPressed and closes it.
		lp.flags = WindowManager.LayoutParams.FLAG_FULLSCREEN|WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL|(isNothing ? 0 : WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
		dialogWindow.setAttributes(lp);


	}

	/**
	 * This constructor skips initView and the flag setup. It shows the parent's spinner layout,
	 * waitLayout stays null and isNothing stays false.
	 */
	public WaitDialog(Context context) {
		super(context);
	}

	private void initView() {
		RelativeLayout rootLayout = new RelativeLayout(getContext());
		rootLayout.setBackgroundColor(Color.TRANSPARENT);
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.MATCH_PARENT
		);
		rootLayout.setGravity(Gravity.CENTER);
		rootLayout.setLayoutParams(layoutParams);
		setContentView(rootLayout);
		waitLayout = rootLayout;

		progressContentView = new WaitProgressView(getContext());
		progressContentView.setLayoutParams(
				new LinearLayout.LayoutParams(
						MetricUtilMain.getDip(getContext(),120),
						MetricUtilMain.getDip(getContext(),120)));
		rootLayout.addView(progressContentView);

	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}


	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	public void show() {
		super.show();
	}

	@Override
	public void close() {
		hide();
		super.dismiss();
	}
	@Override
	public void onBackPressed() {
		if(isNothing){
			dismiss();
		}else{
			// With isNothing false, Dialog's default back handling applies.
			super.onBackPressed();
		}
	}


}
