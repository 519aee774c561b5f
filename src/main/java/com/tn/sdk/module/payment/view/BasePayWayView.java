/*
 * Base for a vertical payment-method panel: it pads itself, can append an HTML reminder and a
 * full-width confirm button, and forwards a button press to an OnPayClickListener with its pay
 * way, amount and award code. The amount sent is the totalFee given to the constructor. After the
 * first press that reaches a listener, the button stops being clickable, so this class submits at
 * most one payment per view.
 */
package com.tn.sdk.module.payment.view;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.tn.sdk.util.MetricUtilMain;

public class BasePayWayView extends LinearLayout implements View.OnClickListener{
    protected Context context;
    private EditText codeEditText;
    protected LinearLayout mainLinearLayout;

    protected String payway;
    private float amount;
    protected float totalFee;
    private Button payButton;

    private String strVip = "";
    private OnPayClickListener onPayClickListener;

    public BasePayWayView(Context context, String payWay, float totalFee) {
        super(context);
        this.context = context;
        this.payway = payWay;
        this.totalFee = totalFee;
        this.amount = totalFee;
        // initView is protected and called from the constructor, so an override runs before the
        // subclass's own field initializers.
        initView();
    }

    protected void initView() {
        this.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        this.setLayoutParams(lp);
        int margin5 = MetricUtilMain.getDip(getContext(), 5);
        // The padding is twice the 5-dip unit on every side.
        setPadding(margin5 * 2, margin5 * 2, margin5 * 2, margin5 * 2);

    }

    /**
     * Adds to mainLinearLayout rather than to this view, so mainLinearLayout must be assigned
     * first. info is parsed as HTML, so any tags in it are rendered.
     */
    protected void addReminderView(String info) {
        int margin5 = MetricUtilMain.getDip(getContext(), 5);

        TextView reminder = new TextView(getContext());
        reminder.setText(Html.fromHtml(info));
        reminder.setTextColor(0xff333333);
        reminder.setTextSize(14f);
        LinearLayout.LayoutParams reminder_lp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        reminder_lp.setMargins(0, margin5, 0, 0);
        reminder.setLayoutParams(reminder_lp);
        mainLinearLayout.addView(reminder);
    }

    /**
     * Unlike the reminder, the button goes directly onto this view, after whatever children are
     * already there. Its clicks come back to onClick below.
     */
    protected void addPayButton() {
        int margin5 = MetricUtilMain.getDip(getContext(), 5);
        LinearLayout.LayoutParams payButton_lp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        payButton_lp.setMargins(0, margin5 * 2, 0, 0);
        payButton = new Button(context);
        payButton.setText("确定支付");
        payButton.setTextColor(Color.WHITE);
        payButton.setTextSize(18);
        payButton.setPadding(0, margin5, 0, margin5);
        payButton.setLayoutParams(payButton_lp);
        payButton.setOnClickListener(this);

        addView(payButton);

    }

    /**
     * 提示显示
     */
    protected void makeToast(String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }


    @Override
    public void onClick(View v) {
        // Both conditions are needed: a press with no listener set does nothing and leaves the
        // button clickable.
        if (v == payButton && onPayClickListener != null) {
            onPayClickListener.onClick(payway, amount, getAwardCode());
            // Nothing in this class makes the button clickable again.
            payButton.setClickable(false);
        }

    }

    public void setOnPayClickListener(OnPayClickListener onPayClickListener) {
        this.onPayClickListener = onPayClickListener;

    }

    public OnPayClickListener getOnPayClickListener() {
        return onPayClickListener;
    }

    /**
     * Returns an empty string when there is no code field, so the listener always receives a
     * non-null code.
     */
    public String getAwardCode() {
        if (codeEditText == null) return "";
        else return codeEditText.getText().toString() == null ? "" : codeEditText.getText().toString();
    }
}
