/*
 * Builds the first step of the set-or-change-password screen. It shows a prompt naming the
 * account, a verification-code field with a countdown send button, and a next button. The account
 * number is fixed once in initView from the SDK's login account, falling back to the user info
 * account, and both click paths reuse it. Sending a code starts the countdown and asks PersonalNet
 * for a code. The next button hands the typed code to PersonalNet for checking, so what follows a
 * correct code is decided there rather than in this view.
 */
package com.tn.sdk.module.activity.view;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tn.sdk.components.button.CountDownButton;
import com.tn.sdk.module.GameSDK;
import com.tn.sdk.module.Resource;
import com.tn.sdk.module.activity.PersonalNet;
import com.tn.sdk.util.MetricUtilMain;
import com.tn.sdk.util.StringUtil;

public class ChangePswGetCodeView extends UserCenterBaseView implements View.OnClickListener {
	private Activity context;
	private TextView loginAccount;
	/**
	 * Account the code is sent to and checked against. It is set only in initView and read by both
	 * click branches, so it is not refreshed if the login changes while the view is shown.
	 */
	private String phoneAccountNum;
	private CountDownButton getCode;
	private EditText et_phoneCode;
	private FrameLayout phoneCodeLayout;
	private TextView okButton;
	int margin36, margin240;
	public ChangePswGetCodeView(Activity context) {
		super(context);
		this.context = context;
		initView();
	}
	private void initView(){
		margin36 = MetricUtilMain.getDip(context, 36);
		margin240 = MetricUtilMain.getDip(context, 240);
		LinearLayout contentLayout= new LinearLayout(context);
		contentLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT));
		contentLayout.setOrientation(LinearLayout.VERTICAL);
		contentLayout.setGravity(Gravity.CENTER_HORIZONTAL);
		contentLayout.setBackgroundColor(Color.WHITE);
		mainLinearLayout.addView(contentLayout);
		loginAccount= new TextView(context);
		loginAccount.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));
		loginAccount.setPadding(margin10* 2, margin10* 2, 0, 0);
		loginAccount.setBackgroundColor(Color.TRANSPARENT);
		loginAccount.setTextSize(16);
		// When the login account is empty by StringUtil.isEmpty, the account from getUserInfo is
		// used instead; the prompt text and both code requests use the result.
		phoneAccountNum = StringUtil.isEmpty(GameSDK.getInstance().getLoginAccount()) ? GameSDK.getInstance().getUserInfo().getAccount() 
				: GameSDK.getInstance().getLoginAccount();
		loginAccount.setHintTextColor(Color.argb(255, 207, 207, 207));
		contentLayout.addView(loginAccount);
		// Only a has-password flag of exactly "0" selects the set-password title and wording; any
		// other value, including null, selects change-password.
		if ("0".equals(GameSDK.getInstance().getUserInfo().getHasPass())) {
			setTitle_name("设置密码");
			loginAccount.setText(Html.fromHtml(getHtmlstr3("您正在设置账号 ", phoneAccountNum, " 的密码")));
		} else {
			setTitle_name("修改密码");
			loginAccount.setText(Html.fromHtml(getHtmlstr3("您正在修改账号 ", phoneAccountNum, " 的密码")));
		}
		phoneCodeLayout = new FrameLayout(context);
		phoneCodeLayout.setBackgroundDrawable(Resource.Drawable.draw(getContext(), Color.WHITE,4, 0xffdfdfdf, 1));
		LinearLayout.LayoutParams phoneCodeLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				margin36);
		phoneCodeLayoutParams.setMargins(margin10* 2, margin10* 2, margin10 * 2, 0);
		phoneCodeLayout.setLayoutParams(phoneCodeLayoutParams);
		contentLayout.addView(phoneCodeLayout);
		phoneCodeLayout.addView(setIconTag("taini_verification.png"));
		et_phoneCode = new EditText(context);
		et_phoneCode.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT));
		// The large right padding keeps typed text clear of the send-code button, which is laid
		// over the same FrameLayout at its right edge.
		et_phoneCode.setPadding(margin10* 3, 0, margin10* 8, 0);
		et_phoneCode.setBackgroundColor(Color.TRANSPARENT);
		et_phoneCode.setTextSize(14);
		et_phoneCode.setHint("请输入验证码");
		et_phoneCode.setImeOptions(EditorInfo.IME_ACTION_DONE);
		// The phone input type brings up a dial-style numeric keypad for entering the code.
		et_phoneCode.setInputType(InputType.TYPE_CLASS_PHONE);
		et_phoneCode.setHintTextColor(Color.argb(255, 207, 207, 207));
		Drawable line = Resource.Drawable.draw(context, 0xffdfdfdf, 0, 0xffdfdfdf, 1, 2, margin5* 5);
		// setCompoundDrawables draws nothing without bounds, so the divider gets an explicit 1.5
		// by 25 dp size before it is attached at the right of the field.
		line.setBounds(0, 0, MetricUtilMain.getDip(getContext(), 1.5f), MetricUtilMain.getDip(getContext(), 25f));
		et_phoneCode.setCompoundDrawables(null, null, line, null);
		phoneCodeLayout.addView(et_phoneCode);
		getCode= new CountDownButton(getContext(), "获取验证码");
		// time is a static field, so this reset to 0 applies to every CountDownButton, not only
		// this one.
		CountDownButton.time=0;
		FrameLayout.LayoutParams getCodeParams = new FrameLayout.LayoutParams(MetricUtilMain.getDip(context, 70), 
				MetricUtilMain.getDip(context, 30));
		// The button lives inside the code field's FrameLayout, vertically centred at its right
		// edge with a 5 dp inset.
		getCodeParams.gravity = Gravity.CENTER_VERTICAL |Gravity.RIGHT;
        getCodeParams.setMargins(0, 0, MetricUtilMain.getDip(context, 5), 0);
        getCode.setLayoutParams(getCodeParams);
		getCode.setTextSize(14);
		getCode.setPadding(0, 0, 0, 0);
		getCode.setTextColor(0xFFFD5E3A);
        getCode.setOnClickListener(this);
		phoneCodeLayout.addView(getCode);
		LinearLayout  buttonLayout = new LinearLayout(context);
		LinearLayout.LayoutParams  buttonLayoutParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, MetricUtilMain.getDip(context, 36));
		buttonLayoutParam.setMargins(margin10* 2,margin10* 2, margin10 * 2,0);
		buttonLayoutParam.gravity = Gravity.CENTER_HORIZONTAL;
		buttonLayout.setLayoutParams(buttonLayoutParam);
		buttonLayout.setOrientation(LinearLayout.HORIZONTAL);
		contentLayout.addView(buttonLayout,buttonLayoutParam);
		okButton = new TextView(context);
		LinearLayout.LayoutParams okButtonParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		okButton.setLayoutParams(okButtonParams);
		okButton.setGravity(Gravity.CENTER);
		okButton.setBackgroundDrawable(Resource.Drawable.draw(context, 0xFFFD5E3A, 4));
		okButton.setText("下一步");
		okButton.setTextSize(16);
		okButton.setTextColor(Color.WHITE);
		okButton.setOnClickListener(this);
		buttonLayout.addView(okButton);
	}
	@Override
	public void onClick(View v) {
		// The base handler runs first. The checks below are independent ifs, and a view can match
		// at most one of them.
		super.onClick(v);
		if(v == backLiLay || v == iv_back){
			context.finish();
		}
		if(v == getCode){
			// Only a value that isMobileNO accepts gets a code. Otherwise a toast asks for a
			// correct phone number and the countdown is not started.
			if(!StringUtil.isMobileNO(phoneAccountNum)){
				GameSDK.getInstance().makeToast("请输入正确的手机号码");
			}else{
				// The countdown starts before the request is made, whatever the request's outcome
				// turns out to be.
				getCode.start();
				PersonalNet.getInstance(getContext()).getVerifyCodeClick(phoneAccountNum, "-1", getContext());
			}
		}
		if(v == okButton){
			String code = et_phoneCode.getText().toString();
			// Only emptiness is checked here; the code's format and correctness are left to
			// getPhoneCodeIFTrue.
			if(StringUtil.isEmpty(code)){
				GameSDK.getInstance().makeToast("请输入验证码");
			}else{
				PersonalNet.getInstance(getContext()).getPhoneCodeIFTrue(phoneAccountNum, code,getContext());
			}
		}
	}
}
