/*
 * Shows a fixed prompt that asks the player for an invitation code and sends it to the server
 * through PersonalNet. The constructor registers the dialog as PersonalNet's success callback. A
 * tap on the submit button hands the typed code to GoInvitation, and onGoInvitataionSuccessful
 * closes this dialog and opens IdCardDialog. One shared instance lives in a static field;
 * getInstance creates it and getDestoryInstance clears it. Neither the back key nor a tap outside
 * closes it.
 */
package com.tn.sdk.module.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.text.InputType;
import android.text.method.DigitsKeyListener;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.tn.sdk.getresource.ResourceLoader;
import com.tn.sdk.module.Resource;
import com.tn.sdk.module.TNSDKManager;
import com.tn.sdk.module.activity.PersonalNet;
import com.tn.sdk.util.MetricUtilMain;
import com.tn.sdk.util.StringUtil;
import com.tn.sdk.util.StringUtilMain;

/**填写邀请码的对话框
 * 
 *
 */
public class InvitationDialog extends BasePLDialog implements View.OnClickListener,PersonalNet.OnGoInvitationSuccessful{


	
	/**
	 * Shared dialog returned by getInstance; null until the first call and again after
	 * getDestoryInstance.
	 */
	private static InvitationDialog instance;
	private EditText invitation;   // 邀请码
	private Button submitBut;
	private Context idContext;
	/**
	 * Templates for getHtmlstr; each %s is replaced by plain text, which is then wrapped in a font
	 * tag of the given colour.
	 */
	public String blackText = "<font color=\"#A7A7A7\">%s</font>"; //灰色
	public String orangeText = "<font color=\"#F79646\">%s</font>"; //橙色
	private String userType;
	

	
	public InvitationDialog(final Context context,final String Usertype) {
		super(context);
		this.idContext = context;
		this.userType = Usertype;
		//初始化设置邀请码成功回调
		PersonalNet.getInstance(context).setOnInvitationSuccessful(InvitationDialog.this);

	}
	
	/**
	 * The arguments are used only when no instance exists; once one is built, later calls return
	 * it and ignore a different context or user type.
	 */
	public static synchronized InvitationDialog getInstance(final Context context,final String Usertype){
		
		if(instance == null){
			instance = new InvitationDialog(context,Usertype);
		}
		
		return instance;
	}
	
	
	/**
	 * Dismisses and drops the shared dialog, so the next getInstance builds a fresh one, which
	 * registers itself again with PersonalNet in its constructor.
	 */
	public static void getDestoryInstance(){
		if(instance != null){
			instance.dismiss();
			instance = null;
		}
	}
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The order below matters: initDialog calls requestFeature, which Android accepts only
		// before content is added to the window, so it must run before initView builds the views.
		super.onCreate(savedInstanceState);
		//初始化dialog设置
		initDialog();
		//设置 宽高
		setScreen(idContext);
		// 初始化界面
		initView(idContext);
	}


	
	/**初始化窗体
	 * 
	 *
	 */
	protected void initView(final Context context) {

		//返回键隐藏
		iv_back.setVisibility(View.INVISIBLE);
		
		//布局
		LinearLayout linearLayout = new LinearLayout(context);
		// margin275, margin240, margin5, iv_back and centerLayout are inherited fields, not
		// declared here; the card and its inner rows are sized from them.
		LinearLayout.LayoutParams lParams = new LinearLayout.LayoutParams(margin275, LinearLayout.LayoutParams.MATCH_PARENT);
		linearLayout.setOrientation(LinearLayout.VERTICAL);
		linearLayout.setLayoutParams(lParams);
		linearLayout.setGravity(Gravity.CENTER);
		linearLayout.setBackgroundDrawable(Resource.Drawable.draw(getContext(), 0xFFFFFFFF, 4));
		centerLayout.addView(linearLayout);
		
		
		//放置提醒的TextView
		TextView reminderTv = new TextView(context);
		LinearLayout.LayoutParams reminderTvParams = new LinearLayout.LayoutParams(margin240, LinearLayout.LayoutParams.WRAP_CONTENT);
		reminderTv.setTextColor(0xFFA1A1A1);
		// Trace: getHtmlstr turns the two parts into <font color="#A7A7A7">进入游戏需</font><font
		// color="#F79646">完成邀请码认证</font>, so the first half shows grey and the second orange.
		reminderTv.setText(Html.fromHtml(getHtmlstr("进入游戏需","完成邀请码认证")));
		reminderTv.setTextSize(16);
		reminderTvParams.setMargins(0, margin5, 0,0);
		reminderTv.setLayoutParams(reminderTvParams);
		linearLayout.addView(reminderTv);
		
		//放输入框的FrameLayout
		FrameLayout invitationLayout = new FrameLayout(context);
		invitationLayout.setBackgroundDrawable(Resource.Drawable.draw(getContext(), 0xFFFFFFFF, 4,0xFFDFDFDF,1));
		LinearLayout.LayoutParams invitationLayoutParams = new LinearLayout.LayoutParams(margin240, MetricUtilMain.getDip(context, 36));
		invitationLayoutParams.setMargins(0, 3 * margin5, 0, 0);
		//设置填写邀请码的小图标
		invitationLayout.addView(setIconTag("taini_invitation.png"));
		invitationLayout.setLayoutParams(invitationLayoutParams);
		linearLayout.addView(invitationLayout);
		
		

		//填写邀请码输入框
		invitation = new EditText(context);
		invitation.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
		invitation.setPadding(MetricUtilMain.getDip(context, 40), 0, margin5, 0);
		invitation.setBackgroundColor(Color.TRANSPARENT);
		invitation.setInputType(InputType.TYPE_CLASS_NUMBER);
		invitation.setGravity(Gravity.CENTER_VERTICAL);
		String digists = "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ";
		// This listener is set after the input type, so typed text is limited to ASCII digits and
		// letters. The listener reports a number input type, so the text class is set again after it
		// for a keyboard with letters.
		invitation.setKeyListener(DigitsKeyListener.getInstance(digists));
		invitation.setRawInputType(InputType.TYPE_CLASS_TEXT);
		invitation.setHint("请输入您的邀请码");
		invitation.setImeOptions(EditorInfo.IME_ACTION_DONE);
		invitation.setTextSize(16);
		invitation.setTextColor(Color.BLACK);
		invitation.setOnClickListener(this);
		invitation.setHintTextColor(Color.argb(255, 207, 207, 207));
		
		invitationLayout.addView(invitation);
		
		
		//放置确认提交按钮
		RelativeLayout btRealay = new RelativeLayout(context);
		// The button row is eight margin5 units high with five margin5 units above it; the button
		// inside uses the same height.
		LinearLayout.LayoutParams btRealayParams = new LinearLayout.LayoutParams(margin240,8*margin5);
		btRealayParams.setMargins(0,5*margin5,0,0);
		btRealay.setLayoutParams(btRealayParams);
		linearLayout.addView(btRealay);
		
		
		//提交按钮
		submitBut = new Button(context);
		RelativeLayout.LayoutParams submitParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,8*margin5);
		submitBut.setLayoutParams(submitParams);
		submitBut.setGravity(Gravity.CENTER);
		submitParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		submitBut.setBackgroundDrawable(Resource.Drawable.draw(context, 0xFFFD5E3A, 4));
		submitBut.setText("确认提交");
		submitBut.setPadding(0, 0, 0, 0);
		submitBut.setTextColor(Color.WHITE);
		submitBut.setTextSize(16);
		submitBut.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String invitationStr = invitation.getText().toString();
				// Empty text shows a toast and sends nothing. Otherwise the code goes to
				// GoInvitation only if StringUtil.isEmpty also returns false. The key listener
				// admits only ASCII letters and digits, so typed codes carry no spaces.
				if(StringUtilMain.isEmpty(invitationStr)){
					Toast.makeText(getContext(), "请输入您的邀请码", Toast.LENGTH_LONG).show();
				}else{
					if(!StringUtil.isEmpty(invitationStr)){
						// The outcome is not handled here; the only reaction in this class is
						// onGoInvitataionSuccessful, the callback registered in the constructor.
						PersonalNet.getInstance(getContext()).GoInvitation(getContext(), invitationStr);
					}
				}
			} 
		});
		btRealay.addView(submitBut);
		
	
		
		
	}

	/***初始化Dilaog 窗体
	 * 
	 *
	 */
	private void initDialog(){
		Window dialogWindow = getWindow();
		dialogWindow.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
		dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);  // 设置背景为透明
		dialogWindow.requestFeature(Window.FEATURE_NO_TITLE);  //没有标题
		dialogWindow.setGravity(Gravity.CENTER);   //居中
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		// Assigning replaces every window flag already set with FLAG_FULLSCREEN alone, rather than
		// adding to them.
		lp.flags = WindowManager.LayoutParams.FLAG_FULLSCREEN;  //全屏设置
		//设置窗口位置
		lp.x = 0; // 新位置X坐标
		lp.y = 0; // 新位置Y坐标
		dialogWindow.setAttributes(lp);
		setCanceledOnTouchOutside(false);
	}
	

	@Override
	public void onClick(View arg0) {
		
	}

	/**
	 * Left empty, so the back key does nothing. Outside taps are also ignored, so the dialog
	 * leaves the screen through onGoInvitataionSuccessful, getDestoryInstance or another dismiss
	 * call.
	 */
	@Override
	public void onBackPressed() {

	}
	
	/**
	 * 输入邀请码图标
	 * @return
	 */
	private TextView setIconTag(final String drawableName){
		// The bounds below must be set because setCompoundDrawables draws with the drawable's own
		// bounds; the icon is fixed at 18x18 dip and sits left of the label's empty text.
		TextView iconLabel = new TextView(getContext());
		iconLabel.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
		iconLabel.setPadding(MetricUtilMain.getDip(getContext(), 5),0,0,0);
		Drawable iconDrawable = ResourceLoader.getBitmapDrawable(drawableName);
		iconDrawable.setBounds(0, 0, MetricUtilMain.getDip(getContext(), 18), MetricUtilMain.getDip(getContext(), 18));
		iconLabel.setCompoundDrawables(iconDrawable, null, null, null);
		iconLabel.setGravity(Gravity.CENTER);
		return iconLabel;
	}
	
	/**
	 * 添加颜色
	 * @param backtext
	 * @param orangetext
	 * @return
	 */
	public String getHtmlstr(String backtext,String orangetext){
		// Example: getHtmlstr("a","b") yields <font color="#A7A7A7">a</font><font
		// color="#F79646">b</font>, ready for Html.fromHtml.
		return String.format(blackText, backtext) +String.format(orangeText,orangetext);
	}

	@Override
	public void onGoInvitataionSuccessful() {
		// This calls dismiss rather than getDestoryInstance, so the static instance stays set and
		// a later getInstance returns this same, already dismissed dialog. IdCardDialog is built
		// from TNSDKManager.initActivity, not from this dialog's context.
		dismiss();
		IdCardDialog.getInstance(TNSDKManager.initActivity).show(); //去身份验证
	}

}
