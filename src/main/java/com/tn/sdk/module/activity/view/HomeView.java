/*
 * Lays out the SDK's start panel: a fixed 320 by 270 dp white card with the logo, a quick-register
 * button, and a row holding the user-login and visitor buttons. The view performs no login itself.
 * Each tap is forwarded to one of three listener interfaces, which the host sets through the
 * setters and which may be left null. The visitor path first reads the first saved visitor account
 * and a stored flag from local storage, then passes both to the visitor listener.
 */
package com.tn.sdk.module.activity.view;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tn.sdk.components.BaseView;
import com.tn.sdk.getresource.ResourceLoader;
import com.tn.sdk.module.Resource;
import com.tn.sdk.util.LocalSaveUserUtil;
import com.tn.sdk.util.LocalSaveUtil;
import com.tn.sdk.util.MetricUtilMain;

import java.util.Map;

public class HomeView extends BaseView implements View.OnClickListener {

	private TextView tv_login;
	private TextView tv_visitors;
	private TextView tv_register;
	/**
	 * Public, so code outside this class can reach the row that holds the login and visitor
	 * buttons.
	 */
	public RelativeLayout buttonLayout;
	/**
	 * Plain view ids used to refer to views. ID_REGISTER is given to tv_register, and the button
	 * row's BELOW rule points at it.
	 */
	private final int ID_TITLE = 1;
	private final int ID_REGISTER = 2;
	private OnRegisterListener onRegisterListener;
	private OnLoginVisibleListener onLoginVisibleListener;
	private OnVisitorsListener onVisitorsListener;
	
	public HomeView(Context context) {
		super(context);
	}

	@Override
	protected void init(Context context) {
		// The home view wraps its content and centres it, so the fixed card size below decides the
		// panel's size.
		this.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
		this.setGravity(Gravity.CENTER);
		int margin = MetricUtilMain.getDip(context,5);
		
		LinearLayout backgroundLayout = new LinearLayout(context);
		// The card is 320 by 270 dp on every screen. The 120 dp logo, the 45 dp register button
		// and the 44 dp button row, with their margins, must fit inside it.
		backgroundLayout.setLayoutParams(new LinearLayout.LayoutParams(MetricUtilMain.getDip(context,320),
				MetricUtilMain.getDip(context,270)));
		backgroundLayout.setBackgroundColor(Color.WHITE);
		this.addView(backgroundLayout);

		LinearLayout mainLayout = new LinearLayout(context);
		mainLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT));
		mainLayout.setOrientation(LinearLayout.VERTICAL);
		mainLayout.setGravity(Gravity.CENTER_HORIZONTAL);
		mainLayout.setBackgroundColor(Color.WHITE);
		backgroundLayout.addView(mainLayout);
		
		ImageView title = new ImageView(context);
		title.setId(ID_TITLE);
		title.setImageDrawable(ResourceLoader.getBitmapDrawable("tn_logoImage.png"));
		LinearLayout.LayoutParams logoTextParams;
		logoTextParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				MetricUtilMain.getDip(context,120));
		logoTextParams.setMargins(margin * 4, margin * 2, margin * 4,	margin * 2);
		title.setLayoutParams(logoTextParams);
		mainLayout.addView(title);
		//快速注册
		tv_register = new TextView(context);
		tv_register.setId(ID_REGISTER);
		tv_register.setBackgroundDrawable(Resource.Drawable.draw(context, 0xFFE75305, 4));
		LinearLayout.LayoutParams tv_registerParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,MetricUtilMain.getDip(context,45));
		tv_registerParams.setMargins(margin * 4, 0, margin * 4, margin * 3);
		tv_register.setLayoutParams(tv_registerParams);
		tv_register.setGravity(Gravity.CENTER);
		tv_register.setText("快速注册");
		tv_register.setTextColor(Color.WHITE);
		tv_register.setTextSize(16);
		tv_register.setOnClickListener(this);
		mainLayout.addView(tv_register,tv_registerParams);
		// 按钮布局
		buttonLayout = new RelativeLayout(context);
		RelativeLayout.LayoutParams buttonLayoutParam = new RelativeLayout.LayoutParams(MetricUtilMain.getDip(context,280),
				MetricUtilMain.getDip(context,44));
		buttonLayoutParam.setMargins(0, margin * 2, 0, margin );
		buttonLayoutParam.addRule(RelativeLayout.CENTER_HORIZONTAL,RelativeLayout.TRUE);
		buttonLayoutParam.addRule(RelativeLayout.BELOW,ID_REGISTER);
		mainLayout.addView(buttonLayout,buttonLayoutParam);
		
		// Login is pinned to the left and visitors to the right. Each is 135 dp wide, with a
		// doubled margin on its inner side.
		RelativeLayout.LayoutParams leftLayoutParams = new RelativeLayout.LayoutParams(MetricUtilMain.getDip(context,135),MetricUtilMain.getDip(context,45));
		leftLayoutParams.setMargins(0, 0, margin * 2, 0);
		leftLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		RelativeLayout.LayoutParams rightLayoutParams = new RelativeLayout.LayoutParams(MetricUtilMain.getDip(context,135),RelativeLayout.LayoutParams.MATCH_PARENT);
		rightLayoutParams.setMargins(margin * 2, 0, 0, 0);
		rightLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

		//用户登陆
		tv_login  = new TextView(context);
		tv_login.setBackgroundDrawable(Resource.Drawable.draw(context, 0xFFEE8109, 4));
		tv_login.setLayoutParams(leftLayoutParams);
		tv_login.setGravity(Gravity.CENTER);
		tv_login.setText("用户登录");
		tv_login.setTextSize(16);
		tv_login.setTextColor(Color.WHITE);
		tv_login.setOnClickListener(this);
		buttonLayout.addView(tv_login);
        //游客登陆
		tv_visitors  = new TextView(context);
		tv_visitors.setBackgroundDrawable(Resource.Drawable.draw(context, 0xFFEE8109, 4));
		tv_visitors.setLayoutParams(rightLayoutParams);
		tv_visitors.setGravity(Gravity.CENTER);
		tv_visitors.setText("游客进入");
		tv_visitors.setTextSize(16);
		tv_visitors.setTextColor(Color.WHITE);
		tv_visitors.setOnClickListener(this);
		buttonLayout.addView(tv_visitors);
		
	}

	@Override
	public void onClick(View v) {
	 // Each branch does nothing when its listener has not been set.
	 if(v == tv_register){// 快速注册
		if(onRegisterListener != null){
			onRegisterListener.onRegister();
		}
	 }else if (v == tv_login) {// 用户密码登录
		if(onLoginVisibleListener!=null){
			onLoginVisibleListener.onLoginVisible();
		}
	  } else if (v == tv_visitors) {// 游客登录
	    if(onVisitorsListener!=null){
	    	// Name and password default to empty strings when no visitor account is saved, so a
	    	// missing account does not pass null to the listener.
	    	Map<String, String> user = LocalSaveUserUtil.getFirstUser("visitors");
	    	String name="";
	    	String password="";
	    	if(user!=null){
	    		name = user.get("name");
	    	}
	    	if(user!=null){
	    		password = user.get("password");
	    	}
	    	// Only the exact stored string "true" sends type "common". A missing flag reads as
	    	// "false", and that or any other value sends "visitors".
	    	String clickVisitors = LocalSaveUtil.getInstance(getContext()).getString("has_login_visitors", "false");
	    	if("true".equals(clickVisitors)){
	    		onVisitorsListener.onVisitors(name, password,"common");
	    	}else{
	    		onVisitorsListener.onVisitors(name, password,"visitors");
	    	}
	    }
	  }
	}
	
	/**
	 * Replaces any earlier listener; passing null makes register taps do nothing.
	 */
	public void setOnRegisterListener(OnRegisterListener onRegisterListener) {
		this.onRegisterListener = onRegisterListener;
	}
	
	/**
	 * The listener set here receives tv_login taps.
	 */
	public void setOnLoginViewListener(OnLoginVisibleListener listener) {
		this.onLoginVisibleListener = listener;
	}
	
	public void setOnVisitorsListener(OnVisitorsListener onVisitorsListener) {
		this.onVisitorsListener = onVisitorsListener;
	}
	
	public interface OnRegisterListener {
		public void onRegister();
	}
	
	public interface OnLoginVisibleListener {
		public void onLoginVisible();
	}

	public interface OnVisitorsListener {
		/**
		 * When called from this view, type is "visitors" or "common", chosen by the stored visitor
		 * flag.
		 */
		public void onVisitors(String username, String password, String type);
	}

}
