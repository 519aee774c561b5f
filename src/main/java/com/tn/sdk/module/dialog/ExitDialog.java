/*
 * Shows a small centred box that asks whether to leave the game and reports the answer to the SDK
 * listener held in SDKInitInfo. getInstance hands out one shared dialog per Context. On first
 * show, onCreate sets up the window and then builds every view in code, with no layout file.
 * Confirm dismisses the dialog, sends the exit report through NetRequestApi and passes
 * EXIT_SUCCESS to onExit; cancel dismisses it and passes EXIT_CANCEL. getDestoryInstance dismisses
 * the shared instance and clears it.
 */
package com.tn.sdk.module.dialog;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tn.sdk.httpbase.NetRequestApi;
import com.tn.sdk.module.Resource;
import com.tn.sdk.module.TNSDKManager;
import com.tn.sdk.module.callback.StateCodes;
import com.tn.sdk.sdkinterface.entity.SDKInitInfo;
import com.tn.sdk.util.MetricUtilMain;

/**
 * 退出
 */

public class ExitDialog extends BaseDialog implements android.view.View.OnClickListener {
    /**
     * Shared instance returned by getInstance. It is built with the one-argument constructor, which
     * sets context and takes sdkInitInfo from the initialised TNSDKManager.
     */
    private static  ExitDialog exitDialoginstance;
    /**
     * Kept as passed in. The button TextViews, their side margins, the exit report and the reuse
     * check in getInstance all use this rather than getContext().
     */
    private Context context;
    private TextView confirmButton;
    private TextView cancelButton;
    /**
     * Holds the listener that both buttons report to, so it must carry a non-null listener by the
     * time either button is pressed.
     */
    private SDKInitInfo sdkInitInfo;

    public ExitDialog(Context context) {
        super(context);
        this.context = context;
        // Read once, at construction. TNSDKManager must therefore hold its init info before the
        // first getInstance call, and a later change there is not seen by this dialog.
        this.sdkInitInfo = TNSDKManager.getInstance().getSdkInitInfo();
    }

    /**
     * Both button handlers read context and sdkInitInfo; this constructor takes them from the caller.
     */
    public ExitDialog(Context context, SDKInitInfo sdkInitInfo) {
        super(context);
        this.sdkInitInfo = sdkInitInfo;
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initDialog must run before initView because requestFeature on the window is only allowed
        // before setContentView adds content; Android throws if the order is reversed.
        initDialog();
        initView();
    }

    /**
     * Creates one instance lazily under the class lock. Later calls with the same context return
     * that same instance; a call with another context builds a new one on it. getDestoryInstance
     * drops it when the SDK is destroyed.
     */
    public static  synchronized ExitDialog getInstance(Context context) {
        // The Context is compared by reference. Any other Context object, even another instance of
        // the same activity, builds a fresh dialog in place of the stored one.
        if (exitDialoginstance == null || exitDialoginstance.context != context) {
            exitDialoginstance = new ExitDialog(context);
        }
        return exitDialoginstance;
    }

    /**
     * Dismisses the shared dialog and drops it, so it no longer keeps its activity.
     */
    public static void getDestoryInstance() {
        if (exitDialoginstance != null) {
            exitDialoginstance.dismiss();
            exitDialoginstance = null;
        }
    }

    /**
     * 初始化View
     */
    private void initView() {
        // Base spacing unit. Here it is used only as the card's top padding.
        int margin = MetricUtilMain.getDip(getContext(), 5);
        LinearLayout linearLayout = new LinearLayout(getContext());
        linearLayout.setBackgroundColor(Color.TRANSPARENT);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        linearLayout.setLayoutParams(layoutParams);
        // The outer wrap-content row is the content view. The window, also set to wrap content in
        // initDialog, therefore takes the size of the fixed card inside it.
        setContentView(linearLayout);

        // 父container
        LinearLayout mainLayout = new LinearLayout(getContext());
        // The card has a fixed size. Its 150 height must fit the top padding, the wrapped title,
        // the 80-high content area, the 1-high divider and the 40-high button row, all measured
        // through getDip, so enlarging one of them can clip the buttons.
        LinearLayout.LayoutParams mainParams = new LinearLayout.LayoutParams(
                MetricUtilMain.getDip(getContext(), 200), MetricUtilMain.getDip(getContext(), 150));
        mainLayout.setBackgroundDrawable(Resource.Drawable.draw(getContext(), Color.WHITE, 8, Color.WHITE, 1));
        mainLayout.setOrientation(LinearLayout.VERTICAL);
        mainLayout.setPadding(0, margin, 0, 0);
        mainLayout.setLayoutParams(mainParams);
        linearLayout.addView(mainLayout);

        //标题layout
        RelativeLayout titleLayout = new RelativeLayout(getContext());
        LinearLayout.LayoutParams tlParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);
        titleLayout.setLayoutParams(tlParams);
        mainLayout.addView(titleLayout);

        //标题title
        TextView titleView = new TextView(getContext());
        titleView.setText("退出游戏");
        titleView.setTextColor(0XFFFD5E3A);
        titleView.setTextSize(18);
        RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        titleParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        titleView.setLayoutParams(titleParams);
        titleView.setGravity(Gravity.CENTER);
        titleLayout.addView(titleView);

        //============================内容layout===============================
        RelativeLayout contentLayout = new RelativeLayout(getContext());
        RelativeLayout.LayoutParams contentParams = new RelativeLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, MetricUtilMain.getDip(getContext(), 80));
        contentParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        contentLayout.setLayoutParams(contentParams);
        mainLayout.addView(contentLayout);

        //内容提示信息
        TextView tvContent = new TextView(getContext());
        RelativeLayout.LayoutParams tvContentParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        tvContentParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        tvContent.setText("是否确定退出游戏");
        tvContent.setTextSize(15);
        tvContent.setTextColor(Color.BLACK);
        contentLayout.addView(tvContent, tvContentParams);

        // 分割线h
        View viewLineH = new View(getContext());
        viewLineH.setLayoutParams(
                new ViewGroup.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, MetricUtilMain.getDip(getContext(), 1)));
        viewLineH.setBackgroundColor(0XFFFD5E3A);
        mainLayout.addView(viewLineH);

        LinearLayout buttonLayout = new LinearLayout(getContext());
        LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);
        buttonLayout.setOrientation(LinearLayout.HORIZONTAL);
        buttonLayout.setGravity(Gravity.CENTER_VERTICAL);
        buttonLayout.setLayoutParams(buttonParams);
        mainLayout.addView(buttonLayout);
        //确定退出
        confirmButton = new TextView(context);
        // Both buttons use MATCH_PARENT width with weight 1, so the row's negative leftover is
        // split equally and each ends up with the same width on either side of the 1-wide divider.
        // The outer 5 margins keep them off the card's edges.
        LinearLayout.LayoutParams confirmButtonLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                MetricUtilMain.getDip(getContext(), 40), 1);
        confirmButtonLayoutParams.setMargins(MetricUtilMain.getDip(context, 5), 0, 0, 0);
        confirmButton.setLayoutParams(confirmButtonLayoutParams);
        confirmButton.setText("确定");
        confirmButton.setTextSize(16);
        confirmButton.setGravity(Gravity.CENTER);
        confirmButton.setTextColor(Color.BLACK);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes first. Exceptions from the exit report are caught, so
                // onExit still reaches the listener after a confirm.
                dismiss();
                try {
                    // The NetRequestApi instance is fetched with the stored context, not the
                    // dialog's own getContext().
                    NetRequestApi.getInstance(context).exitGameSdk();
                }catch (Exception e){
                    e.printStackTrace();
                }
                sdkInitInfo.getSdkListener().onExit(StateCodes.EXIT_SUCCESS);

            }

        });
        buttonLayout.addView(confirmButton);

        View viewLine = new View(getContext());
        viewLine.setLayoutParams(
                new ViewGroup.LayoutParams(MetricUtilMain.getDip(getContext(), 1), LinearLayout.LayoutParams.MATCH_PARENT));
        viewLine.setBackgroundColor(0XFFFD5E3A);
        buttonLayout.addView(viewLine);

        //取消退出
        cancelButton = new TextView(context);
        LinearLayout.LayoutParams cancelButtonLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                MetricUtilMain.getDip(getContext(), 40), 1);
        cancelButtonLayoutParams.setMargins(0, 0, MetricUtilMain.getDip(context, 5), 0);
        cancelButton.setLayoutParams(cancelButtonLayoutParams);
        cancelButton.setText("取消");
        cancelButton.setTextSize(16);
        cancelButton.setGravity(Gravity.CENTER);
        cancelButton.setTextColor(0XFFFD5E3A);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel closes the dialog and reports EXIT_CANCEL without making any exit report
                // call.
                dismiss();
                sdkInitInfo.getSdkListener().onExit(StateCodes.EXIT_CANCEL);
            }
        });
        buttonLayout.addView(cancelButton);
    }

    /**
     * 初始化弹框
     */
    private void initDialog() {
        Window dialogWindow = this.getWindow();
        // With wrap-content size and a transparent window background, the card's own rounded white
        // drawable is the only visible frame.
        dialogWindow.setLayout(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
        dialogWindow.requestFeature(Window.FEATURE_NO_TITLE);
        dialogWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Plain assignment replaces every flag the window had with FLAG_FULLSCREEN alone, instead
        // of adding to them.
        lp.flags = WindowManager.LayoutParams.FLAG_FULLSCREEN;
        lp.x = 0;
        lp.y = 0;
        dialogWindow.setAttributes(lp);
        // A touch outside dismisses the dialog without running either button handler, so this
        // class calls no onExit on that path.
        this.setCanceledOnTouchOutside(true);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void show() {
        super.show();
    }
}
