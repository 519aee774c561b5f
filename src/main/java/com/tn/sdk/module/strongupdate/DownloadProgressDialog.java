/*
 * Builds a full-screen, transparent dialog entirely in code, with a white 280x270dp card in its
 * centre. The card holds a title, a "progress" label with a percentage text, a horizontal bar and
 * a cancel button. Below them is an exit/install row that starts hidden. Outside code drives the
 * dialog through the getters: it updates the title, percentage and bar, and reveals the row
 * through getButtonLayout. onClick forwards install, exit and cancel taps to
 * onInstallClicklListener, a field this class does not declare and so reaches through
 * StrongUpdBaseDialog. Back presses and outside touches are ignored, so the dialog closes only
 * through its buttons or the listener.
 */
package com.tn.sdk.module.strongupdate;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tn.sdk.module.Resource;
import com.tn.sdk.module.TNSDKManager;
import com.tn.sdk.util.MetricUtil;
import com.tn.sdk.util.MetricUtilMain;

public class DownloadProgressDialog extends StrongUpdBaseDialog implements View.OnClickListener {

    /**
     * Held in fields so onClick can match the tapped view by identity and callers can reach the
     * views.
     */
    private Button installButton, exitButton;

    private TextView titleView, progress;

    private  ProgressBar progressBar;
    private Button cancelButton;
    /**
     * Only stored and returned through getUrl and setUrl; no other code in this class reads it.
     */
    private String url = "";
    /**
     * Kept for building the cancel and install buttons and their backgrounds.
     */
    private Context context;
    private RelativeLayout buttonLayout;

    /**
     * The cast to Activity means any other Context type throws ClassCastException here.
     */
    public DownloadProgressDialog(Context context, String url) {
        super(context, android.R.style.Theme);
        this.context = context;
        this.setOwnerActivity((Activity) context);
        this.url = url;
    }

    /**
     * initDialog must run before initView: Window.requestFeature throws once content has been set,
     * and initView calls setContentView.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        initDialog();
        initView();
    }

    private void initView() {
        // 5dp base spacing, used single or doubled for the text, progress and button margins.
        int commonPadding = MetricUtil.getDip(getContext(), 5.0f);
        LinearLayout mainLayout = new LinearLayout(getContext());
        mainLayout.setBackgroundColor(Color.TRANSPARENT);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mainLayout.setGravity(Gravity.CENTER);
        mainLayout.setOrientation(LinearLayout.HORIZONTAL);
        mainLayout.setLayoutParams(layoutParams);
        // The wrap-content root with centre gravity, inside a match-parent window, keeps the card
        // in the middle of the screen.
        setContentView(mainLayout);

        // The outer and inner layouts share the same 280x270dp size and the same white drawable
        // arguments.
        LinearLayout backgroundLayout = new LinearLayout(getContext());
        backgroundLayout.setLayoutParams(new LinearLayout.LayoutParams(MetricUtilMain
                .getDip(getContext(), 280), MetricUtilMain.getDip(getContext(), 270)));
        backgroundLayout.setBackgroundDrawable(Resource.Drawable.draw(getContext(), Color.WHITE,
                4));
        backgroundLayout.setGravity(Gravity.CENTER);
        mainLayout.addView(backgroundLayout);

        LinearLayout cardLayout = new LinearLayout(getContext());
        LinearLayout.LayoutParams cardLayoutParams = new LinearLayout.LayoutParams(MetricUtilMain
                .getDip(getContext(), 280), MetricUtilMain.getDip(getContext(), 270));
        cardLayout.setBackgroundDrawable(Resource.Drawable.draw(getContext(), Color.WHITE,
                4));
        cardLayout.setOrientation(LinearLayout.VERTICAL);

        int lpadding = MetricUtilMain.getDip(getContext(), 15);

        // lpadding is 15dp, so the card has 30dp side padding and 15dp top and bottom padding.
        cardLayout.setPadding(lpadding * 2, lpadding, lpadding * 2, lpadding);
        cardLayout.setLayoutParams(cardLayoutParams);
        backgroundLayout.addView(cardLayout);
        //标题栏 title
        RelativeLayout titleLayout = new RelativeLayout(getContext());
        LinearLayout.LayoutParams titleLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        titleLayout.setLayoutParams(titleLayoutParams);
        cardLayout.addView(titleLayout);
        // Starts as "更新中..." ("updating"); callers can change it through getTitleView.
        titleView = new TextView(getContext());
        titleView.setText("更新中...");
        titleView.setTextColor(0xfff78000);
        titleView.getPaint().setFakeBoldText(true);
        titleView.setTextSize(24);
        RelativeLayout.LayoutParams params_title = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params_title.addRule(RelativeLayout.CENTER_IN_PARENT);
        titleView.setLayoutParams(params_title);
        titleView.setGravity(Gravity.CENTER);
        titleLayout.addView(titleView);

        //内容区
        LinearLayout lineLayout = new LinearLayout(getContext());
        // Fixed 140dp content area whose children are centred vertically: content text, progress
        // row, bar and spacer.
        RelativeLayout.LayoutParams lineLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, MetricUtilMain.getDip(getContext(), 140));
        lineLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        lineLayout.setGravity(Gravity.CENTER_VERTICAL);
        lineLayout.setOrientation(LinearLayout.VERTICAL);
        lineLayout.setLayoutParams(lineLayoutParams);
        cardLayout.addView(lineLayout, lineLayoutParams);
        //更新内容 content
        TextView tvContent = new TextView(getContext());
        RelativeLayout.LayoutParams tvContentParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        tvContentParams.setMargins(0, commonPadding * 2, 0, commonPadding * 2);

        tvContentParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        tvContent.setGravity(Gravity.CENTER_VERTICAL);
        tvContent.setText("");
        tvContent.setTextSize(21);
        tvContent.setTextColor(Color.BLACK);
        lineLayout.addView(tvContent, tvContentParams);

        //下载进度 progress
        RelativeLayout progressTextLayout = new RelativeLayout(getContext());
        RelativeLayout.LayoutParams progressTextLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lineLayout.addView(progressTextLayout, progressTextLayoutParams);
        TextView textViewLoad = new TextView(getContext());
        RelativeLayout.LayoutParams textViewLoadParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        textViewLoad.setPadding(0, commonPadding, 0, commonPadding);
        textViewLoadParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        textViewLoad.setLayoutParams(textViewLoadParams);
        textViewLoad.setGravity(Gravity.LEFT);
        textViewLoad.setText("下载进度:");
        textViewLoad.setTextColor(Color.parseColor("#F79646"));
        textViewLoad.setTextSize(16);
        progressTextLayout.addView(textViewLoad);

        // Starts at "0%" and is right-aligned opposite the label; callers rewrite it through
        // getProgress.
        progress = new TextView(getContext());
        progress.setTextColor(Color.parseColor("#F79646"));
        progress.setText("0%");
        progress.setTextSize(16);
        RelativeLayout.LayoutParams params_progress = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params_progress.setMargins(0, commonPadding, 0, commonPadding);
        params_progress.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        progress.setLayoutParams(params_progress);
        progress.setGravity(Gravity.RIGHT);
        progressTextLayout.addView(progress);

        //进度条 ProgressBar
        progressBar = new ProgressBar(getContext(), null, android.R.attr.progressBarStyleHorizontal);
        LinearLayout.LayoutParams params_progressBar = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        progressBar.setLayoutParams(params_progressBar);
        lineLayout.addView(progressBar);
        // Empty layout that adds only a 5dp gap under the bar.
        RelativeLayout tvRelativeLayout = new RelativeLayout(getContext());
        RelativeLayout.LayoutParams tvRelativeLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        tvRelativeLayoutParams.setMargins(0, commonPadding, 0, 0);
        lineLayout.addView(tvRelativeLayout, tvRelativeLayoutParams);

        //取消下载 cancel button
        cancelButton = new Button(context);
        LinearLayout.LayoutParams cancel_buttonParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, MetricUtilMain
                .getDip(getContext(), 40));
        cancelButton.setBackgroundDrawable(Resource.Drawable.draw(context, Color.WHITE, 4,
                0XFFFD5E3A, 1));
        cancelButton.setGravity(Gravity.BOTTOM);

        cancelButton.setLayoutParams(cancel_buttonParams);
        cancelButton.setText("取消下载");

        cancelButton.setTextSize(16);
        cancelButton.setGravity(Gravity.CENTER);
        cancelButton.setTextColor(0XFFF79646);
        cancelButton.setOnClickListener(this);
        // Added straight to the card under the content area, so it is visible from the start,
        // unlike the exit/install row.
        cardLayout.addView(cancelButton);

        //退出、安装按钮区，初始隐藏
        buttonLayout = new RelativeLayout(getContext());
        RelativeLayout.LayoutParams buttonLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        cardLayout.addView(buttonLayout, buttonLayoutParams);
        // INVISIBLE rather than GONE keeps the row's space reserved, so revealing it does not
        // resize the card. There is no setter; callers show it through getButtonLayout.
        buttonLayout.setVisibility(View.INVISIBLE);

        //退出游戏 exitButton
        exitButton = new Button(getContext());
        // The exit and install buttons are both 100x40dp and sit at opposite ends of the row, each
        // with a 5dp margin on its inner side.
        RelativeLayout.LayoutParams exit_buttonParams = new RelativeLayout.LayoutParams(MetricUtilMain.getDip(getContext(), 100), MetricUtilMain
                .getDip(getContext(), 40));
        exit_buttonParams.setMargins(0, 0, commonPadding, 0);

        exit_buttonParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        exitButton.setBackgroundDrawable(
                Resource.Drawable.draw(getContext(), Color.WHITE, 4, 0XFFFD5E3A,
                        1));
        exitButton.setLayoutParams(exit_buttonParams);
        exitButton.setGravity(Gravity.CENTER);
        exitButton.setText("退出游戏");

        exitButton.setTextSize(16);
        exitButton.setTextColor(Color.parseColor("#F79646"));
        exitButton.setOnClickListener(this);
        buttonLayout.addView(exitButton, exit_buttonParams);

        //立即安装 installButton
        installButton = new Button(context);
        RelativeLayout.LayoutParams install_buttonParams = new RelativeLayout.LayoutParams(MetricUtilMain.getDip(getContext(), 100), MetricUtilMain
                .getDip(getContext(), 40));
        installButton
                .setBackgroundDrawable(Resource.Drawable.draw(context, 0XFFFD5E3A,
                        4));
        install_buttonParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        install_buttonParams.setMargins(commonPadding, 0, 0, 0);

        installButton.setLayoutParams(install_buttonParams);
        installButton.setGravity(Gravity.CENTER);
        installButton.setText("立即安装");

        installButton.setTextSize(16);

        installButton.setTextColor(Color.WHITE);
        installButton.setOnClickListener(this);
        buttonLayout.addView(installButton, install_buttonParams);

    }

    /**
     * Stretches the window to the whole screen with a transparent background, so only the card is
     * drawn.
     */
    private void initDialog() {
        Window dialogWindow = getWindow();

        dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
        dialogWindow.requestFeature(Window.FEATURE_NO_TITLE);
        dialogWindow.setGravity(Gravity.CENTER);

        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        //全屏 窗口
        lp.flags = WindowManager.LayoutParams.FLAG_FULLSCREEN;
        lp.x = 0;
        lp.y = 0;
        dialogWindow.setAttributes(lp);

        this.setCanceledOnTouchOutside(false);

    }

    /**
     * Install and cancel only notify the listener and do nothing if it is null. Exit notifies the
     * listener if one is set, then always dismisses and force-quits through TNSDKManager. An
     * exception from dismiss skips forceQuit, and any exception there is printed and swallowed.
     */
    @Override
    public void onClick(View v) {
        if (v == installButton) {
            if (onInstallClicklListener != null) {
                onInstallClicklListener.install(this);
            }
        } else if (v == exitButton) {
            if (onInstallClicklListener != null) {
                onInstallClicklListener.exit(this);
            }

            try {
                this.dismiss();
                TNSDKManager
                        .getInstance(getContext())
                        .forceQuit();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (v == cancelButton) {
            if (onInstallClicklListener != null) {
                onInstallClicklListener.cancelDownload(this);
            }
        }

    }

    /**
     * Left empty so the back key cannot close the dialog while an update is shown.
     */
    @Override
    public void onBackPressed() {

    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public ProgressBar getProgressBar() {
        return progressBar;
    }

    /**
     * Setters only replace the stored reference; the view already in the layout is not swapped.
     * Because onClick compares taps against these fields, setting a different button stops taps on
     * the on-screen one from matching.
     */
    public void setProgressBar(ProgressBar progressBar) {
        this.progressBar = progressBar;
    }

    public TextView getProgress() {
        return progress;
    }

    public void setProgress(TextView progress) {
        this.progress = progress;
    }

    public Button getInstallButton() {
        return installButton;
    }

    public void setInstallButton(Button installButton) {
        this.installButton = installButton;
    }

    public Button getExitButton() {
        return exitButton;
    }

    public void setExitButton(Button exitButton) {
        this.exitButton = exitButton;
    }


    public TextView getTitleView() {
        return titleView;
    }

    public void setTitleView(TextView titleView) {
        this.titleView = titleView;
    }

    public Button getCancelButton() {
        return cancelButton;
    }

    public void setCancelButton(Button cancelButton) {
        this.cancelButton = cancelButton;
    }

    /**
     * The one way to reach the hidden exit/install row, for example to make it visible when a
     * download finishes.
     */
    public RelativeLayout getButtonLayout() {
        return buttonLayout;
    }


}
