/*
 * Shows a centered, fixed-size form for binding a phone number. The form has a number field, a
 * code field with a countdown button that requests a verification code, and cancel and submit
 * buttons. One shared instance is handed out by getInstance and torn down by getDestoryInstance.
 * onCreate configures the window in initDialog first, then builds every view in code in initView.
 * Each click reaches onClick, which reads both fields, checks the number with
 * StringUtil.isMobileNO, and passes it to NetRequestApi either to request a code or to submit the
 * binding.
 */
package com.tn.sdk.module.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tn.sdk.components.button.CountDownButton;
import com.tn.sdk.getresource.ResourceLoader;
import com.tn.sdk.httpbase.NetRequestApi;
import com.tn.sdk.module.GameSDK;
import com.tn.sdk.module.Resource;
import com.tn.sdk.util.MetricUtilMain;
import com.tn.sdk.util.StringUtil;

/**
 * Acts as its own click listener for the code, cancel and submit buttons, so onClick dispatches
 * every click by comparing the clicked view with those fields.
 */
public class BindPhoneDialog extends BaseDialog implements OnClickListener{
	
	/**
	 * Single process-wide dialog; it keeps the Context it was first built with until
	 * getDestoryInstance clears it.
	 */
	private static BindPhoneDialog instance;
	private Context context;
	private final int ID_CODE = 1;
	private CountDownButton getCode;
	private Button submitBut,cancelBut;
	private EditText et_phoneCode;
	private EditText et_phoneNumber;
	private FrameLayout phoneCodeLayout;
	private ImageView clear;
	public BindPhoneDialog(Context context) {
		super(context);
		this.context = context;
	}
	
	public BindPhoneDialog(Context context, int theme) {
		super(context, theme);
		this.context = context;
	}
	/**
	 * Creates the dialog only when none exists, so a later call with a different Context still
	 * returns the dialog bound to the first one. Synchronized so two threads cannot both see null
	 * and build two dialogs.
	 */
	public static synchronized BindPhoneDialog getInstance(Context context) {
		if (instance == null)
			instance = new BindPhoneDialog(context);
		return instance;
	}
	/**
	 * Dismisses and drops the shared dialog, so the next getInstance builds a fresh one with the
	 * caller's Context; does nothing when no dialog exists.
	 */
	public static void getDestoryInstance() {
		if (instance != null){
			instance.dismiss();
			instance = null;				
		}				
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// initDialog must run before initView, because requestFeature on the window is only
		// allowed before setContentView adds content.
		initDialog();
		initView();
	}
	
	private void initView(){
		int i5 = MetricUtilMain.getDip(context, 5);
		int i10 = MetricUtilMain.getDip(context, 10);
		int i240 = MetricUtilMain.getDip(context, 240);
		int i36 = MetricUtilMain.getDip(context, 36);
		
		LinearLayout rootLayout = new LinearLayout(getContext());
		rootLayout.setBackgroundColor(Color.TRANSPARENT);
		LinearLayout.LayoutParams rootParams = new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		rootLayout.setOrientation(LinearLayout.HORIZONTAL);
		rootLayout.setLayoutParams(rootParams);
		setContentView(rootLayout);
		
		// Fixed 280x320dp card; the button row below is sized against this 280dp width.
		RelativeLayout backgroundLayout = new RelativeLayout(context);
		backgroundLayout.setLayoutParams(new LinearLayout.LayoutParams(
				MetricUtilMain.getDip(context, 280), MetricUtilMain
						.getDip(context, 320)));
		backgroundLayout.setBackgroundDrawable(Resource.Drawable.draw(
				getContext(), 
				Color.WHITE, 
				4));
		backgroundLayout.setGravity(Gravity.CENTER);
		rootLayout.addView(backgroundLayout);
		
		LinearLayout contentLayout = new LinearLayout(context);
		LayoutParams contentParams = new LinearLayout.LayoutParams(
				MetricUtilMain.getDip(context, 280),MetricUtilMain
				.getDip(context, 320));
		contentLayout.setOrientation(LinearLayout.VERTICAL);     
		contentLayout.setLayoutParams(contentParams);
		contentLayout.setGravity(Gravity.CENTER_HORIZONTAL);
		contentLayout.setBackgroundDrawable(Resource.Drawable.draw(
				getContext(), 
				Color.WHITE, 
				4));
		backgroundLayout.addView(contentLayout);
		
		// Number field is typed as plain text, so the keyboard does not limit input to digits; the
		// format is checked in onClick instead.
		this.et_phoneNumber = new EditText(context);
		this.et_phoneNumber.setLayoutParams(new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT,
				i36));
		this.et_phoneNumber.setPadding(MetricUtilMain.getDip(context, 35), 0,
				MetricUtilMain.getDip(context, 50), 0);
		this.et_phoneNumber.setBackgroundColor(0x00000000);
		this.et_phoneNumber.setInputType(InputType.TYPE_CLASS_TEXT);
		this.et_phoneNumber.setImeOptions(EditorInfo.IME_ACTION_NEXT);
		this.et_phoneNumber.setHint("请输入手机号");
		this.et_phoneNumber.setTextSize(16.0f);
		this.et_phoneNumber.setHintTextColor(Color.argb(255, 0xcf, 0xcf, 0xcf));
		contentLayout.addView(this.et_phoneNumber);
		
		// Ties the clear control's visibility to the number text: hidden when the text is empty,
		// shown otherwise.
		et_phoneNumber.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				// the clear icon is not part of this layout
				if (clear == null)
					return;
				String text = s.toString();
				if (TextUtils.isEmpty(text))
					clear.setVisibility(View.GONE);
				else
					clear.setVisibility(View.VISIBLE);
			}
		});

		phoneCodeLayout = new FrameLayout(context);
		phoneCodeLayout.setBackgroundDrawable(Resource.Drawable.draw(
				getContext(), 
				Color.WHITE, 
				4,
				0xffdfdfdf,
				1));
		// 240x36dp row whose FrameLayout overlaps three children: the icon at the left, the code
		// field across the full row, and the countdown button pinned to the right.
		RelativeLayout.LayoutParams phoneCodeParams =  new RelativeLayout.LayoutParams(i240,i36);
		phoneCodeParams.setMargins(0, i5, 0, i5);
		phoneCodeLayout.setLayoutParams(phoneCodeParams);
		contentLayout.addView(phoneCodeLayout);
		
		phoneCodeLayout.addView(setIconTag("taini_verification.png"));
		this.et_phoneCode = new EditText(context);
		this.et_phoneCode.setLayoutParams(new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT));
		// The 30dp left padding clears the icon label (5dp inset + 18dp icon = 23dp). The 80dp
		// right padding clears the 70dp button plus its 5dp margin (75dp), so typed digits never
		// run under either.
		this.et_phoneCode.setPadding(i10*3, 0, i10*8, 0);
		this.et_phoneCode.setBackgroundColor(0x00000000);
		et_phoneCode.setTextSize(14);
		this.et_phoneCode.setHint("请输入验证码");
		this.et_phoneCode.setImeOptions(EditorInfo.IME_ACTION_DONE);
		this.et_phoneCode.setInputType(InputType.TYPE_CLASS_PHONE);
		this.et_phoneCode.setHintTextColor(Color.argb(255, 0xcf, 0xcf, 0xcf));
		// Used as a 1.5x25dp vertical divider on the field's right edge; the bounds are set
		// explicitly because setCompoundDrawables draws with the bounds as given.
		Drawable lineDrawable = Resource.Drawable.draw(context, 0xffdfdfdf, 0, 0xffdfdfdf,
				1, 2, i5*5);
		lineDrawable.setBounds(0, 0, MetricUtilMain.getDip(getContext(), 1.5f),
				MetricUtilMain.getDip(getContext(), 25));
		et_phoneCode.setCompoundDrawables(null, null, lineDrawable, null);
		phoneCodeLayout.addView(this.et_phoneCode);
		
		getCode = new CountDownButton(getContext(), "获取验证码");
		// time is a static field, so this resets the countdown value shared by every
		// CountDownButton before this one is used.
		CountDownButton.time = 0;
		FrameLayout.LayoutParams getCodeParams = new FrameLayout.LayoutParams(
				MetricUtilMain.getDip(context, 70),
				MetricUtilMain.getDip(context, 30));
		getCodeParams.gravity = Gravity.CENTER_VERTICAL|Gravity.RIGHT;
		getCodeParams.setMargins(0, 0, MetricUtilMain.getDip(context, 5), 0);
		getCode.setLayoutParams(getCodeParams);
		getCode.setTextSize(14);
		getCode.setPadding(0, 0, 0, 0);
		getCode.setTextColor(0xfffd5e3a);
		getCode.setOnClickListener(this);
		phoneCodeLayout.addView(getCode);
		
		RelativeLayout btRealay = new RelativeLayout(context);
		// Row height is i5*8 = 40dp. The 20dp side margins leave 280 - 40 = 240dp, exactly two
		// 120dp buttons, so cancel sits flush left and submit flush right with no gap between
		// them.
		LayoutParams btRealayParams = new LayoutParams(
				LayoutParams.MATCH_PARENT, i5 * 8);
		btRealayParams.setMargins(i5 * 4, i5 * 3, i5 * 4, 0);
		btRealay.setLayoutParams(btRealayParams);
		contentLayout.addView(btRealay);
		
		cancelBut = new Button(context);
		RelativeLayout.LayoutParams cancelButParams = new RelativeLayout.LayoutParams(
				 MetricUtilMain.getDip(context, 120), i5 * 8);
		cancelBut.setLayoutParams(cancelButParams);
		cancelButParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		cancelBut.setGravity(Gravity.CENTER);
		cancelBut.setBackgroundDrawable(Resource.Drawable.draw(context, Color.WHITE, 4,
				0xfffd5e3a,
				1));
		cancelBut.setText("取消绑定");
		cancelBut.setPadding(0, 0, 0, 0);
		cancelBut.setTextColor(0xffa7a7a7);
		cancelBut.setTextSize(16);
		cancelBut.setOnClickListener(this);
		btRealay.addView(cancelBut);
		
		submitBut = new Button(context);
		RelativeLayout.LayoutParams submitParams = new RelativeLayout.LayoutParams(
				  MetricUtilMain.getDip(context, 120),i5*8);
		submitBut.setLayoutParams(submitParams);
		submitBut.setGravity(Gravity.CENTER);
		submitParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		submitBut.setBackgroundDrawable(Resource.Drawable.draw(context, 
				0xfffd5e3a,
				4));
		submitBut.setText("提交绑定");
		submitBut.setPadding(0, 0, 0, 0);
		submitBut.setTextColor(Color.WHITE);
		submitBut.setTextSize(16);
		submitBut.setOnClickListener(this);
		btRealay.addView(submitBut);

	}
	
	private void initDialog(){
		Window dialogWindow = getWindow();
		dialogWindow.setLayout(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
		// A transparent window background lets the rounded white card show without the default
		// dialog frame around it.
		dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
		dialogWindow.requestFeature( Window.FEATURE_NO_TITLE );
		dialogWindow.setGravity(Gravity.CENTER); 
		android.view.WindowManager.LayoutParams lp = dialogWindow.getAttributes();   
		// Assigning rather than OR-ing leaves FLAG_FULLSCREEN as the only flag in these
		// attributes.
		lp.flags= WindowManager.LayoutParams.FLAG_FULLSCREEN;
		lp.x = 0; // 新位置X坐标   
		lp.y = 0; // 新位置Y坐标   
		dialogWindow.setAttributes(lp);
		// Touches outside the card do not close it; it closes through the cancel button, dismiss
		// or getDestoryInstance.
		setCanceledOnTouchOutside(false);
	}
	/**
	 * Builds a label showing only the named asset at 18x18dp on its left, at full parent height.
	 * Bounds are set because setCompoundDrawables does not size the drawable.
	 */
	public TextView setIconTag(String drawableName)
	{
		TextView iconLabel = new TextView(getContext());
		LinearLayout.LayoutParams labelParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.MATCH_PARENT);
		iconLabel.setLayoutParams(labelParams);
		// 5dp inset before the 18dp icon, 23dp in total, which the code field's 30dp left padding
		// clears.
		iconLabel.setPadding(MetricUtilMain.getDip(getContext(), 5.0F),0,0,0);
		// drawableName must name an asset that ResourceLoader can load, because its result is used
		// directly.
		Drawable iconDrawable = ResourceLoader.getBitmapDrawable(drawableName);
		iconDrawable.setBounds(0, 0, MetricUtilMain.getDip(getContext(), 18.0F), MetricUtilMain.getDip(getContext(), 18.0F));
		iconLabel.setCompoundDrawables(iconDrawable, null, null, null);
		iconLabel.setGravity(Gravity.CENTER);
		return iconLabel;
	}

	@Override
	public void onClick(View v) {
		// Both fields are read and trimmed on every click, whichever view was clicked; trimming
		// keeps surrounding spaces from failing the number check.
		String phoneStrNum = this.et_phoneNumber.getText().toString().trim();
        String phoneCode = this.et_phoneCode.getText().toString().trim();
        if (v == getCode){
        	// An invalid number only shows a toast, and both the countdown and the code request
        	// are skipped.
        	if (!StringUtil.isMobileNO(phoneStrNum)) {
    			GameSDK.getInstance().makeToast("请输入正确的手机号码");	
    			return;
    		}
        	// The countdown is started before the code request is issued.
        	getCode.start();
        	NetRequestApi.getInstance(getContext()).getVisitorVerifyCode(phoneStrNum, "", getContext());
        }
        if(v == cancelBut){
        	dismiss();
        }
        // Submit checks the number format first, then a non-empty code. The first failure shows
        // its toast and returns, so the bind request goes out only when both checks pass.
        if (v == submitBut) {
			if (!StringUtil.isMobileNO(phoneStrNum)) {
				GameSDK.getInstance().makeToast("请输入正确的手机号码");	
				return;
			}
			
			if (StringUtil.isEmpty(phoneCode)) {
				GameSDK.getInstance().makeToast("请输入验证码");	
				return;
			}
			
			NetRequestApi.getInstance(getContext()).visitorsBindPhone(phoneStrNum, phoneCode, "");
		}
        // Empties the number field; the TextWatcher then hides the clear control because the text
        // is now empty.
        if (v == clear){
        	et_phoneNumber.setText("");
        }
	}
	
}
