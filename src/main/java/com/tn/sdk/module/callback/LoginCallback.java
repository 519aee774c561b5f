package com.tn.sdk.module.callback;

import com.tn.sdk.module.object.entitys.UserMsg;

/**
 * description：登录回调
 */
public	interface LoginCallback {
	/**
	 * description：登录成功
	 * @param userMsg 返回用户信息
	 */
	public	void onLoginSuccess(UserMsg userMsg);//登录成功
	/**
	 * description：登录失败
	 * @param resultCode	状态码
	 * @param msg	错误消息
	 */
    public	void onFailure(int resultCode, String msg);//登录失败
}
