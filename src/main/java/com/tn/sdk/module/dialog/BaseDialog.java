/*
 * Base for dialogs that close when touched outside their window, set by both constructors;
 * subclasses can report presses through the stored OnDialogCliclListener, which this class never
 * calls.
 */
package com.tn.sdk.module.dialog;

import android.app.Dialog;
import android.content.Context;

/**
 * description：Dialog的基类,提供点击回调
 */
public class BaseDialog extends Dialog {
	protected OnDialogCliclListener onDialogCliclListener;

	public BaseDialog(Context context) {
		super(context);
		setCanceledOnTouchOutside(true);
	}

	public BaseDialog(Context context, int theme) {
		super(context, theme);
		setCanceledOnTouchOutside(true);
	}

	public void setOnDialogCliclListener(OnDialogCliclListener onDialogCliclListener) {
		this.onDialogCliclListener = onDialogCliclListener;
	}

	/**
	 * description：Dialog的点击回调
	 */
	public interface OnDialogCliclListener {
		public void onClick(Dialog dialog, int which);
	}

}
