/*
 * Dialog that asks the user for a whole-number amount and reports it through SelectCallback.
 * onCreateView inflates the layout by resource name, finds the input field and two buttons, and
 * routes a back-key cancel to onCancel. setUiBeforeShow uses those views, so it must run after
 * onCreateView, and wires both buttons. Confirm forwards the trimmed text only when it parses to
 * an int that is not 0 and not above 100000; otherwise it shows a tip and leaves the dialog open.
 */
package com.fennotix.sdk.module.common;

import android.content.Context;
import android.content.DialogInterface;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.fennotix.sdk.framework.custom.ResUtils;
import com.fennotix.sdk.framework.custom.TNViewUtils;
import com.fennotix.sdk.framework.view.dialog.BaseDialog;

public class SelectMoneyView extends BaseDialog<SelectMoneyView> {

    private EditText inputEt;
    private Button confirmBtn, cancelBtn;
    private SelectCallback mSelectCallback;

    public SelectMoneyView(Context context, SelectCallback selectCallback) {
        super(context, true);
        mSelectCallback = selectCallback;
    }

    @Override
    public View onCreateView() {
        View rootView = LayoutInflater.from(mContext).inflate(ResUtils.getLayoutID("tn_pay_select_money_layout",
                mContext), null);
        inputEt = rootView.findViewById(ResUtils.getID("rsdk_pay_sml_input_et", mContext));
        confirmBtn = rootView.findViewById(ResUtils.getID("rsdk_pay_sml_confirm_btn", mContext));
        cancelBtn = rootView.findViewById(ResUtils.getID("rsdk_pay_sml_cancel_btn", mContext));
        // Touching outside does nothing, but the back key still cancels, which reaches the
        // listener below and so onCancel.
        setCanceledOnTouchOutside(false);
        setCancelable(true);
        setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (mSelectCallback != null) {
                    mSelectCallback.onCancel();
                }
            }
        });
        return rootView;
    }

    @Override
    public void setUiBeforeShow() {
        // Only sets the keyboard type; the text is still validated on confirm.
        inputEt.setRawInputType(InputType.TYPE_CLASS_NUMBER);
        confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String inputMoney = inputEt.getText().toString().trim();
                int money;

                try {
                    // Non-numeric text and values past the int range, such as 99999999999, throw
                    // here and get the tip instead.
                    money = Integer.parseInt(inputMoney);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                    TNViewUtils.sdkShowTips(mContext, "请输入正常金额！");
                    return;
                }

                if (money == 0) {
                    TNViewUtils.sdkShowTips(mContext, "当前金额为0！");
                } else if (money > 100000) {
                    TNViewUtils.sdkShowTips(mContext, "当前金额大于十万！");
                } else {
                    if (mSelectCallback != null) {
                        // Passes the trimmed string, not the parsed number, so "0500" arrives as
                        // "0500" although it was checked as 500.
                        mSelectCallback.onConfirm(inputMoney);
                    }
                    dismiss();
                }
            }
        });
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mSelectCallback != null) {
                    mSelectCallback.onCancel();
                }
                // A plain dismiss does not fire the cancel listener, so onCancel runs once per
                // cancel click.
                dismiss();
            }
        });
    }


    public interface SelectCallback {
        void onConfirm(String money);
        void onCancel();
    }
}
