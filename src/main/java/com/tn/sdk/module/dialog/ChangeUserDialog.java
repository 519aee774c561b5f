/*
 * Asks the user to confirm switching accounts in a small centered card with a title, a question
 * and two text buttons. onCreate sets up the window in initDialog first, then builds all views in
 * code in initView. Confirm logs out through TNSDKManager, then dismisses the dialog and finishes
 * the Activity passed to the constructor; cancel only dismisses. An Activity is required rather
 * than a plain Context because confirm calls finish on it.
 */
package com.tn.sdk.module.dialog;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tn.sdk.module.Resource;
import com.tn.sdk.module.TNSDKManager;
import com.tn.sdk.util.MetricUtilMain;

/**
 * @Description 切换账号弹出框
 */
public class ChangeUserDialog extends BaseDialog implements OnClickListener{
	private TextView cancelButton;//取消
	/**
	 * Kept as an Activity so the confirm handler can finish it after logout.
	 */
	private Activity context;
	private TextView confirmButton;//确定
	public ChangeUserDialog(Activity context) {
		super(context);
		this.context = context;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// initDialog runs first because requestFeature is only allowed before setContentView adds
		// content.
		initDialog();
		initView();
	}
	
	private void initView() {
        int dip5 = MetricUtilMain.getDip(getContext(), 5.0F);

        LinearLayout rootLayout = new LinearLayout(getContext());
        rootLayout.setBackgroundColor(Color.TRANSPARENT);
        LinearLayout.LayoutParams rootParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        rootLayout.setOrientation(LinearLayout.HORIZONTAL);
        rootLayout.setLayoutParams(rootParams);
        setContentView(rootLayout);

        LinearLayout mainLayout = new LinearLayout(getContext());
        // Fixed 240x150dp card with a 5dp top inset. Its children stack vertically: the title, an
        // 80dp message area, a 1dp divider, then the 40dp button row.
        LinearLayout.LayoutParams mainParams = new LinearLayout.LayoutParams(
        		MetricUtilMain.getDip(getContext(), 240.0F), MetricUtilMain.getDip(getContext(), 150.0F));
		mainLayout.setBackgroundDrawable(Resource.Drawable.draw(
				getContext(), Color.WHITE,
				8, Color.WHITE, 1));
        mainLayout.setOrientation(LinearLayout.VERTICAL);
        mainLayout.setPadding(0,dip5,0,0);
        mainLayout.setLayoutParams(mainParams);
        rootLayout.addView(mainLayout);
        
        RelativeLayout titleLayout = new RelativeLayout(getContext());
        LinearLayout.LayoutParams titleLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        titleLayout.setLayoutParams(titleLayoutParams);
        mainLayout.addView(titleLayout);
        
        TextView titleView = new TextView(getContext());
        titleView.setText("切换账号");
        titleView.setTextColor(0xfffd5e3a);
        titleView.setTextSize(18.0F);
		RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		titleParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        titleView.setLayoutParams(titleParams);
        titleView.setGravity(Gravity.CENTER);
        titleLayout.addView(titleView);
        
        RelativeLayout contentLayout = new RelativeLayout(getContext());
        RelativeLayout.LayoutParams contentParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,MetricUtilMain.getDip(getContext(), 80.0F));
        // Centers the message area; the question text inside is centered in turn, so it sits in
        // the middle of the 80dp band.
        contentParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        contentLayout.setLayoutParams(contentParams);
        mainLayout.addView(contentLayout);
        
        TextView tvContent = new TextView(getContext());
		RelativeLayout.LayoutParams tvContentParams = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		tvContentParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        tvContent.setText("是否切换账号回到登录界面？");
        tvContent.setTextSize(14f);
        tvContent.setTextColor(Color.BLACK);
        contentLayout.addView(tvContent,tvContentParams);

        //横线
        View viewLineH = new View(getContext());
        // Full-width 1dp line separating the question from the buttons.
        viewLineH.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,MetricUtilMain.getDip(getContext(), 1.0F)));
        viewLineH.setBackgroundColor(0xfffd5e3a);
        mainLayout.addView(viewLineH);

        LinearLayout buttonLayout = new LinearLayout(getContext());
        LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        buttonLayout.setOrientation(LinearLayout.HORIZONTAL);
        buttonLayout.setGravity(Gravity.CENTER_VERTICAL);
        buttonLayout.setLayoutParams(buttonParams);
        mainLayout.addView(buttonLayout);
        confirmButton = new TextView(context);
        LinearLayout.LayoutParams confirmButtonLayoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                MetricUtilMain.getDip(getContext(), 40),1);
        confirmButtonLayoutParams.setMargins(
                MetricUtilMain.getDip(context, 5), 0, 0, 0);
        confirmButton.setLayoutParams(confirmButtonLayoutParams);
        confirmButton.setText("确定");
        confirmButton.setTextSize(16);
        confirmButton.setGravity(Gravity.CENTER);
        confirmButton.setTextColor(Color.BLACK);
        confirmButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// sdkLogout sits outside the try, so dismiss and finish run only if it returns
				// normally.
				TNSDKManager.getInstance(getContext()).sdkLogout();
				try {
					dismiss();
					context.finish();
				} catch (Exception e) {
					try {
						e.printStackTrace();
						dismiss();
						context.finish();
					} catch (Exception e2) {
						e2.printStackTrace();
					}
					
				}
			}
		});
        buttonLayout.addView(confirmButton);
        
        // 竖线
        View viewLine = new View(getContext());
        viewLine.setLayoutParams(new ViewGroup.LayoutParams(
        		MetricUtilMain.getDip(getContext(), 1),
				ViewGroup.LayoutParams.MATCH_PARENT));
        viewLine.setBackgroundColor(0xfffd5e3a);
        buttonLayout.addView(viewLine);

		cancelButton = new TextView(context);
		LinearLayout.LayoutParams cancelButtonLayoutParams = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				MetricUtilMain.getDip(getContext(), 40), 1);
		cancelButtonLayoutParams.setMargins(0, 0,
				MetricUtilMain.getDip(context, 5), 0);
		cancelButton.setLayoutParams(cancelButtonLayoutParams);
        cancelButton.setText("取消");
        cancelButton.setTextSize(16);
        cancelButton.setGravity(Gravity.CENTER);
        cancelButton.setTextColor(0xfffd5e3a);
		cancelButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Cancel closes the dialog and leaves the session and the Activity as they are.
				dismiss();
			}
		});
        buttonLayout.addView(cancelButton);
    }

    private void initDialog() {
        Window dialogWindow = getWindow();
        dialogWindow.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
        dialogWindow.requestFeature(Window.FEATURE_NO_TITLE);
        dialogWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams windowParams = dialogWindow.getAttributes();
        // Assigning rather than OR-ing leaves FLAG_FULLSCREEN as the only flag in these
        // attributes.
        windowParams.flags= WindowManager.LayoutParams.FLAG_FULLSCREEN;
        windowParams.x = 0;
        windowParams.y = 0;
        dialogWindow.setAttributes(windowParams);
        // Touches outside the card do not close it, so the user has to pick one of the two
        // buttons.
        setCanceledOnTouchOutside(false);
    }

    @Override
    public void onClick(View v) {

    }
}
