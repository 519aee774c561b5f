/*
 * Wraps a 120x120 dip WaitProgressView as the whole content of an untitled, transparent, centred
 * dialog. Every constructor ends in init, which sets up the window before setting the content.
 * show and dismiss catch any Throwable and only print it, so callers never see a failure from
 * either.
 */
package com.tn.sdk.module.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.tn.sdk.components.progress.WaitProgressView;
import com.tn.sdk.util.MetricUtilMain;

/**
 * 将 WaitProgressView 放到一个dialog中
 * @see WaitProgressView
 *
 */
public class ProgressBaseDialog extends Dialog {

	protected View view;

	public interface OnDialogClickListener {
		public void onClick(Dialog dialog, int which);
	}

	protected OnDialogClickListener onDialogClickListener;

	protected int rid;

	protected int windowWidth;

	/**
	 * Defaults to 0.8; only the two constructors taking a ratio replace it.
	 */
	float widthRatio = 0.8f;


	public WaitProgressView progressContentView;

	public ProgressBaseDialog(Context context) {
		super (context, android.R.style.Theme_Dialog);
		init();
	}

	public ProgressBaseDialog(Context context, int rid, int theme) {
		super (context, theme);
		this.rid = rid;
		init();
	}

	public ProgressBaseDialog(Context context, int rid, int theme,float wdithRatio) {
		super (context, theme);
		this.rid = rid;
		widthRatio = wdithRatio;
		init();
	}

	public ProgressBaseDialog(Context context,int rid,float wdithRatio) {
		// android.R.style.Theme_Dialog is passed here as the theme, as in the one-argument constructor.
		this(context, rid, android.R.style.Theme_Dialog,wdithRatio);
	}

	public ProgressBaseDialog(Context context, int rid) {
		this(context, rid, android.R.style.Theme_Dialog);
	}
	/**
	 * The order matters: initDialog calls requestFeature, which Android accepts only before
	 * initLayout calls setContentView. Both run from the constructor, so a subclass override of
	 * either runs before that subclass's own fields are set.
	 */
	private void init() {
		initDialog();
		initLayout();
	}

	protected void initDialog() {
		Window dialogWindow = getWindow();
		dialogWindow.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
		dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);  // 设置背景为透明
		dialogWindow.requestFeature(Window.FEATURE_NO_TITLE);  //没有标题
		dialogWindow.setGravity(Gravity.CENTER);
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		// Assignment replaces all existing window flags with FLAG_FULLSCREEN alone.
		lp.flags = WindowManager.LayoutParams.FLAG_FULLSCREEN;  //全屏设置
	    //设置窗口位置
	    lp.x = 0; // 新位置X坐标
	    lp.y = 0; // 新位置Y坐标
	    dialogWindow.setAttributes(lp);
		// A tap outside this dialog cancels it.
		setCanceledOnTouchOutside(true);
	}

	protected void initLayout() {
		progressContentView = new WaitProgressView(getContext());
		progressContentView.setLayoutParams(
				new LinearLayout.LayoutParams(
						MetricUtilMain.getDip(getContext(), 120),
						MetricUtilMain.getDip(getContext(), 120)));
		setContentView(progressContentView);
	}

	public void setOnDialogClickListener(OnDialogClickListener onDialogClickListener) {
		this.onDialogClickListener = onDialogClickListener;
	}

	public void onClick(View view) {
	}

	/**
	 * A failed show is printed and swallowed; the caller gets no exception.
	 */
	public void show() {
		try {
			super.show();
		} catch (Throwable th) {
			th.printStackTrace();
		}
	}

	public void dismiss() {
		try {
			super.dismiss();
		} catch (Throwable th) {
			th.printStackTrace();
		}
	}
}
