/*
 * Builds a fixed-size phone login card in code and routes its clicks to listener interfaces that
 * the host supplies. init lays out the card from top to bottom: a title row with a back link, a
 * phone field with a countdown code button, a code field, an agreement line whose link opens a
 * ServiceDialog, an enter-game button, and a row with visitor and register buttons. onClick
 * compares the clicked view against the widget fields, checks phone and code input with
 * StringUtil, and shows a GameSDK toast on bad input; otherwise it calls the matching listener.
 * Listeners should be set before the user can click, since a click whose listener is unset only
 * validates input or does nothing.
 */
package com.tn.sdk.module.activity.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.InputType;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tn.sdk.components.BaseView;
import com.tn.sdk.components.button.CountDownButton;
import com.tn.sdk.getresource.ResourceLoader;
import com.tn.sdk.httpbase.HttpCallback;
import com.tn.sdk.httpbase.HttpRequest;
import com.tn.sdk.httpbase.NetRequestApi;
import com.tn.sdk.module.GameSDK;
import com.tn.sdk.module.Resource;
import com.tn.sdk.module.dialog.ServiceDialog;
import com.tn.sdk.module.object.entitys.CommCode;
import com.tn.sdk.module.object.parsers.CommCodeParser;
import com.tn.sdk.util.JsonToHash;
import com.tn.sdk.util.LocalSaveUserUtil;
import com.tn.sdk.util.LocalSaveUtil;
import com.tn.sdk.util.MetricUtilMain;
import com.tn.sdk.util.StringUtil;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Message 	注册view
 */
public class PhoneRegisterLoginView extends BaseView implements View.OnClickListener {

	
	private FrameLayout phoneAccountLayout;
	private EditText phoneAccount;// 手机号
	private CountDownButton getCode;
	private FrameLayout verificationLayout;
	private EditText verification;// 验证码
	
	private FrameLayout loginAccountLayout;
	private EditText loginAccount;
	private FrameLayout passwordLayout;
	private EditText password;
	private EditText password1;
	private ImageView hideView;
	private ImageView clear;

	private Button modifyPasswordButton;
	private TextView okButton;

	private TextView backButton;
	private TextView tv_register;
	private TextView tv_visitors;
	
	private TextView agreementLink;


	private OnRegisterListener onRegisterListener;
	private OnVisitorsListener onVisitorsListener;
	private OnLoginVisibleListener onLoginVisibleListener;
	private OnPhoneRegisterLoginListener onPhoneRegisterLoginListener;

	private String phoneNumberStr = "";
	private String verificationStr = "";
	private final int ID_USER_VISITORS = 2; 

	/**
	 * Only this constructor stores the activity in contextDialog; the two attribute-set
	 * constructors leave that field null.
	 */
	public PhoneRegisterLoginView(Activity context) {
		super(context);
		contextDialog = context;
	}

	public PhoneRegisterLoginView(Activity context, AttributeSet attrs) {
		super(context, attrs);
	}

	public PhoneRegisterLoginView(Activity context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

	}

	/**
	 * Public, so other code can read it; it stays null unless the single-argument constructor
	 * created the view.
	 */
	public Context contextDialog;

	/**
	 * Builds the whole view tree and assigns every widget field that onClick compares against, so
	 * click dispatch only works for views created here.
	 */
	@Override
	protected void init(Context context) {
		setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		// The card is centred in this view.
		setGravity(Gravity.CENTER);

		// Spacing is computed once from these two units and reused as multiples, e.g. margin5 * 2
		// and margin5 * 3.
		int margin5 = MetricUtilMain.getDip(context, 5f);
		int margin8 = MetricUtilMain.getDip(context, 8f);
		
		LinearLayout mainLayout = new LinearLayout(context);
		// The card is 320 by 270 in getDip units; the 40-high title frame plus the 220-high
		// content block use 260 of that, which leaves 10 spare at the bottom.
		mainLayout.setLayoutParams(new LinearLayout.LayoutParams(MetricUtilMain.getDip(context, 320f), MetricUtilMain.getDip(context, 270f)));
		mainLayout.setOrientation(LinearLayout.VERTICAL);
		// Children are centred across the card but stacked from the top.
		mainLayout.setGravity(Gravity.CENTER_HORIZONTAL);
		mainLayout.setBackgroundDrawable(Resource.Drawable.draw(getContext(), Color.WHITE, 4));
		addView(mainLayout);

		// A FrameLayout stacks the back link and the title row on top of each other, so the title
		// stays centred across the full width whatever the back link's width.
		FrameLayout tittleFrame = new FrameLayout(context);
		LinearLayout.LayoutParams tittleFrameLayoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,MetricUtilMain.getDip(context, 40f));
		tittleFrame.setLayoutParams(tittleFrameLayoutParams);
		mainLayout.addView(tittleFrame);

		backButton = new TextView(context);

		FrameLayout.LayoutParams backButtonLayoutParams = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, MetricUtilMain.getDip(context, 24f));
		backButtonLayoutParams.setMargins(margin5 * 2, margin5, 0, 0);
		backButton.setGravity(Gravity.CENTER_VERTICAL);

		backButton.setLayoutParams(backButtonLayoutParams);
		backButton.setText("<账号登录");
		backButton.setTextColor(Color.parseColor("#595959"));

		// Tapping the back link reaches onLoginVisibleListener through onClick.
		backButton.setOnClickListener(this);
		backButton.setCompoundDrawablePadding(MetricUtilMain.getDip(getContext(), 0f));
		tittleFrame.addView(backButton);

		LinearLayout tittleLayout = new LinearLayout(context);
		FrameLayout.LayoutParams tittleLayoutParams = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		tittleLayoutParams.setMargins(0, margin5, 0, 0);
		tittleLayout.setLayoutParams(tittleLayoutParams);
		tittleLayout.setOrientation(LinearLayout.HORIZONTAL);
		tittleLayout.setGravity(Gravity.CENTER);

		tittleFrame.addView(tittleLayout);

		TextView tittleText = new TextView(context);
		RelativeLayout.LayoutParams tittleTextParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		tittleTextParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		tittleText.setLayoutParams(tittleTextParams);
		tittleText.setText("手机登录");
		tittleText.setTextColor(0XFFF79646);
		tittleText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
		tittleLayout.addView(tittleText);

		LinearLayout contentLayout = new LinearLayout(context);
		contentLayout.setLayoutParams(new LinearLayout.LayoutParams(MetricUtilMain.getDip(context, 320f), MetricUtilMain.getDip(context, 220f)));
		contentLayout.setOrientation(LinearLayout.VERTICAL);
		contentLayout.setGravity(Gravity.CENTER_HORIZONTAL);
		contentLayout.setBackgroundColor(Color.WHITE);
		mainLayout.addView(contentLayout);


		//手机号
		phoneAccountLayout = new FrameLayout(context);
		phoneAccountLayout.setBackgroundDrawable(Resource.Drawable.draw(getContext(), Color.WHITE, 4,0xFFDFDFDF, 1));
		// Each input box is 280 wide inside the 320-wide content block, and contentLayout's
		// horizontal gravity centres it.
		LinearLayout.LayoutParams phoneAccountLayoutParams = new LinearLayout.LayoutParams(MetricUtilMain.getDip(context, 280f), MetricUtilMain.getDip(context, 34f));
		phoneAccountLayoutParams.setMargins(0, margin5, 0, 0);
		phoneAccountLayout.setLayoutParams(phoneAccountLayoutParams);
		contentLayout.addView(phoneAccountLayout);
		// The icon label is added before the EditText, so it is drawn underneath at the left edge.
		// The EditText's left padding of 35 keeps typed text clear of the 5 padding plus the
		// 18-wide icon, which together take 23.
		phoneAccountLayout.addView(setIconTag("taini_phone_icon.png"));

		phoneAccount = new EditText(context);
		phoneAccount.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		phoneAccount.setPadding(MetricUtilMain.getDip(context, 35f), 0, 0, 0);
		phoneAccount.setBackgroundColor(Color.TRANSPARENT);
		phoneAccount.setTextSize(14.0f);
		phoneAccount.setHint("请输入手机号");
		phoneAccount.setImeOptions(EditorInfo.IME_ACTION_DONE);
		phoneAccount.setInputType(InputType.TYPE_CLASS_PHONE);
		phoneAccount.setHintTextColor(Color.argb(255, 207, 207, 207));
		phoneAccountLayout.addView(phoneAccount);


		//获取验证码
		getCode = new CountDownButton(getContext(), "获取验证码");
		// time is a static field, so this reset affects every CountDownButton, not just the one
		// created above.
		CountDownButton.time = 0;
		FrameLayout.LayoutParams getCodeParams = new FrameLayout.LayoutParams(MetricUtilMain.getDip(context, 80f), MetricUtilMain.getDip(context, 30f));
		// The 80 by 30 button sits inside the 34-high phone box, pinned to the right edge with a 2
		// margin and centred vertically.
		getCodeParams.gravity = Gravity.RIGHT | Gravity.CENTER;
		getCodeParams.setMargins(0, 0,MetricUtilMain.getDip(context, 2f), 0);
		getCode.setLayoutParams(getCodeParams);
		getCode.setTextSize(14.0f);
		getCode.setPadding(0, 0, 0, 0);
		getCode.setTextColor(Color.WHITE);
		getCode.setOnClickListener(this);
		phoneAccountLayout.addView(getCode);

		//验证码
		verificationLayout = new FrameLayout(context);
		verificationLayout.setBackgroundDrawable(Resource.Drawable.draw(getContext(), Color.WHITE, 4,0xFFDFDFDF, 1));
		LinearLayout.LayoutParams verificationLayoutParams = new LinearLayout.LayoutParams(MetricUtilMain.getDip(context, 280f), MetricUtilMain.getDip(context, 34f));
		verificationLayoutParams.setMargins(0, margin8, 0, 0);
		verificationLayout.setLayoutParams(verificationLayoutParams);
		contentLayout.addView(verificationLayout);
		verificationLayout.addView(setIconTag("taini_verification.png"));

		verification = new EditText(context);
		verification.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		// Unlike the phone field, this field also keeps 40 of padding at its right side.
		verification.setPadding(MetricUtilMain.getDip(context, 35f), 0, MetricUtilMain.getDip(context, 40f), 0);
		verification.setBackgroundColor(Color.TRANSPARENT);
		verification.setTextSize(14.0f);
		verification.setImeOptions(EditorInfo.IME_ACTION_DONE);
		verification.setHint("请输入验证码");
		verification.setInputType(InputType.TYPE_CLASS_NUMBER);
		verification.setHintTextColor(Color.argb(255, 207, 207, 207));
		verificationLayout.addView(verification);
		
		
		
		LinearLayout agreementLayout = new LinearLayout(context);
		LinearLayout.LayoutParams agreementLayoutParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		// The agreement row is indented 13 from the left, with 8 above it and 5 below.
		agreementLayoutParam.setMargins(MetricUtilMain.getDip(context, 13f), margin8, 0, margin5);
		contentLayout.addView(agreementLayout, agreementLayoutParam);

		TextView agreementTip = new TextView(context);
		LinearLayout.LayoutParams registerTipLp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		agreementTip.setLayoutParams(registerTipLp);
		agreementTip.setText("注册表示同意：");
		agreementTip.setTextColor(Color.parseColor("#595959"));
		agreementTip.setTextSize(13f);
		agreementLayout.addView(agreementTip);

		
		/** 右边布局 */
		LinearLayout agreementLinkLayout = new LinearLayout(context);
		LinearLayout.LayoutParams agreementLinkLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		agreementLinkLayout.setOrientation(LinearLayout.VERTICAL);
		agreementLayout.addView(agreementLinkLayout, agreementLinkLayoutParams);

		agreementLink = new TextView(context);
		RelativeLayout.LayoutParams agreementLinkParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		agreementLinkParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		agreementLinkParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		agreementLink.setLayoutParams(agreementLinkParams);
		
		agreementLink.setText(Html.fromHtml("《示例用户协议》"));
		agreementLink.setTextColor(Color.parseColor("#F79646"));
		agreementLink.setTextSize(14f);
		// Tapping the link opens a new ServiceDialog each time, through onClick.
		agreementLink.setOnClickListener(this);
		agreementLinkLayout.addView(agreementLink, agreementLinkParams);

		LinearLayout buttonLayout = new LinearLayout(context);
		LinearLayout.LayoutParams buttonLayoutParam = new LinearLayout.LayoutParams(MetricUtilMain.getDip(context, 280f), MetricUtilMain.getDip(context, 36f));
		// The 36-high enter-game row gets 10 of space above and 15 below before the bottom button
		// row.
		buttonLayoutParam.setMargins(0, margin5 * 2, 0, margin5 * 3);
		buttonLayoutParam.gravity = Gravity.CENTER_HORIZONTAL;
		buttonLayout.setLayoutParams(buttonLayoutParam);
		buttonLayout.setOrientation(LinearLayout.HORIZONTAL);
		contentLayout.addView(buttonLayout, buttonLayoutParam);

		okButton = new TextView(context);
		LinearLayout.LayoutParams registerLayoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		okButton.setLayoutParams(registerLayoutParams);
		okButton.setGravity(Gravity.CENTER);
		// okButton is a TextView given a filled background and a click listener, so that it works
		// as the enter-game button.
		okButton.setBackgroundDrawable(Resource.Drawable.draw(context, 0XFFF79646, 20));
		okButton.setText("进入游戏");
		okButton.setTextSize(16);
		okButton.setTextColor(Color.WHITE);
		okButton.setOnClickListener(this);
		buttonLayout.addView(okButton);
		
		/** 两个变按钮 游客登录和快速注册 */
		RelativeLayout bottomLayout = new RelativeLayout(context);
		RelativeLayout.LayoutParams bottomLayoutLayoutParam = new RelativeLayout.LayoutParams( MetricUtilMain.getDip(context, 280f), MetricUtilMain.getDip(context, 36f));
		bottomLayoutLayoutParam.setMargins(0, 0, 0, 0);
		bottomLayoutLayoutParam.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
		bottomLayoutLayoutParam.addRule(RelativeLayout.BELOW,ID_USER_VISITORS);
		contentLayout.addView(bottomLayout, bottomLayoutLayoutParam);
		
		
		// The two 135-wide buttons are aligned to opposite edges of the 280-wide row, leaving a
		// gap of 280 − 270 = 10 between them.
		RelativeLayout.LayoutParams leftLayoutParams = new RelativeLayout.LayoutParams( MetricUtilMain.getDip(context, 135f), MetricUtilMain.getDip(context, 36f));
		leftLayoutParams.setMargins(0, 0, margin5*2, 0);
		leftLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
		
		// MATCH_PARENT height resolves to the row's 36, which matches the left button's explicit
		// 36.
		RelativeLayout.LayoutParams rightLayoutParams = new RelativeLayout.LayoutParams( MetricUtilMain.getDip(context, 135f), LayoutParams.MATCH_PARENT);
		rightLayoutParams.setMargins(margin5*2, 0, 0, 0);
		rightLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);	
		
		tv_visitors = new TextView(context);// 游客登录
		tv_visitors.setBackgroundDrawable(Resource.Drawable.draw(context, Color.WHITE, 20,0xFFDFDFDF, 1));
		tv_visitors.setLayoutParams(leftLayoutParams);
		tv_visitors.setGravity(Gravity.CENTER);
		tv_visitors.setText("游客登录");
		tv_visitors.setTextSize(16);
		tv_visitors.setTextColor(0XFFF79646);
		tv_visitors.setOnClickListener(this);
		bottomLayout.addView(tv_visitors);
		
		tv_register = new TextView(context);// 快速注册
		tv_register.setBackgroundDrawable(Resource.Drawable.draw(context, Color.WHITE, 20,0xFFDFDFDF, 1));
		tv_register.setLayoutParams(rightLayoutParams);
		tv_register.setGravity(Gravity.CENTER);
		tv_register.setText("快速注册");
		tv_register.setTextSize(16);
		tv_register.setTextColor(0XFFF79646);
		tv_register.setOnClickListener(this);
		bottomLayout.addView(tv_register);

	}

	/**
	 * Returns a label that shows only the named image as its left compound drawable, drawn 18 by
	 * 18. The label is meant to be placed at the left of an input box.
	 */
	private TextView setIconTag(String drawableName) {
		TextView iconLabel = new TextView(getContext());
		iconLabel.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
		iconLabel.setPadding(MetricUtilMain.getDip(getContext(), 5f), 0, 0, 0);
		Drawable drawable = ResourceLoader.getBitmapDrawable(drawableName);
		// setCompoundDrawables draws the drawable using its current bounds, so the bounds must be
		// set first or the icon will not get the intended 18 by 18 size.
		drawable.setBounds(0, 0, MetricUtilMain.getDip(getContext(),18f), MetricUtilMain.getDip(getContext(),18f));
		iconLabel.setCompoundDrawables(drawable, null, null, null);
		iconLabel.setGravity(Gravity.CENTER);
		return iconLabel;
	}


	public String getPassword() {
		return password.getText().toString();
	}

	public void setPassword(String password) {
		this.password.setText(password);
	}

	/**
	 * Each branch that needs a listener checks it in its condition. If the listener is null, the
	 * later identity checks cannot match that view, so the click falls through and nothing
	 * happens.
	 */
	@Override
	public void onClick(View view) {
		if (view == backButton && onLoginVisibleListener != null) {
			onLoginVisibleListener.onLoginVisible();
		} else if (view == tv_visitors&& onVisitorsListener != null) {
			// Only the first saved user of type "visitors" is used. Name and password stay empty
			// strings when no such user is stored.
			Map<String, String> users = LocalSaveUserUtil.getFirstUser("visitors");
			String username = "";
			String savedPassword = "";
			if (users != null) {
				username = users.get("name");
			}
			if (users != null) {
				savedPassword = users.get("password");
			}
			// The flag is stored as a string and defaults to "false", so only the exact value
			// "true" counts as a previous visitor login.
			String hasLoginVisitors =LocalSaveUtil.getInstance(getContext()).getString("has_login_visitors", "false");
			// Example: with the flag "true", a saved name and a saved password, the listener gets
			// type "common". If either value is empty, it gets type "visitors" with whatever was
			// found, possibly two empty strings.
			if ("true".equals(hasLoginVisitors) && !StringUtil.isEmpty(username)  && !StringUtil.isEmpty(savedPassword)) {
				// 游客登录过，直接登录游戏
				onVisitorsListener.onVisitors(username, savedPassword, "common");
			} else {
				onVisitorsListener.onVisitors(username, savedPassword, "visitors");
			}

		} else if (view == tv_register && onRegisterListener != null) {
			onRegisterListener.onRegister();
		} else if (view == getCode) {
			// The number is trimmed, so surrounding spaces do not make a valid number fail
			// StringUtil.isMobileNO.
			String phoneNumberStr = phoneAccount.getText().toString().trim();
			if (!StringUtil.isMobileNO(phoneNumberStr)) {
				GameSDK.getInstance().makeToast("请输入正确的手机号码");
			} else {
				// The countdown starts before the request is made, so it keeps running even if the
				// request then fails.
				getCode.start();
				onGetVerifyCodeClick(phoneNumberStr);
			}
		} else if (view == okButton) {
			// Submission is handled only while both the phone box and the code box are visible; in
			// any other state the click is ignored.
			if (phoneAccountLayout.getVisibility() == View.VISIBLE && verificationLayout.getVisibility() == View.VISIBLE) {
				String phoneNumberStr = phoneAccount.getText().toString().trim();
				String verificationStr = verification.getText().toString().trim();
				// The phone number is checked before the code, so one click shows at most one
				// toast. A bad number hides a missing code until the number is fixed.
				if (!StringUtil.isMobileNO(phoneNumberStr)) {
					GameSDK.getInstance().makeToast("请输入正确的手机号码");
				} else if (StringUtil.isEmpty(verificationStr)) {
					GameSDK.getInstance().makeToast("请输入验证码");
				} else {
					if (onPhoneRegisterLoginListener != null) {
						onPhoneRegisterLoginListener.onPhoneRegisterLogin(phoneNumberStr, verificationStr);
					}
				}
			}
		} 
		else if (view == agreementLink) {
			new ServiceDialog(getContext()).show();
		} 
	}

	/**
	 * Asks NetRequestApi to send a verification code to the given number. onClick calls this only
	 * after StringUtil.isMobileNO has accepted the number and the countdown has started.
	 */
	public void onGetVerifyCodeClick(String phone) {
		try {

			new HttpRequest<CommCode>(getContext(), null, new CommCodeParser(), new HttpCallback<CommCode>() {

				@Override
				public void onSuccess(CommCode result) {
					// Codes -500 and -501 map to fixed messages. Any other code, 200 included,
					// shows the server's own message.
					if (-500 == result.getCode()) {
						GameSDK.getInstance().makeToast("手机格式有误");
					} else if (-501 == result.getCode()) {
						GameSDK.getInstance().makeToast("该手机已被使用");
					} else if (200 == result.getCode()) {
						GameSDK.getInstance().makeToast(result.getMsg());
					} else {
						GameSDK.getInstance().makeToast(result.getMsg());
					}
				}

				@Override
				public void onFailure(int errorCode, String errorMessage) {
					// A failure with an empty message shows no toast at all.
					if (!StringUtil.isEmpty(errorMessage)) {
						GameSDK.getInstance().makeToast(errorMessage);
					}
				}

			});
			JSONObject jsonObj = new JSONObject();
			jsonObj.put("appid", GameSDK.getInstance().getAppid());
			jsonObj.put("type", 1);
			jsonObj.put("mobile", phone);
			jsonObj.put("version", "3.0.0");
			jsonObj.put("signature", JsonToHash.getMD5Str(jsonObj));
			// The request passes the number with an empty second argument, together with the
			// view's context.
			NetRequestApi.getInstance(getContext()).getVerifyCode(phone, "", getContext());
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Replaces any previous listener; passing null disables the quick-register button through
	 * onClick's null check.
	 */
	public void setOnRegisterListener(OnRegisterListener onRegisterListener) {
		this.onRegisterListener = onRegisterListener;
	}

	public void setOnVisitorsListener(OnVisitorsListener onVisitorsListener) {
		this.onVisitorsListener = onVisitorsListener;
	}

	public void setOnLoginViewListener(OnLoginVisibleListener onLoginListener) {
		onLoginVisibleListener = onLoginListener;
	}


	public void setOnPhoneLoginListener(OnPhoneRegisterLoginListener onPhoneRegisterLoginListener) {
		this.onPhoneRegisterLoginListener = onPhoneRegisterLoginListener;
	}

	/**
	 * Called when the back link is tapped.
	 */
	public interface OnLoginVisibleListener {
		void onLoginVisible();
	}

	public interface OnRegisterListener {
		void onRegister();
	}

	/**
	 * type is "common" when a stored visitor login can be reused and "visitors" otherwise. user
	 * and pwd may be empty strings in the second case.
	 */
	public interface OnVisitorsListener {
		void onVisitors(String user, String pwd, String type);
	}

	/**
	 * Both values arrive trimmed; the phone number has passed StringUtil.isMobileNO, and the code
	 * is non-empty.
	 */
	public interface OnPhoneRegisterLoginListener {
		void onPhoneRegisterLogin(String phoneNumberStr, String verificationStr);
	}

	
}
