/*
 * Shows a message with a confirm button and, when isCancel is true, a cancel button, reporting the
 * choice through ConfirmCallback. Views are found by resource name through ResUtils, so the layout
 * and ids named here must exist in the app's resources. Each button dismisses the dialog and then
 * calls back; Back or an outside touch cancels only when isCancel allows it, reaching onCancel
 * through the cancel listener. Button clicks go through dismiss, not cancel, so onCancel is not
 * reported twice.
 */
package com.fennotix.sdk.module.common;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.fennotix.sdk.framework.custom.ResUtils;
import com.fennotix.sdk.framework.view.dialog.BaseDialog;

/**
 * Confirm dialog. isCancel shows the cancel button and lets Back or an outside touch cancel it
 * (reported as onCancel).
 */
public class TNConfirmDialog extends BaseDialog<TNConfirmDialog> {

    private final String mContent;
    private final boolean isCancel;
    private final ConfirmCallback mCallback;
    private TextView contentTv;
    private Button cancelBtn, confirmBtn;

    public interface ConfirmCallback {
        void onCancel();

        void onConfirm();
    }

    public TNConfirmDialog(Context context, String content, boolean isCancel, ConfirmCallback callback) {
        // false: the dialog takes no typed input, so the window does not resize for the keyboard.
        super(context, false);
        mContent = content;
        this.isCancel = isCancel;
        mCallback = callback;
    }

    @Override
    public View onCreateView() {
        View rootView = LayoutInflater.from(mContext).inflate(ResUtils.getLayoutID("tn_common_confirm_layout", mContext), null);
        contentTv = rootView.findViewById(ResUtils.getID("tn_common_cl_tv", mContext));
        cancelBtn = rootView.findViewById(ResUtils.getID("tn_common_cl_cancel_btn", mContext));
        confirmBtn = rootView.findViewById(ResUtils.getID("tn_common_cl_confirm_btn", mContext));

        // Set here, in the one-time onCreateView, because isCancel never changes after
        // construction.
        setCancelable(isCancel);
        setCanceledOnTouchOutside(isCancel);
        setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (mCallback != null) {
                    mCallback.onCancel();
                }
            }
        });
        return rootView;
    }

    @Override
    public void setUiBeforeShow() {
        // Runs on each show; the click listeners set here replace the earlier ones rather than
        // adding to them.
        contentTv.setText(mContent);
        cancelBtn.setVisibility(isCancel ? View.VISIBLE : View.GONE);
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // dismiss runs before the callback, so anything the callback shows appears after
                // this dialog has begun to close.
                dismiss();
                if (mCallback != null) {
                    mCallback.onCancel();
                }
            }
        });
        confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (mCallback != null) {
                    mCallback.onConfirm();
                }
            }
        });
    }
}
