/*
 * Modal debug dialog that shows a message and reports through DebugCallback when it is closed. The
 * message and callback come from the constructor and can be replaced with setDebugContent;
 * setUiBeforeShow reads them, so a replacement only takes effect if it is made before that call.
 * Both buttons behave the same way: they call onFinish and then dismiss.
 */
package com.fennotix.sdk.module.common;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.fennotix.sdk.framework.custom.ResUtils;
import com.fennotix.sdk.framework.view.dialog.BaseDialog;

/**
 * <p>描述：TN_SDK调试弹框</p>
 */
public class TNDebugDialog extends BaseDialog<TNDebugDialog> {

    private String mDebugMsg;
    private TextView debugTv;
    private Button cancelBtn, confirmBtn;
    private DebugCallback mDebugCallback;

    public interface DebugCallback {
        void onFinish();
    }


    public TNDebugDialog(Context context, String msg, DebugCallback callback) {
        super(context, false);
        mDebugCallback = callback;
        mDebugMsg = msg;
    }


    public void setDebugContent(String msg, DebugCallback callback) {
        mDebugMsg = msg;
        mDebugCallback = callback;
    }

    @Override
    public View onCreateView() {
        View rootView =  LayoutInflater.from(mContext).inflate(ResUtils.getLayoutID("tn_common_debug_layout", mContext),null);

        debugTv = rootView.findViewById(ResUtils.getID("tn_common_dl_debug_tv", mContext));
        cancelBtn = rootView.findViewById(ResUtils.getID("tn_common_dl_cancel", mContext));
        confirmBtn = rootView.findViewById(ResUtils.getID("tn_common_dl_confirm", mContext));

        // The back key and outside touches cannot close it, so a button click is the only way out
        // and onFinish always runs before the dialog goes away.
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        return rootView;
    }

    @Override
    public void setUiBeforeShow() {
        // A null or empty message leaves whatever text the layout already has.
        if (!TextUtils.isEmpty(mDebugMsg)) {
            debugTv.setText(mDebugMsg);
        }

        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mDebugCallback != null) {
                    mDebugCallback.onFinish();
                }
                dismiss();
            }
        });
        // Same action as cancel; either button ends the dialog in the same way.
        confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mDebugCallback != null) {
                    mDebugCallback.onFinish();
                }
                dismiss();
            }
        });
    }
}
