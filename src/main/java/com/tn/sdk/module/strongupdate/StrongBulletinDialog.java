/*
 * Shows a centred update notice built entirely in code: a title, a scrollable HTML message and two
 * side-by-side buttons. The constructor only stores the title, URL, message and update type.
 * onCreate then sets up the window and builds the view tree. The confirm button passes the stored
 * URL to the listener inherited from StrongUpdBaseDialog, and the cancel button closes the dialog
 * and its owner Activity. The context must be an Activity, because it is cast to one both at
 * construction and on cancel.
 */
package com.tn.sdk.module.strongupdate;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.tn.sdk.module.Resource;
import com.tn.sdk.module.TNSDKManager;
import com.tn.sdk.util.MetricUtil;
import com.tn.sdk.util.MetricUtilMain;

public class StrongBulletinDialog extends StrongUpdBaseDialog implements View.OnClickListener {

    private String title = "";
    private String url = "";
    private String info = "";
    /**
     * Kept apart from getContext() because a Dialog built with a theme returns a theme wrapper
     * there, not the Activity itself, and the cancel path needs the Activity so it can finish it.
     */
    private Context activityContext;
    private Button submitButton, cancelButton;
    /**
     * Only the value 3 changes behaviour: on cancel it also calls forceQuit after the Activity is
     * finished.
     */
    private int updateType;

    public StrongBulletinDialog(Context context, String title,
                                String url, String info, int updateType) {
        // Passes the platform base theme; initDialog then makes the window background transparent,
        // so only the white card drawn in initView is visible.
        super(context, android.R.style.Theme);
        // 设置成Activity的子窗口
        this.setOwnerActivity((Activity) context);
        this.title = title;
        this.url = url;
        this.info = info;
        activityContext = context;
        this.updateType = updateType;
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before initView, because Window.requestFeature throws once setContentView has
        // added content.
        initDialog();
        initView();
    }

    /**
     * Builds the nesting: a wrap-content root holds a 280x270 card, and inside it a vertical
     * layout with 15 padding stacks the title row, a fixed 160-high message area and the button
     * row. All sizes except the base margin go through MetricUtilMain.getDip.
     */
    private void initView() {

        // The base margin sets the other spacings: with 5 it gives 30 above the message, 10 below
        // it and 10 on each button's inner side, so the gap between the two buttons is 20.
        int margin = MetricUtil.getDip(getContext(), 5);
        LinearLayout linearLayout = new LinearLayout(getContext());
        linearLayout.setBackgroundColor(Color.TRANSPARENT);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        linearLayout.setLayoutParams(layoutParams);

        setContentView(linearLayout);

        // This card and mainLayout below get the same 280x270 size and the same white drawable;
        // mainLayout fills the card exactly and carries the padding.
        LinearLayout backgroundLayout = new LinearLayout(getContext());
        backgroundLayout.setLayoutParams(new LinearLayout.LayoutParams(
                MetricUtilMain.getDip(getContext(), 280),
                MetricUtilMain.getDip(getContext(), 270)));
        backgroundLayout.setBackgroundDrawable(Resource.Drawable.draw(
                getContext(), Color.WHITE, 4));

        backgroundLayout.setGravity(Gravity.CENTER);
        linearLayout.addView(backgroundLayout);

        LinearLayout mainLayout = new LinearLayout(getContext());
        LinearLayout.LayoutParams mainParams = new LinearLayout.LayoutParams(
                MetricUtilMain.getDip(getContext(), 280),
                MetricUtilMain.getDip(getContext(), 270));
        // 设置大布局的背景颜色
        mainLayout.setBackgroundDrawable(Resource.Drawable.draw(
                getContext(), Color.WHITE, 4));
        mainLayout.setOrientation(LinearLayout.VERTICAL);
        int lMargin = MetricUtilMain.getDip(getContext(), 15);
        mainLayout.setPadding(lMargin, lMargin, lMargin,
                lMargin);
        mainLayout.setLayoutParams(mainParams);
        backgroundLayout.addView(mainLayout);

        RelativeLayout titleLayout = new RelativeLayout(getContext());
        LinearLayout.LayoutParams tlParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        titleLayout.setLayoutParams(tlParams);
        mainLayout.addView(titleLayout);

        TextView titleView = new TextView(getContext());
        titleView.setText(title);
        titleView.setTextColor(0xFFF78000);
        titleView.setTextSize(20);
        RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);

        titleParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        titleView.setLayoutParams(titleParams);
        titleView.setGravity(Gravity.CENTER);
        titleLayout.addView(titleView);

        RelativeLayout contentLayout = new RelativeLayout(getContext());
        // The fixed 160 height means longer text scrolls inside the ScrollView instead of growing
        // the card.
        RelativeLayout.LayoutParams contentParams = new RelativeLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                MetricUtilMain.getDip(getContext(), 160));
        contentLayout.setGravity(Gravity.CENTER);
        contentParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        contentLayout.setLayoutParams(contentParams);
        mainLayout.addView(contentLayout, contentParams);

        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);
        ScrollView scrollView = new ScrollView(getContext());
        scrollView.setLayoutParams(params);
        scrollView.setBackgroundColor(0xffffffff);
        // With the scroll bar and the overscroll effect turned off, long text scrolls with no
        // visible indicator.
        scrollView.setVerticalScrollBarEnabled(false);
        scrollView.setHorizontalFadingEdgeEnabled(false);
        scrollView.setOverScrollMode(View.OVER_SCROLL_NEVER);

        contentLayout.addView(scrollView);

        LinearLayout mainCenLinearLayout = new LinearLayout(getContext());
        LinearLayout.LayoutParams mainCenlayoutparams = new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);
        mainCenLinearLayout.setPadding(0, margin * 6, 0, margin * 2);
        mainCenLinearLayout.setOrientation(LinearLayout.VERTICAL);
        mainCenLinearLayout.setGravity(Gravity.CENTER);
        mainCenLinearLayout.setLayoutParams(mainCenlayoutparams);
        scrollView.addView(mainCenLinearLayout);

        TextView infoView = new TextView(getContext());
        // LinkMovementMethod makes anchors in the HTML message clickable; if setting it fails, the
        // error is printed and the text is still shown, only without link handling.
        try {
            infoView.setMovementMethod(LinkMovementMethod.getInstance());
        } catch (Exception e) {
            e.printStackTrace();
        }
        String local_info = " 您当前游戏的版本太低，可能会导致无法开始游戏。为保证游戏正常运行，是否立即进行更新？<br/><br/>" +
                "温馨提示：<br/>" +
                "游戏更新时需要消耗流量，建议您在WiFi环境下进行更新。";
        // A null or empty message is replaced by the built-in notice, and the info field itself is
        // overwritten with it.
        if (TextUtils.isEmpty(info)) {
            info = local_info;
        }
        Log.v("shoumeng_debug", "info\n" + info);
        // Html.fromHtml renders the message as HTML, so the default's <br/> tags become line
        // breaks and a caller-supplied message may carry links or formatting.
        infoView.setText(Html.fromHtml(info));
        infoView.setTextSize(18);
        infoView.setTextColor(0xFF000000);
        LinearLayout.LayoutParams infoParams = new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);
        infoView.setLayoutParams(infoParams);
        mainCenLinearLayout.addView(infoView);

        LinearLayout buttonLayout = new LinearLayout(getContext());
        LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        buttonLayout.setOrientation(LinearLayout.HORIZONTAL);
        buttonLayout.setGravity(Gravity.CENTER_VERTICAL);
        buttonLayout.setLayoutParams(buttonParams);
        mainLayout.addView(buttonLayout);

        cancelButton = new Button(getContext());
        // Both buttons use MATCH_PARENT width with weight 1, so they split the row's width equally
        // after their 10 inner margins.
        LinearLayout.LayoutParams cancelButtonParams = new LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT,
                MetricUtilMain.getDip(getContext(), 40), 1);
        cancelButtonParams.setMargins(0, 0, margin * 2, 0);
        cancelButton.setBackgroundDrawable(Resource.Drawable.draw(getContext(),
                Color.WHITE, 4, 0xFFFD5E3A, 1));
        cancelButton.setLayoutParams(cancelButtonParams);
        cancelButton.setText("暂不更新");
        cancelButton.setTextColor(Color.parseColor("#F79646"));
        cancelButton.setTextSize(16);
        cancelButton.setGravity(Gravity.CENTER);
        cancelButton.setOnClickListener(this);
        buttonLayout.addView(cancelButton);

        submitButton = new Button(getContext());
        LinearLayout.LayoutParams submitButtonParams = new LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT,
                MetricUtilMain.getDip(getContext(), 40), 1);
        submitButtonParams.setMargins(margin * 2, 0, 0, 0);
        submitButton.setBackgroundDrawable(Resource.Drawable.draw(getContext(),
                0xFFFD5E3A, 4));
        submitButton.setLayoutParams(submitButtonParams);
        submitButton.setText("立即更新");
        submitButton.setTextSize(16);
        submitButton.setGravity(Gravity.CENTER);
        submitButton.setTextColor(Color.WHITE);
        submitButton.setOnClickListener(this);
        buttonLayout.addView(submitButton);
    }

    /**
     * Makes the window wrap its content, gives it a transparent background and no title, and
     * centres it. Then it turns off cancel-on-touch-outside, replacing the true set by the base
     * constructors, so only the buttons close the dialog.
     */
    private void initDialog() {
        Window dialogWindow = getWindow();
        dialogWindow.setLayout(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
        dialogWindow.requestFeature(Window.FEATURE_NO_TITLE);
        dialogWindow.setGravity(Gravity.CENTER);

        // 设置为全屏
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();

        // Assigning replaces any flags already in the attributes with FLAG_FULLSCREEN alone, which
        // hides the status bar while the dialog is shown.
        lp.flags = WindowManager.LayoutParams.FLAG_FULLSCREEN;

        // With CENTER gravity, x and y are offsets from the centre, so zero keeps the card exactly
        // centred.
        lp.x = 0;
        lp.y = 0;
        dialogWindow.setAttributes(lp);

        // 触屏外是否关闭dialog
        this.setCanceledOnTouchOutside(false);
    }

    @Override
    public void onClick(View v) {
        // Both buttons share this listener, so they are told apart by reference. Confirm only
        // forwards the URL, and does nothing if no listener is set; nothing here dismisses the
        // dialog on that path.
        if (v == submitButton) {
            if (onDialogClicklListener != null) {
                onDialogClicklListener.update(this, url);
            }

        } else if (v == cancelButton) {
            // Cancel dismisses first and then finishes the owner Activity; updateType 3 also calls
            // forceQuit. An exception stops the remaining steps and is only printed.
            try {
                dismiss();
                ((Activity) activityContext).finish();
                if (3 == updateType) {
                    TNSDKManager.getInstance(getContext()).forceQuit();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }
}
