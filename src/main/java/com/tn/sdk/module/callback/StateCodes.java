package com.tn.sdk.module.callback;

/**
 * description：回调状态码
 */
public class StateCodes {
	/**
	 * description：初始化成功
	 */
	public static final int INIT_SUCCESS = 0;
	/**
	 * description：登录成功
	 */
	public static final int LOGIN_SUCCESS = 0;
	/**
	 * description：登出成功
	 */
	public static final int LOGOUT_SUCCESS = 0;
	/**
	 * description：支付成功
	 */
	public static final int PAYMENT_SUCCESS = 0;
	/**
	 * description：退出成功
	 */
	public static final int EXIT_SUCCESS = 0;
	
	/**
	 * description：意见反馈提交成功
	 */
	public static final int FEEDBACK_SUCCESS = 0;
	/**
	 * description：意见反馈提交失败
	 */
	public static final int FEEDBACK_FAIL = 1;
	
	/**
	 *description ：支付取消
	 */
	public static final int PAYMENT_CANCEL = 403;
	/**
	 * description：用户取消退出游戏
	 */
	public static final int EXIT_CANCEL = 201;
	/**
	 * description：用户取消登录
	 */
	public static final int LOGIN_CANCEL = 201;
	/**
	 * description：支付失败
	 */
	public static final int PAYMENT_FAIL = 401;
	/**
	 * description：再次确认支付
	 */
	public static final int PAYMENT_CONFIRMATION = 402;// 再次确认支付
	/**
	 * description：登录失败
	 */
	public static final int LOGIN_FAIL = 203;
	/**
	 * description：系统异常
	 */
	public static final int SYSTEM_ERROR = 0;
	/**
	 * description：参数错误
	 */
	public static final int PARAMETER_ERROR = 301;
	/**
	 * description：网络异常
	 */
	public static final int NETWORK_ERROR = 302;// 网络异常
}
