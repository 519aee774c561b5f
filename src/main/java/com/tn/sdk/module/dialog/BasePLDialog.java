/*
 * Base dialog frame that builds its view tree only when setScreen is called, choosing a landscape
 * or portrait layout from GameSDK.getSdkIsLandscape(). Both layouts build a white card (background
 * from Resource.Drawable.draw) holding a back button and a logo, and leave centerLayout empty for
 * subclasses to fill. The back image and its wrapper both send clicks to onClick, which is empty
 * here for subclasses to override. mainLayout, backLayout, centerLayout and iv_back stay null
 * until setScreen runs, so subclasses must call it before touching them.
 */
package com.tn.sdk.module.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.RelativeLayout;

import com.tn.sdk.getresource.ResourceLoader;
import com.tn.sdk.module.GameSDK;
import com.tn.sdk.module.Resource;
import com.tn.sdk.util.MetricUtilMain;

public class BasePLDialog extends Dialog implements View.OnClickListener {

	/**
	 * Pixel sizes filled in by whichever layout setScreen builds; they are 0 before that, and
	 * margin280 is set only by the portrait path.
	 */
	int margin1; // 1dp
	int margin5; // 5dp
	int margin10; // 10dp
	int margin100;
	int margin240;
	int margin275;
	int margin36;
	int margin280;
	/**
	 * Views created by setScreen; each call replaces them along with the dialog's content view.
	 */
	LinearLayout mainLayout;
	LinearLayout backLayout;
	LinearLayout centerLayout;
	ImageView iv_back;

	/**
	 * Stored for subclasses to invoke; nothing in this class calls it.
	 */
	protected OnDialogCliclListener onDialogCliclListener;

	/**
	 * Templates for String.format: String.format(orangeText, "100") yields <font
	 * color="#F79646">100</font>, markup for an HTML-rendering text call.
	 */
	public String blackText = "<font color=\"#A7A7A7\">%s</font>";// 黑色
	public String orangeText = "<font color=\"#F79646\">%s</font>";// 橘色

	public BasePLDialog(Context context) {
		super(context);
		setCanceledOnTouchOutside(true);
	}

	public BasePLDialog(Context context, int theme) {
		super(context, theme);
		setCanceledOnTouchOutside(true);
	}

	/**
	 * 设置横屏还是竖屏
	 */
	public void setScreen(Context context) {
		// The flag is read at each call, so the layout follows what GameSDK reports when the
		// subclass calls setScreen.
		if (GameSDK.getSdkIsLandscape()) {
			initView(context);
		} else {
			initPortaitView(context);
		}
	}

	public void setOnDialogCliclListener(OnDialogCliclListener onDialogCliclListener) {
		this.onDialogCliclListener = onDialogCliclListener;
	}

	/**
	 * Receives clicks from both backLayout and iv_back, so an override should treat either view as
	 * the back action.
	 */
	@Override
	public void onClick(View v) {
		// 点击事件由子类实现
	}

	/**
	 * description：Dialog的点击回调
	 */
	public interface OnDialogCliclListener {
		public void onClick(Dialog dialog, int which);
	}

	/**
	 * 横屏
	 */
	private void initView(Context context) {
		// Landscape: a 400 by 200 horizontal card with a 120-unit-wide left column (back row above
		// a 100-unit square logo) and centerLayout taking the rest of the width.
		margin1 = MetricUtilMain.getDip(context, 1);
		margin5 = MetricUtilMain.getDip(context, 5);
		margin10 = MetricUtilMain.getDip(context, 10);
		margin100 = MetricUtilMain.getDip(context, 100);// 100dp
		margin240 = MetricUtilMain.getDip(context, 240);// 240dp
		margin36 = MetricUtilMain.getDip(context, 36);// 36dp
		margin275 = MetricUtilMain.getDip(context, 275);

		LinearLayout linearLayoutMain = new LinearLayout(getContext());
		linearLayoutMain.setBackgroundColor(Color.TRANSPARENT);
		LayoutParams layoutParams = new LayoutParams(MetricUtilMain.getDip(context, 400), MetricUtilMain.getDip(context, 200));
		linearLayoutMain.setOrientation(LinearLayout.HORIZONTAL);
		linearLayoutMain.setLayoutParams(layoutParams);

		setContentView(linearLayoutMain);
		mainLayout = new LinearLayout(context);
		RelativeLayout.LayoutParams mainParams = new RelativeLayout.LayoutParams(MetricUtilMain.getDip(context, 400), MetricUtilMain.getDip(context, 200));
		mainParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		mainLayout.setLayoutParams(mainParams);
		mainLayout.setGravity(Gravity.CENTER_HORIZONTAL);
		mainLayout.setOrientation(LinearLayout.HORIZONTAL);
		mainLayout.setBackgroundDrawable(Resource.Drawable.draw(getContext(), 0xffffffff, 4));
		linearLayoutMain.addView(mainLayout);

		// 1.左侧布局
		LinearLayout leftLayout = new LinearLayout(context);
		LayoutParams leftLayoutParams = new LayoutParams(margin10 * 12, LayoutParams.MATCH_PARENT);
		leftLayout.setLayoutParams(leftLayoutParams);
		leftLayout.setOrientation(LinearLayout.VERTICAL);
		mainLayout.addView(leftLayout);

		/*********************************** 左侧布局包含--- */
		// 1.1左侧返回按钮布局
		backLayout = new LinearLayout(context);
		backLayout.setOrientation(LinearLayout.HORIZONTAL);
		// The back row is 60 by 34 and is added to leftLayout before the logo, so it sits above
		// the logo even though iv_back is created and put into it later.
		RelativeLayout.LayoutParams backLayoutParams = new RelativeLayout.LayoutParams(margin10 * 6, MetricUtilMain.getDip(context, 34));

		backLayout.setGravity(Gravity.CENTER_VERTICAL);
		backLayout.setLayoutParams(backLayoutParams);
		// The wrapper is clickable too, giving a larger touch target than the 25-unit back image
		// alone.
		backLayout.setOnClickListener(this);
		leftLayout.addView(backLayout);
		// 1.2左侧泰尼logo
		ImageView homeIcon = new ImageView(context);
		// 100-unit square logo, centered horizontally, 15 units (three times margin5) below the
		// back row.
		LayoutParams homeIconParams = new LayoutParams(margin10 * 10, margin10 * 10);
		homeIconParams.gravity = Gravity.CENTER_HORIZONTAL;
		homeIconParams.setMargins(margin5, margin5 * 3, 0, 0);
		homeIcon.setLayoutParams(homeIconParams);
		homeIcon.setBackgroundDrawable(ResourceLoader.getBitmapDrawable("taini_home_logo.png"));
		leftLayout.addView(homeIcon);

		iv_back = new ImageView(context);
		// 25-unit square with 5 units of padding per side; the image is set as background, so the
		// padding does not shrink it.
		LayoutParams iv_backParams = new LayoutParams(margin5 * 5, margin5 * 5);
		iv_backParams.setMargins(margin10, margin5, 0, 0);
		iv_back.setPadding(margin5, margin5, margin5, margin5);
		iv_backParams.gravity = Gravity.CENTER_VERTICAL;
		iv_back.setLayoutParams(iv_backParams);
		iv_back.setBackgroundDrawable(ResourceLoader.getBitmapDrawable("taini_back.png"));
		iv_back.setOnClickListener(this);
		backLayout.addView(iv_back);

		// Left empty; subclasses add their content here, beside the left column.
		centerLayout = new LinearLayout(context);
		RelativeLayout.LayoutParams centerLayoutParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		centerLayout.setOrientation(LinearLayout.HORIZONTAL);
		centerLayout.setLayoutParams(centerLayoutParams);
		centerLayout.setGravity(Gravity.CENTER);
		mainLayout.addView(centerLayout);
	}

	/**
	 * 竖屏
	 */
	private void initPortaitView(Context context) {
		// Portrait: a 275 by 280 vertical card centered in a RelativeLayout, with an 80-unit top
		// bar (back row and logo) above centerLayout.
		margin1 = MetricUtilMain.getDip(context, 1);
		margin5 = MetricUtilMain.getDip(context, 5);
		margin10 = MetricUtilMain.getDip(context, 10);
		margin100 = MetricUtilMain.getDip(context, 100);// 100dp
		margin240 = MetricUtilMain.getDip(context, 240);// 240dp
		margin275 = MetricUtilMain.getDip(context, 275);
		margin36 = MetricUtilMain.getDip(context, 36);// 36dp
		margin280 = MetricUtilMain.getDip(context, 280);

		LinearLayout linearLayoutMain = new LinearLayout(getContext());
		linearLayoutMain.setBackgroundColor(Color.TRANSPARENT);
		LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		linearLayoutMain.setOrientation(LinearLayout.HORIZONTAL);
		linearLayoutMain.setLayoutParams(layoutParams);

		setContentView(linearLayoutMain);
		// contentView,背景显示,mainLayout,显示竖屏的内容

		RelativeLayout allLayout = new RelativeLayout(context);
		// allLayout gives mainLayout a RelativeLayout parent, which its CENTER_IN_PARENT rule
		// needs in order to take effect.
		allLayout.setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

		linearLayoutMain.addView(allLayout);

		mainLayout = new LinearLayout(context);
		RelativeLayout.LayoutParams mainParams = new RelativeLayout.LayoutParams(margin275, margin280);
		mainParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		mainLayout.setLayoutParams(mainParams);
		mainLayout.setGravity(Gravity.CENTER_HORIZONTAL);
		mainLayout.setOrientation(LinearLayout.VERTICAL);
		mainLayout.setBackgroundDrawable(Resource.Drawable.draw(getContext(), 0xffffffff, 4));
		allLayout.addView(mainLayout);

		// 1.顶部泰尼LOGO和关闭入口的布局
		LinearLayout topLayout = new LinearLayout(context);
		// 80-unit top bar holding the 40 by 34 back row at left and the logo to its right.
		LayoutParams topLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, margin10 * 8);
		topLayout.setLayoutParams(topLayoutParams);
		topLayout.setOrientation(LinearLayout.HORIZONTAL);
		mainLayout.addView(topLayout);

		// 1.1左上角返回按钮
		backLayout = new LinearLayout(context);
		backLayout.setOrientation(LinearLayout.HORIZONTAL);
		RelativeLayout.LayoutParams backLayoutParams = new RelativeLayout.LayoutParams(margin10 * 4, MetricUtilMain.getDip(context, 34));

		backLayout.setGravity(Gravity.CENTER_VERTICAL);
		backLayout.setLayoutParams(backLayoutParams);
		backLayout.setOnClickListener(this);
		topLayout.addView(backLayout);
		iv_back = new ImageView(context);
		LayoutParams iv_backParams = new LayoutParams(margin5 * 5, margin5 * 5);
		iv_backParams.setMargins(margin10, margin5, 0, 0);
		iv_back.setPadding(margin5, margin5, margin5, margin5);
		iv_backParams.gravity = Gravity.CENTER_VERTICAL;
		iv_back.setLayoutParams(iv_backParams);
		iv_back.setBackgroundDrawable(ResourceLoader.getBitmapDrawable("taini_back.png"));
		iv_back.setOnClickListener(this);
		backLayout.addView(iv_back);

		// 1.2泰尼logo图片
		ImageView homeIcon = new ImageView(context);
		// 200 by 45 logo aligned to the bar's bottom; 40 (back row) + 5 (left margin) + 200 + 30
		// (right margin) = 275, exactly the card width.
		LayoutParams homeIconParams = new LayoutParams(margin100 * 2, MetricUtilMain.getDip(context, 45));
		homeIconParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
		homeIconParams.setMargins(margin5, margin10, margin10 * 3, 0);
		homeIcon.setPadding(0, margin10, 0, 0);
		homeIcon.setLayoutParams(homeIconParams);
		homeIcon.setBackgroundDrawable(ResourceLoader.getBitmapDrawable("taini_portrait_logo.png"));
		topLayout.addView(homeIcon);

		centerLayout = new LinearLayout(context);
		// Fills the card below the top bar and is left empty for subclass content.
		RelativeLayout.LayoutParams centerLayoutParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		centerLayout.setOrientation(LinearLayout.VERTICAL);
		centerLayout.setLayoutParams(centerLayoutParams);
		centerLayout.setGravity(Gravity.CENTER_HORIZONTAL);
		mainLayout.addView(centerLayout);

	}
}
