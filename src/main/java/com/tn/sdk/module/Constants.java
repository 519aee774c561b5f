/*
 * Shared string keys, settings and server endpoints used across the SDK. They include the log tag,
 * field names, keys naming views and login kinds, and HTTPS endpoint URLs. Every member is a
 * compile-time constant except IF_VISITORS, a public mutable static flag that any code can change
 * at runtime. The nested wordname class groups the names of common request parameters.
 */
package com.tn.sdk.module;

public class Constants {

	public static final String TAG = "GameSDK";
	public static final String NAME = "name";
	public static final String PASSWORD = "password";
	public static final String GAME_SDK_VERSION = "3.0.0";
	/**
	 * Not final, so its value is whatever was last assigned anywhere in the process.
	 */
	public static boolean IF_VISITORS = false;//游客登陆为true,账号登陆为false
	public static final String KEY_DOUBLE_CLICK_EXIT = "KEY_DOUBLE_CLICK_EXIT";

	/**
	 * Keys identifying which SDK view or flow to open; compared as plain strings.
	 */
	public static final String TYPE_VIEW_REAL_NAME = "show_real_name";
	public static final String TYPE_VIEW_REAL_NAME_CHECK = "real_name_check";
	public static final String TYPE_VIEW_ACCOUNT_ROLE = "account_role_view";
	public static final String TYPE_VIEW_GIFTS = "gifts_view";
	public static final String RESETLOGIN = "show_login_view";
	public static final String TYPE_VIEW_CHANGE_PASSWORD = "change_password";
	public static final String TYPE_VIEW_BIND_PHONE = "bind_phone";
	public static final String TYPE_VIEW_CHANGE_PHONE = "change_phone";
	public static final String TYPE_PAY_BING_PHONE_SHOW = "visitors_bind_phone";
    /**
     * Keys naming the login method in use.
     */
    public static final String LOGIN_PHONE = "login_phone";
	public static final String LOGIN_QQ = "login_qq";
	public static final String LOGIN_WEIXI = "login_weixi";
    public static final String LOGIN_ACCOUNT = "login_account";
	public static final String LOGIN_VISITORS = "visitors";
	public static final String LOGIN_COMMON = "common";

    // 主要参数名
	public static final class wordname {
		/**
		 * Request parameter names, kept apart from the view and login keys above.
		 */
		public static final String SIGN = "sign";
		public static final String SDK_TYPE = "sdk_type";
		public static final String SDK_VERSION_NAME = "sdk_version_name";
		public static final String APP_ID = "app_id";
	}

	/**
	 * Endpoints are used exactly as written; some end with a slash and some do not.
	 */
	public static final String TINY_TO_PAY = "https://spay.gamesdk.example/order/index/";
	public static final String TN_STRONG_UPDATE = "";// 强制更新判断
	public static final String TINY_QQ_LOGIN = "";// QQ登陆判断
	public static final String TINY_WECHAT_LOGIN = "";// 微信登陆判断
	public static final String TINY_VERIFY = "";// 登陆へ防止盗号验证
	public static final String TN_GOTO_FEED_BACK_WEB = "https://tngm.gamesdk.example/tnapi.php?m=plugin&a=feedback&c=feedback"; // 用户反馈网址
	public static final String TINY_INIT_CFG = "https://sapi.gamesdk.example/active/init/"; // 初始化配置
	public static final String TINY_LOGIN = "https://sapi.gamesdk.example/login/index/";
	public static final String TINY_INIT = "https://mapi.gamesdk.example/active/init";
	public static final String TINY_SUBMIT_ROLE_INFO = "https://mapi.gamesdk.example/enter/index/"; // 使用平台游戏的登陆接口来登陆，也就是多平台登陆接口
	public static final String TINY_ROLE = "https://mapi.gamesdk.example/create/role/";
	public static final String TINY_GET_PHONE_CODE = "https://sapi.gamesdk.example/mobile/reglogincode/";// 获取手机验证码
	public static final String TINY_PHONE_REGISTER = "https://sapi.gamesdk.example/mobile/regloginverify/";	// 手机验证码注册/登陆
	public static final String TINY_EXIT_GAME = "https://mapi.gamesdk.example/quit/index";
	public static final String TINY_PAY_DUOPINTAI = "https://mpay.gamesdk.example/order/index/"; //多平台统一后的支付
	/**
	 * These two are tag names rather than URLs, despite sitting among the endpoints.
	 */
	public static final String TINY_WEB_PAY_JS_TAG = "tiny_sdk_pay_h5";//借口提供给用户的web支付js
	public static final String TINY_WEB_USER_JS_TAG = "tiny_sdk_user_h5";//借口提供给用户的支付和登录成功状态js
	public static final String TINY_VISITORS_REGISTER = "https://sapi.gamesdk.example/yk/reg/"; // 游客注册
	public static final String TINY_VISITORS_BIND_PHONE = "https://sapi.gamesdk.example/bind/phoneverify/"; // 绑定手机
	public static final String TINY_GET_VISITORS_BIND_PHONE_CODE = "https://sapi.gamesdk.example/bind/phonecode/";//游客绑定获取验证码

}
