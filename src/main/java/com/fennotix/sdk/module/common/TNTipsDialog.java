/*
 * Shows a one-message dialog in one of two button modes, chosen by which constructor ran: only one
 * of the two callback fields is ever set. onCreateView finds the views and sets how the dialog can
 * be cancelled. setUiBeforeShow then fills in the text, shows one button row and wires the clicks,
 * so it depends on the views that onCreateView stored. Each button dismisses the dialog before it
 * calls back.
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
 * Tips dialog. With a TipsConfirmCallback it has one confirm button and cannot be cancelled; with
 * a TipsCallback it has cancel and confirm, and isCancel lets Back or an outside touch cancel it
 * (reported as onCancel).
 */
public class TNTipsDialog extends BaseDialog<TNTipsDialog> {

    private final String mContent;
    private final boolean isCancel;
    /**
     * Only the one-button constructor sets this field. mTipsCallback then stays null, and that
     * null is what selects the one-button row.
     */
    private TipsConfirmCallback mConfirmCallback;
    private TipsCallback mTipsCallback;
    private TextView contentTv;
    /**
     * type1Ll is shown in two-button mode and type2Ll in one-button mode; the other row is set to
     * GONE.
     */
    private View type1Ll, type2Ll;
    private Button cancelBtn, confirmBtn, confirm2Btn;

    public interface TipsConfirmCallback {
        void onConfirm();
    }

    public interface TipsCallback {
        void onCancel();

        void onConfirm();
    }

    public TNTipsDialog(Context context, String content, TipsConfirmCallback callback) {
        super(context, false);
        mContent = content;
        // One-button dialogs are never cancellable, so Back and outside touches do nothing and
        // only confirm2 closes the dialog.
        isCancel = false;
        mConfirmCallback = callback;
    }

    public TNTipsDialog(Context context, boolean isCancel, String content, TipsCallback callback) {
        super(context, false);
        mContent = content;
        this.isCancel = isCancel;
        mTipsCallback = callback;
    }

    @Override
    public View onCreateView() {
        // ResUtils looks up the layout and each view id by resource name in mContext, not through
        // R constants.
        View rootView = LayoutInflater.from(mContext).inflate(ResUtils.getLayoutID("tn_common_tips_layout", mContext), null);
        contentTv = rootView.findViewById(ResUtils.getID("tn_common_tl_content_tv", mContext));
        type1Ll = rootView.findViewById(ResUtils.getID("tn_common_tl_type1_ll", mContext));
        type2Ll = rootView.findViewById(ResUtils.getID("tn_common_tl_type2_ll", mContext));
        cancelBtn = rootView.findViewById(ResUtils.getID("tn_common_tl_cancel", mContext));
        confirmBtn = rootView.findViewById(ResUtils.getID("tn_common_tl_confirm", mContext));
        confirm2Btn = rootView.findViewById(ResUtils.getID("tn_common_tl_confirm2", mContext));

        // The single isCancel flag governs both Back and outside touches; when it is false, only a
        // button can close the dialog.
        setCancelable(isCancel);
        setCanceledOnTouchOutside(isCancel);
        // This listener covers Back and outside touches. Button clicks call dismiss(), which does
        // not trigger it, so they report onCancel themselves.
        setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (mTipsCallback != null) {
                    mTipsCallback.onCancel();
                }
            }
        });
        return rootView;
    }

    @Override
    public void setUiBeforeShow() {
        contentTv.setText(mContent);
        // For example, a dialog made with the TipsCallback constructor has a non-null
        // mTipsCallback, so type1Ll is shown and type2Ll is gone.
        boolean twoButtons = mTipsCallback != null;
        type1Ll.setVisibility(twoButtons ? View.VISIBLE : View.GONE);
        type2Ll.setVisibility(twoButtons ? View.GONE : View.VISIBLE);

        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the callback runs, so it is already closing when
                // the callback acts.
                dismiss();
                if (mTipsCallback != null) {
                    mTipsCallback.onCancel();
                }
            }
        });
        confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (mTipsCallback != null) {
                    mTipsCallback.onConfirm();
                }
            }
        });
        // confirm2 is the one-button mode's button. It reports to mConfirmCallback, which is null
        // in two-button mode, so a click there only closes the dialog.
        confirm2Btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (mConfirmCallback != null) {
                    mConfirmCallback.onConfirm();
                }
            }
        });
    }
}
